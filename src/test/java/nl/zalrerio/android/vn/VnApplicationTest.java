package nl.zalrerio.android.vn;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its manifest; Robolectric runs VnApplication.onCreate, which loads the
 * engine's native library.
 */
@RunWith(RobolectricTestRunner.class)
public class VnApplicationTest {

    @Test
    public void appStartsAsVnApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VnApplication);
    }

}

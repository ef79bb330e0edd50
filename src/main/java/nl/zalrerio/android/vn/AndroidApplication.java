package nl.zalrerio.android.vn;

import android.app.Application;

/**
 * Base class of the engine's Android applications.
 */
public class AndroidApplication extends Application {

}

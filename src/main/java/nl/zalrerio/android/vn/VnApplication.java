/*
 * On creation, stores the application-wide context in a static field, then loads a native library.
 */
package nl.zalrerio.android.vn;

import android.content.Context;

public class VnApplication extends AndroidApplication {

	private static Object applicationContext;
	
    @Override
    public void onCreate() {
        // The base class initialises first, before any native setup runs.
        super.onCreate();
        
        initNative(this);
    }
    
    private void initNative(Context context) {
		applicationContext = context.getApplicationContext();
		System.loadLibrary("yeqerjofg");
    }
	
}

package nl.zalrerio.android.nanolife;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

/*
 * Sends debug, verbose, info, error and warning messages to Android's Log under one fixed tag, and
 * writes nothing when the build's LOG flag is false.
 */
package in.co.teldevia.whatsappgroupfinder.helper;

import android.util.Log;

import in.co.teldevia.whatsappgroupfinder.BuildConfig;

public class Logger {

    /**
     * Every message goes under this one tag, so filtering the log by it shows all of this app's
     * output.
     */
    private static final String TAG = "WhatsAppGroupFinder";

    public static void d(String message) {
        // The flag comes from BuildConfig, so whether anything is logged is fixed per build
        // variant rather than at runtime.
        if (BuildConfig.LOG) {
            Log.d(TAG, message);
        }
    }

    public static void v(String message) {
        if (BuildConfig.LOG) {
            Log.v(TAG, message);
        }
    }

    public static void i(String message) {
        if (BuildConfig.LOG) {
            Log.i(TAG, message);
        }
    }

    public static void e(String message) {
        if (BuildConfig.LOG) {
            Log.e(TAG, message);
        }
    }

    public static void w(String message) {
        if (BuildConfig.LOG) {
            Log.w(TAG, message);
        }
    }
}

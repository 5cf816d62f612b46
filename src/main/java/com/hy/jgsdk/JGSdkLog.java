/*
 * Writes every SDK message to the Android log at info level, under the tag the caller passes.
 */
package com.hy.jgsdk;

import android.util.Log;

public class JGSdkLog {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}

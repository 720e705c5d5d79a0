/*
 * Logging is gated by one package-private static flag. It is true by default, so messages logged
 * before SPUtil.init runs are still written.
 */
package com.util.sp;

import android.util.Log;

/**
 * The app's log: writes to android.util.Log while its output is on. It is on from the start;
 * SPUtil.init switches it.
 */
public class MLog {
    static boolean isDebug = true;

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }
}

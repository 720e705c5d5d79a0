/*
 * Writes MLog's package-private flag, which every later MLog call reads.
 */
package com.util.sp;

import android.content.Context;

public class SPUtil {
    /**
     * Switches MLog's output on or off.
     */
    public static void init(boolean isDebug, Context context) {
        MLog.isDebug = isDebug;
    }
}

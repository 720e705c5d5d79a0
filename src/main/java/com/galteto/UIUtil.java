/*
 * Reads the default display's metrics through the activity's window manager and returns only their
 * pixel width.
 */
package com.galteto;

import android.app.Activity;
import android.util.DisplayMetrics;

public class UIUtil {
    /**
     * The screen's width in pixels.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}

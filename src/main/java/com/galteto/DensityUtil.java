/*
 * Converts between dp and pixels using the display density, rounding by adding 0.5 before the int
 * cast truncates.
 */
package com.galteto;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {
    public static float RATIO = 0.95f;

    /**
     * 根据手机的分辨率从px(像素）的单位转成dp
     */
    public static int px2dip(Context context, float px) {
        final float scale = getScreenDensity(context);
        // For example, 150 px at density 3.0 gives 50 + 0.5 = 50.5, which becomes 50.
        return (int) (px / scale + 0.5f);
    }

    public static float getScreenDensity(Context c) {
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        return dm.density;
    }

    /**
     * 根据手机的分辨率从dp的单位转成px(像素)
     */
    public static int dip2px(Context c, float dip) {
        // For example, 16 dp at density 2.75 gives 44.0 + 0.5 = 44.5, which becomes 44.
        return (int) (dip * getScreenDensity(c) + 0.5f);
    }
}

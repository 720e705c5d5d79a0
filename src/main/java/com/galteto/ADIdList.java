/*
 * Looks up ad unit id strings by key, with one table per ad kind, and checks whether the clock has
 * passed a fixed cutoff; logoActivity uses that check to choose which opening-ad activity to
 * start. Every method is static and the class keeps no state.
 */
package com.galteto;

import android.util.Log;

public class ADIdList {

    /**
     * Returns the id mapped to kpId, or an empty string both for keys mapped to empty and for keys
     * not listed; a null kpId throws NullPointerException because a switch on a String calls
     * hashCode on it.
     */
    public static String getYSAdId(String kpId) {
        String adId = "";
        switch (kpId) {
            case "103":
                adId = "57013";
                break;
            case "126":
                adId = "57014";
                break;
            case "113":
                adId = "95738";
                break;
            case "105":
                adId = "95737";
                break;
            case "108":
                adId = "95740";
                break;
            case "106":
                adId = "95739";
                break;
            case "57":
                adId = "";
                break;
            case "56":
                adId = "";
                break;
            case "114":
                adId = "";
                break;
            case "132":
                adId = "97007";
                break;
            case "55":
                adId = "";
                break;
            case "50":
                adId = "";
                break;
        }
        return adId;
    }

    /**
     * Same contract as getYSAdId with a different table: "55" and "56" share one id, as do "50"
     * and "57", while "126" and "114" give empty.
     */
    public static String getPTAdId(String kpId) {
        String adId = "";
        switch (kpId) {
            case "103":
                adId = "57182";
                break;
            case "126":
                adId = "";
                break;
            case "113":
                adId = "57016";
                break;
            case "105":
                adId = "57015";
                break;
            case "108":
                adId = "57018";
                break;
            case "106":
                adId = "57017";
                break;
            case "55":
                adId = "57020";
                break;
            case "56":
                adId = "57020";
                break;
            case "50":
                adId = "57023";
                break;
            case "57":
                adId = "57023";
                break;
            case "114":
                adId = "";
                break;
            case "132":
                adId = "97009";
                break;
        }
        return adId;
    }

    public static boolean isTimeShowBanner(){
        // Whole seconds since the epoch, so the comparison below is against an epoch-seconds
        // threshold and the result flips once, from false to true.
        long seconds = System.currentTimeMillis()/1000;
        Log.e("ysw", "ChannelTooldoad当前时间"+seconds);

        if (seconds >= 1562601600){// 2019-07-09 00:00 (GMT+08:00)
            Log.e("ysw", "ChannelTooldoad可以展示");
            return true;
        }
        Log.e("ysw", "ChannelTooldoad不到时间");

        return false;
    }
}

/* Stand-in for the OPPO ad SDK (com.oppo.mobad.api), which cannot be had here: a plain replacement that lets the app run. */
package com.oppo.mobad.api.ad;

public class SplashAd {
    protected boolean destroyed = false;

    public void destroyAd() {
        destroyed = true;
    }
}

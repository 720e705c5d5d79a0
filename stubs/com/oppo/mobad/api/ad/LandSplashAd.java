/* Stand-in for the OPPO ad SDK (com.oppo.mobad.api), which cannot be had here: a plain replacement that lets the app run. */
package com.oppo.mobad.api.ad;

import android.app.Activity;

import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;

/**
 * Landscape splash ad: loads at once, then is shown for DISPLAY_MILLIS and dismissed.
 */
public class LandSplashAd extends SplashAd {
    private static final long DISPLAY_MILLIS = 3000;

    public LandSplashAd(Activity activity, final String posId, final ISplashAdListener listener,
            SplashAdParams params) {
        MobAdManager.answerLoad(posId, new MobAdManager.LoadAnswer() {
            @Override
            public void loaded() {
                if (destroyed) {
                    return;
                }
                listener.onAdShow();
                MobAdManager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            listener.onAdDismissed();
                        }
                    }
                }, DISPLAY_MILLIS);
            }

            @Override
            public void failed(String error) {
                if (!destroyed) {
                    listener.onAdFailed(error);
                }
            }
        });
    }
}

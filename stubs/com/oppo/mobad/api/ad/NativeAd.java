/* Stand-in for the OPPO ad SDK (com.oppo.mobad.api), which cannot be had here: a plain replacement that lets the app run. */
package com.oppo.mobad.api.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.listener.INativeAdListener;
import com.oppo.mobad.api.params.INativeAdData;
import com.oppo.mobad.api.params.INativeAdFile;
import com.oppo.mobad.api.params.NativeAdError;

import java.util.Collections;
import java.util.List;

/**
 * Answers a load with one fixed text-only AdData built from the slot id instead of ads from a
 * server; its onAdShow and onAdClick only write to the log, where the real SDK reports the ad's
 * impressions and clicks.
 */
public class NativeAd {
    private final String posId;
    private final INativeAdListener listener;
    private boolean destroyed = false;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Answers with one ad, or with the reason it could not load.
     */
    public void loadAd() {
        MobAdManager.answerLoad(posId, new MobAdManager.LoadAnswer() {
            @Override
            public void loaded() {
                if (!destroyed) {
                    listener.onAdSuccess(Collections.<INativeAdData>singletonList(new AdData(posId)));
                }
            }

            @Override
            public void failed(String error) {
                if (!destroyed) {
                    listener.onAdFailed(new NativeAdError(-1, error));
                }
            }
        });
    }

    public void destroyAd() {
        destroyed = true;
    }

    /**
     * A text-only ad: no image files, no logo.
     */
    private static class AdData implements INativeAdData {
        private final String posId;

        AdData(String posId) {
            this.posId = posId;
        }

        public boolean isAdValid() {
            return true;
        }

        public String getTitle() {
            return "Ad " + posId;
        }

        public String getDesc() {
            return "Native ad for slot " + posId;
        }

        public String getClickBnText() {
            return "Open";
        }

        public List<INativeAdFile> getIconFiles() {
            return Collections.emptyList();
        }

        public List<INativeAdFile> getImgFiles() {
            return Collections.emptyList();
        }

        public INativeAdFile getLogoFile() {
            return null;
        }

        public void onAdShow(View view) {
            Log.i("MobAd", "show reported for " + posId);
        }

        public void onAdClick(View view) {
            Log.i("MobAd", "click reported for " + posId);
        }
    }
}

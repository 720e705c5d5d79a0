/* Stand-in for the OPPO ad SDK (com.oppo.mobad.api), which cannot be had here: a plain replacement that lets the app run. */
package com.oppo.mobad.api.ad;

import android.content.Context;

import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.listener.IRewardVideoAdListener;
import com.oppo.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    /**
     * Length of the stand-in's video.
     */
    private static final long VIDEO_MILLIS = 15000;
    private final String posId;
    private final IRewardVideoAdListener listener;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        MobAdManager.answerLoad(posId, new MobAdManager.LoadAnswer() {
            @Override
            public void loaded() {
                listener.onAdSuccess();
            }

            @Override
            public void failed(String error) {
                listener.onAdFailed(error);
            }
        });
    }

    /**
     * Plays the video to its end, then closes it.
     */
    public void showAd() {
        MobAdManager.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayStart();
            }
        }, 0);
        MobAdManager.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayComplete();
                listener.onVideoPlayClose(VIDEO_MILLIS);
            }
        }, VIDEO_MILLIS);
    }
}

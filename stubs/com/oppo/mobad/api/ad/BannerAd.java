/* Stand-in for the OPPO ad SDK (com.oppo.mobad.api), which cannot be had here: a plain replacement that lets the app run. */
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.listener.IBannerAdListener;

/**
 * Shows a local label instead of a fetched ad: loadAd only checks the app id and slot id, then
 * reports ready and shown, whereas the real SDK requests banner content from its ad server.
 */
public class BannerAd {
    private final String posId;
    private final TextView adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        this.posId = posId;
        adView = label(activity, posId);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
    }

    /**
     * The stand-in's ad: its slot id as black text on yellow.
     */
    static TextView label(Context context, String posId) {
        TextView label = new TextView(context);
        label.setText("Ad " + posId);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(Color.rgb(255, 214, 102));
        return label;
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        MobAdManager.answerLoad(posId, new MobAdManager.LoadAnswer() {
            @Override
            public void loaded() {
                listener.onAdReady();
                listener.onAdShow();
            }

            @Override
            public void failed(String error) {
                listener.onAdFailed(error);
            }
        });
    }

    public void destroyAd() {
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}

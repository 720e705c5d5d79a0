/* Stand-in for the OPPO ad SDK (com.oppo.mobad.api), which cannot be had here: a plain replacement that lets the app run. */
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.listener.IInterstitialAdListener;

/**
 * Loads by the same local app-id and slot check, with no request to an ad server as the real SDK
 * makes; showAd puts the slot label in a plain Dialog whose show, tap and cancel become onAdShow,
 * onAdClick and onAdClose.
 */
public class InterstitialAd {
    private final Activity activity;
    private final String posId;
    private IInterstitialAdListener listener;
    private Dialog dialog;

    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MobAdManager.answerLoad(posId, new MobAdManager.LoadAnswer() {
            @Override
            public void loaded() {
                listener.onAdReady();
            }

            @Override
            public void failed(String error) {
                listener.onAdFailed(error);
            }
        });
    }

    /**
     * A plain dialog: tapping it is a click, cancelling it (Back) is a close.
     */
    public void showAd() {
        TextView content = BannerAd.label(activity, posId);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                listener.onAdShow();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onAdClose();
            }
        });
        dialog.show();
    }

    public void destroyAd() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

/* Stand-in for the OPPO ad SDK (com.oppo.mobad.api), which cannot be had here: a plain replacement that lets the app run. */
package com.oppo.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private String appId;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params) {
        this.appId = appId;
    }

    /**
     * Why a load for this ad slot fails, or null when it succeeds: the SDK must have been
     * initialised with an app id, and the slot id must not be empty.
     */
    private static String loadError(String posId) {
        if (INSTANCE.appId == null || INSTANCE.appId.isEmpty()) {
            return "MobAdManager not initialised";
        }
        if (posId == null || posId.isEmpty()) {
            return "empty posId";
        }
        return null;
    }

    /**
     * Every answer reaches the app later, on the main looper, never inside the call that asked.
     */
    public static void post(Runnable answer, long delayMillis) {
        MAIN.postDelayed(answer, delayMillis);
    }

    /**
     * Answers a load for this ad slot, later: failed with the reason, or loaded.
     */
    public static void answerLoad(final String posId, final LoadAnswer answer) {
        post(new Runnable() {
            @Override
            public void run() {
                String error = loadError(posId);
                if (error != null) {
                    answer.failed(error);
                } else {
                    answer.loaded();
                }
            }
        }, 0);
    }

    public interface LoadAnswer {
        void loaded();

        void failed(String error);
    }
}

/*
 * These tests start both splash activities with a "KaiPingID" slot extra under Robolectric. They
 * advance the main looper clock and read the next started activity to see where each splash leads.
 * An empty app id makes ad loads fail, which sends the native splash to the splash ad and the
 * splash ad to the game.
 */
package com.galteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.game.UnityPlayerActivity;
import com.oppo.mobad.api.params.INativeAdData;
import com.oppo.mobad.api.InitParams;
import com.oppo.mobad.api.MobAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The native splash ad (OppoNativeAdActivity) and the splash ad (OppoSplashActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void initAds(String appId) {
        MobAdManager.getInstance().init(RuntimeEnvironment.getApplication(), appId, new InitParams.Builder().build());
    }

    private static <T extends Activity> ActivityController<T> splash(Class<T> type, String kaiPingId) {
        // setup runs create, start and resume; built returns the controller before any lifecycle
        // step.
        return built(type, kaiPingId).setup();
    }

    private static <T extends Activity> ActivityController<T> built(Class<T> type, String kaiPingId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("KaiPingID", kaiPingId);
        return Robolectric.buildActivity(type, intent);
    }

    private Intent next() {
        // Pops the oldest recorded start, or returns null when none is left, so each call sees a
        // new one.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void nativeSplashCountsDownThenOpensTheGame() {
        initAds("app");
        OppoNativeAdActivity activity = splash(OppoNativeAdActivity.class, "103").get();
        ShadowLooper.idleMainLooper();
        TextView timer = activity.findViewById(OppoNativeAdActivity.ID_OPPO_TIMER);
        // The countdown starts at 5 s. After 4 more seconds it reads 1 s and nothing has started;
        // the last second shows 0 s and opens the game.
        assertEquals("跳过 5s", timer.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(OppoNativeAdActivity.ID_NATIVE_AD_CONTAINER).getVisibility());
        TextView desc = activity.findViewById(OppoNativeAdActivity.ID_OPPO_DESC_TV);
        // The shown description comes from the loaded ad, whose text names the native id for slot
        // 103.
        assertEquals("Native ad for slot " + ADIdList.getYSAdId("103"), desc.getText().toString());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("跳过 1s", timer.getText().toString());
        assertNull(next());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("跳过 0s", timer.getText().toString());
        assertEquals(UnityPlayerActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingTheCountdownSkips() {
        initAds("app");
        OppoNativeAdActivity activity = splash(OppoNativeAdActivity.class, "132").get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A tap after 1 s opens the game without waiting for the countdown.
        activity.findViewById(OppoNativeAdActivity.ID_OPPO_TIMER).performClick();
        assertEquals(UnityPlayerActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void nativeSplashWaitsWhilePausedAndGoesOnWhenResumed() {
        initAds("app");
        ActivityController<OppoNativeAdActivity> controller = splash(OppoNativeAdActivity.class, "103");
        ShadowLooper.idleMainLooper();
        controller.pause();
        // Five seconds pass while paused, the full countdown, and still nothing is started.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(next());
        controller.resume();
        // Because the countdown already ran out, resuming opens the game at once without further
        // idling.
        assertEquals(UnityPlayerActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void nativeSplashLoadFailureFallsBackToTheSplashAd103() {
        initAds("");
        splash(OppoNativeAdActivity.class, "103");
        ShadowLooper.idleMainLooper();
        Intent next = next();
        assertEquals(OppoSplashActivity.class.getName(), next.getComponent().getClassName());
        // The fallback keeps the same slot id in its extra.
        assertEquals("103", next.getStringExtra("KaiPingID"));
    }

    @Test
    public void nativeSplashWithAnInvalidAdFallsBackToTheSplashAd103() {
        initAds("app");
        // The activity is only created, and the test delivers the ad answer itself through
        // onAdSuccess.
        OppoNativeAdActivity activity = built(OppoNativeAdActivity.class, "103").create().get();
        // A proxy whose every call returns false stands for an ad the activity rejects.
        INativeAdData invalid = (INativeAdData) Proxy.newProxyInstance(INativeAdData.class.getClassLoader(),
                new Class<?>[] {INativeAdData.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object ad, Method method, Object[] args) {
                        return false;
                    }
                });
        activity.onAdSuccess(Collections.singletonList(invalid));
        assertEquals("103", next().getStringExtra("KaiPingID"));
    }

    @Test
    public void nativeSplashLeftBeforeAnyAnswerOpensNothing() throws InterruptedException {
        initAds("app");
        built(OppoNativeAdActivity.class, "103").create().destroy();
        // Sleeping 5.5 s of real time outlasts the 5 s countdown, so any late answer would already
        // have arrived.
        Thread.sleep(5500);
        ShadowLooper.idleMainLooper();
        assertNull(next());
    }

    private void grantSplashPermissions() {
        // With these granted in advance, the splash ad does not stop to ask for them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void splashAdOpensTheGameWhenDismissedAndKeepsBackAndHome() {
        initAds("app");
        grantSplashPermissions();
        OppoSplashActivity activity = splash(OppoSplashActivity.class, "103").get();
        // Back and home are consumed, returning true, so neither leaves the splash ad.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        // Two seconds in, nothing has started and the activity stays; one more second opens the
        // game and finishes it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(next());
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(UnityPlayerActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashAdFailureOpensTheGame() {
        initAds("");
        grantSplashPermissions();
        splash(OppoSplashActivity.class, "132");
        ShadowLooper.idleMainLooper();
        // A failed splash ad goes straight to the game with no further fallback.
        assertEquals(UnityPlayerActivity.class.getName(), next().getComponent().getClassName());
    }
}

/*
 * These tests drive AdModel.doAd on a real UnityPlayerActivity. Each passes a slot string, then
 * idles the main looper so the ad callbacks are delivered. Results are read from the decor view's
 * frames, the latest dialog, AdModel's static flags and the ordered list in
 * UnityMessages.received. Re-initialising the ad manager with an empty app id makes loads fail.
 * Slots used here: 126 is the banner, 113, 105, 106, 108 and 114 are interstitials, and 55 and 57
 * are reward videos.
 */
package com.galteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.game.UnityMessages;
import com.game.UnityPlayerActivity;
import com.oppo.mobad.api.InitParams;
import com.oppo.mobad.api.MobAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The ads the game asks for through AdModel.doAd on the game screen: banner, interstitial, reward video.
 */
@RunWith(RobolectricTestRunner.class)
public class AdModelTest {
    private Activity game;

    @Before
    public void startTheGame() throws Exception {
        // AdModel keeps its state in statics, which outlive each test's activity.
        for (String name : new String[] {"bannerViewLayout", "bannerViewLayout2", "framelayoutTop", "framelayoutBottom"}) {
            // The frame fields are reached by reflection, while ishavebanner and ishaveCad are
            // assigned directly below.
            Field field = AdModel.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        AdModel.ishavebanner = 0;
        AdModel.ishaveCad = false;
        // A non-empty id lets loads succeed; tests that want a failed load call initAds("") again
        // after this.
        initAds("app");
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    private static void initAds(String appId) {
        MobAdManager.getInstance().init(RuntimeEnvironment.getApplication(), appId, new InitParams.Builder().build());
    }

    /** The bottom banner frame: the last view added to the decor view. */
    private FrameLayout bottomFrame() {
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        // This relies on AdModel adding the bottom banner frame after every other view in the
        // decor view.
        return (FrameLayout) decor.getChildAt(decor.getChildCount() - 1);
    }

    @Test
    public void bannerShowsAtTheBottomAndItsCloseTellsTheGame() {
        AdModel.doAd("126", game);
        ShadowLooper.idleMainLooper();
        FrameLayout frame = bottomFrame();
        GalteToBanner banner = (GalteToBanner) frame.getChildAt(0);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(View.VISIBLE, banner.findViewById(GalteToBanner.ID_NATIVE_AD_Banner).getVisibility());
        banner.findViewById(GalteToBanner.ID_OPPO_CLOSE_IV).performClick();
        // Because received lists messages in arrival order, a singleton list means the close sent
        // exactly one message.
        assertEquals(Collections.singletonList("150"), UnityMessages.received());
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(0, AdModel.ishavebanner);
    }

    @Test
    public void bannerWithNoAdFallsBackToThePlainBannerAndTellsTheGame() {
        // With loads failing, the native banner is replaced by the plain one, and the game still
        // gets "150" with ishavebanner reset.
        initAds("");
        AdModel.doAd("126", game);
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("150"), UnityMessages.received());
        assertEquals(0, AdModel.ishavebanner);
    }

    @Test
    public void anEarlierBannerIsClearedUnlessItWasRefreshedInTheLastThreeSeconds() {
        AdModel.doAd("126", game);
        ShadowLooper.idleMainLooper();
        AdModel.doAd("126", game);
        ShadowLooper.idleMainLooper();
        // The second call removed the first banner before adding its own, so the frame holds one
        // child and not two.
        assertEquals("first refresh clears", 1, bottomFrame().getChildCount());

        // The stored time is 2 s old, under the 3 s limit, so doAd must keep the banner that is
        // shown.
        refreshedSecondsAgo(2);
        View shown = bottomFrame().getChildAt(0);
        AdModel.doAd("126", game);
        ShadowLooper.idleMainLooper();
        assertEquals("2 s after a refresh: kept", 1, bottomFrame().getChildCount());
        assertSame(shown, bottomFrame().getChildAt(0));

        // At 5 s old the earlier banner is cleared and a new one added, so the count stays 1 while
        // the view changes.
        refreshedSecondsAgo(5);
        AdModel.doAd("126", game);
        ShadowLooper.idleMainLooper();
        assertEquals("5 s after a refresh: cleared", 1, bottomFrame().getChildCount());
    }

    /**
     * The key is the slot id in the "idBannertable" preferences; for seconds = 2 it stores now -
     * 2000 ms.
     */
    private void refreshedSecondsAgo(int seconds) {
        game.getSharedPreferences("idBannertable", Activity.MODE_PRIVATE).edit()
                .putLong("126", System.currentTimeMillis() - seconds * 1000L).commit();
    }

    @Test
    public void interstitialShowsAScreenWideDialogAndItsClickIsASuccess() {
        AdModel.doAd("113", game);
        AdModel.doAd("105", game);
        // While 113 is still loading, ishaveCad is true, so 105 is refused at once and the game
        // gets its own slot id.
        assertEquals("refused while one is loading", Collections.singletonList("105"), UnityMessages.received());
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GalteToDialog && dialog.isShowing());
        WindowManager.LayoutParams size = dialog.getWindow().getAttributes();
        // The dialog's width must equal the display's pixel width, the value UIUtil.getScreenWidth
        // reads.
        assertEquals(game.getResources().getDisplayMetrics().widthPixels, size.width);

        AdModel.doAd("106", game);
        assertEquals("refused while one is up", Arrays.asList("105", "106"), UnityMessages.received());

        // A click on the ad layout reports the shown slot, dismisses the dialog and frees
        // ishaveCad for the next request.
        dialog.findViewById(GalteToScreen.ID_WEBSITE_AD_LAYOUT).performClick();
        assertEquals(Arrays.asList("105", "106", "113"), UnityMessages.received());
        assertFalse(dialog.isShowing());
        assertFalse(AdModel.ishaveCad);
    }

    @Test
    public void interstitialClosedIsAFailure() {
        AdModel.doAd("108", game);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(GalteToDialog.ID_ADCLOSE)).getChildAt(1).performClick();
        assertEquals(Collections.singletonList("108"), UnityMessages.received());
        assertFalse(dialog.isShowing());
        assertFalse(AdModel.ishaveCad);
    }

    /** Hears what one interstitial screen reports. */
    private static class Heard implements AdListener {
        final List<String> events = new ArrayList<String>();

        public void onAdReady() {
            events.add("ready");
        }

        public void onAdFailed() {
            events.add("failed");
        }

        public void onAdClick() {
            events.add("click");
        }

        public void onAdShow() {
            events.add("show");
        }

        public void onAdClosed() {
            events.add("closed");
        }
    }

    @Test
    public void eachInterstitialScreenTellsItsOwnListener() {
        Heard first = new Heard(), second = new Heard();
        GalteToDialog dialog = new GalteToDialog(game, 0);
        // Only the first screen is attached to a dialog that is later shown; the second is built
        // with its own unshown dialog.
        dialog.setNativein(new GalteToScreen(game, "113", 0, dialog, first));
        new GalteToScreen(game, "105", 0, new GalteToDialog(game, 0), second);
        ShadowLooper.idleMainLooper();
        dialog.show();
        ((ViewGroup) dialog.findViewById(GalteToDialog.ID_ADCLOSE)).getChildAt(1).performClick();
        // Closing the first dialog must add "closed" to the first listener only; the second keeps
        // just what its own load produced.
        assertEquals(Arrays.asList("ready", "show", "closed"), first.events);
        assertEquals(Arrays.asList("ready", "show"), second.events);
    }

    @Test
    public void interstitialSlotWithNoAdEndsInFailure() {
        // Slot 114 has no native id, so the request fails, the game gets "114" and ishaveCad is
        // released.
        AdModel.doAd("114", game);
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("114"), UnityMessages.received());
        assertFalse(AdModel.ishaveCad);
    }

    @Test
    public void rewardVideoWatchedToTheEndIsOnlyASuccess() {
        AdModel.doAd("55", game);
        // Thirty seconds of looper time lets the video run to its end; the single "55" shows that
        // nothing else was reported.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(Collections.singletonList("55"), UnityMessages.received());
    }

    @Test
    public void rewardVideoThatFailsToLoadReportsFailure() {
        initAds("");
        AdModel.doAd("57", game);
        ShadowLooper.idleMainLooper();
        // A failed video load reports "115", not the requested slot's id.
        assertEquals(Collections.singletonList("115"), UnityMessages.received());
    }
}

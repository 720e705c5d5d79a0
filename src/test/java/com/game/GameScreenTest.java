/*
 * These tests cover the game screen, UnityPlayerActivity, under Robolectric: its player view and
 * event forwarding, both exit paths, and the splash shown on return from the background. Exits are
 * trapped by a temporary SecurityManager that turns System.exit into a SecurityException.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.galteto.OppoNativeAdActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the action with System.exit trapped; returns whether the app tried to exit. */
    private static boolean exits(Runnable action) {
        // Every check except exit is allowed; checkExit throws with the status in the message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            return false;
        } catch (SecurityException e) {
            // Only status 0 counts as an exit; any other status or any other SecurityException
            // gives false.
            return e.getMessage().equals("exit 0");
        } finally {
            // The manager is always removed, so later tests can exit and run normally.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void hostsThePlayerAndHandsItEvents() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        // The player view is the first child of the content frame.
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        controller.pause();
        // The pause is read from the last message logged under the "Unity" tag.
        assertEquals("pause", ShadowLog.getLogsForTag("Unity").get(ShadowLog.getLogsForTag("Unity").size() - 1).msg);
    }

    @Test
    public void backEndsTheAppThroughTheGameCenterExit() {
        final UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertTrue(exits(new Runnable() {
            @Override
            public void run() {
                // A back press alone must end the app: exit status 0 and the activity finishing.
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
        }));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void localExitDialogCancelKeepsPlayingAndConfirmEnds() {
        final UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        activity.exit(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏?", shadowOf(dialog).getMessage().toString());
        // Cancel dismisses the dialog and leaves the activity running; a second exit(true) can
        // then show the dialog again.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        activity.exit(true);
        final AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exits(new Runnable() {
            @Override
            public void run() {
                // The exit is trapped only if it happens during the click or the idle that
                // follows.
                second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                ShadowLooper.idleMainLooper();
            }
        }));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returnFromTheBackgroundOpensTheSplashAd132() {
        Robolectric.buildActivity(logoActivity.class).create();
        // The activity started by logoActivity is popped so it is not mistaken for the splash
        // checked below.
        shadowOf(app).getNextStartedActivity();
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        controller.pause().stop().restart().start().resume();
        // The first round trip happens while the process still counts as foreground, so nothing is
        // started.
        assertNull("still in the foreground: no splash", shadowOf(app).getNextStartedActivity());

        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                controller.get().getApplicationInfo().processName, android.os.Process.myPid(), null);
        // Listing the app's own process as cached makes it look backgrounded, so the next resume
        // opens the native splash with slot 132.
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(background));
        controller.pause().stop().restart().start().resume();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OppoNativeAdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("132", next.getStringExtra("KaiPingID"));
    }
}

/*
 * The launch intent's activity is started first. If it asked for permissions, the recorded
 * permission start is popped, the permissions are granted, and the result is delivered to that
 * activity. Then the main looper runs in one-second steps, and after each step every activity
 * start the app recorded is launched in order. Finally the game's received messages are printed.
 */
package com.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The app's start, with Robolectric as its host: launches the launcher activity from the
 * MAIN/LAUNCHER intent, grants the permissions the app asks for as the user would, runs the main
 * looper, and starts each activity the app asks for from the intent it sent. Prints each activity
 * as it starts and each message the game receives. Not a test: run it with
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static final int SECONDS_TO_RUN = 30;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // The system's permission dialog, answered here as the user would: all granted.
            shadowOf(app).getNextStartedActivity();
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            System.out.println("granted " + Arrays.toString(request.requestedPermissions));
            // The result goes straight to the requesting activity, just as the system would report
            // a grant.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        for (int second = 0; second < SECONDS_TO_RUN; second++) {
            // Stepping one second at a time launches activities soon after delayed tasks ask for
            // them, not all at the end.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Intent next;
            // The queue is drained fully, because one launch's setup may itself record further
            // starts.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                launch(next);
            }
        }
        for (String message : UnityMessages.received()) {
            System.out.println("game received: " + message);
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name its component explicitly; the class is loaded by that name and must
        // be an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        String kaiPingId = intent.getStringExtra("KaiPingID");
        System.out.println("start: " + type.getSimpleName() + (kaiPingId == null ? "" : " KaiPingID=" + kaiPingId));
        // setup runs the whole create, start and resume sequence before the next activity can be
        // launched.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

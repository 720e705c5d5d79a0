/*
 * Drives logoActivity under Robolectric from its start-up through the permission request, the wait
 * and the screen it opens next. launch() builds the activity with the package's launch intent and
 * runs it to the resumed state; answer() then plays the user's reply to the permission dialog. The
 * main looper is idled by hand, so delayed work runs only when a test lets time pass.
 * ChannelTool.kpSwitch is static state shared with the app; one test turns it off, so switchBack
 * turns it on again after every test and the test order does not matter.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.galteto.OppoNativeAdActivity;
import com.xstargame.sdk.ChannelTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The application Robolectric creates for each test; its shadow records the activities started
     * and the permissions granted.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A kpSwitch of false set by one test would otherwise stay for the tests run after it, and the
     * granted-launch test needs it true to reach the native splash.
     */
    @After
    public void switchBack() {
        ChannelTool.kpSwitch = true;
    }

    private logoActivity launch() {
        // setup() runs create, start, resume and makes the activity visible, so the permission
        // request made during start-up is already recorded when this returns.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(logoActivity.class, intent).setup().get();
    }

    /** Answers the permission request as the user would, granting the given permissions. */
    private void answer(logoActivity activity, String... granted) {
        // Builds the results in the request's own order: with 2 of the 8 permissions granted,
        // those two positions get PERMISSION_GRANTED and the other six get PERMISSION_DENIED.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(8, request.requestedPermissions.length);
        // Removes the oldest started intent, if one is queued, so later getNextStartedActivity
        // calls see only what the activity starts after the answer.
        shadowOf(app).getNextStartedActivity();
        // Grants the permissions in the shadow as well, so a permission check inside the activity
        // agrees with the results passed below.
        shadowOf(app).grantPermissions(granted);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = Arrays.asList(granted).contains(request.requestedPermissions[i])
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Robolectric does not answer the request by itself; the callback is called with the
        // request's own code so the activity's code check matches.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * Granting READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE while the other six are denied is
     * enough to go on, and the next screen starts only once 3000 ms have passed.
     */
    @Test
    public void grantedLaunchOpensTheNativeSplashAfterThreeSeconds() {
        logoActivity activity = launch();
        answer(activity, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // At 2900 ms nothing has started yet; the further 100 ms reaches 3000 ms and the delayed
        // start runs.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OppoNativeAdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("KaiPingID"));
        // logoActivity calls finish() when it hands over to the next screen.
        assertTrue(activity.isFinishing());
    }

    /**
     * With READ_PHONE_STATE refused, the activity shows a toast, checked here by a fragment of its
     * text, and sends the user to system settings instead of going on.
     */
    @Test
    public void refusedPermissionOpensTheAppSettings() {
        logoActivity activity = launch();
        answer(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Called with no time, this runs only the tasks that are already due, so the refusal is
        // handled without any wait.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("电话、使用存储空间"));
        Intent next = shadowOf(app).getNextStartedActivity();
        // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI opens this app's details page,
        // where the user can grant the permission by hand.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", next.getAction());
        assertEquals("package:" + app.getPackageName(), next.getData().toString());
        assertTrue(activity.isFinishing());
    }

    /**
     * With kpSwitch off and all eight permissions held before launch, no dialog is raised, and
     * after 3 s UnityPlayerActivity opens instead of the native splash.
     */
    @Test
    public void withTheSplashSwitchOffAndPermissionsHeldTheGameOpensDirectly() {
        ChannelTool.kpSwitch = false;
        // Granted before launch, so the activity's own check finds all eight already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        logoActivity activity = launch();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // The same 3 s delay as in the granted path.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * FLAG_ACTIVITY_BROUGHT_TO_FRONT marks a launch that brought a task which already exists to
     * the front; logoActivity then finishes at once, before asking for any permission.
     */
    @Test
    public void broughtToFrontTheSplashOnlyFinishes() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        logoActivity activity = Robolectric.buildActivity(logoActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}

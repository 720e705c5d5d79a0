/*
 * Checks that creating logoActivity sets the boolean "restored" in the private SharedPreferences
 * file "SavesRestoring", and that a direct SavesRestoring.restore call afterwards leaves it true.
 */
package com.savegame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.game.logoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavesRestoringTest {
    @Test
    public void firstLaunchRestoresOnceAndRecordsIt() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("SavesRestoring", Activity.MODE_PRIVATE);
        // Robolectric gives each test fresh preferences, so the flag starts false.
        assertFalse(prefs.getBoolean("restored", false));
        // Only create() is run, so the flag must be set by onCreate, before start or resume.
        Activity activity = Robolectric.buildActivity(logoActivity.class).create().get();
        assertTrue(prefs.getBoolean("restored", false));
        SavesRestoring.restore(activity);
        assertTrue(prefs.getBoolean("restored", false));
    }
}

/* Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer), which cannot be had
 * here: a solid-colour placeholder for the game that takes every event, and logs each message the
 * game receives under the tag "Unity". */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(46, 125, 50));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Unity delivers this to the named method of the named GameObject; this stub never reaches a
     * game and only writes a log line.
     */
    public static void UnitySendMessage(String gameObject, String method, String msg) {
        Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + "(" + msg + ")");
    }

    public void quit() {
        Log.i(TAG, "quit");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.i(TAG, "configurationChanged " + newConfig.orientation);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    /**
     * The game takes every event.
     */
    public boolean injectEvent(InputEvent event) {
        return true;
    }
}

/*
 * Each message is logged first and then passed unchanged to UnityPlayer.UnitySendMessage,
 * addressed by the two fixed names.
 */
package com.xstargame.sdk;

import com.unity3d.player.UnityPlayer;
import com.util.sp.MLog;

/**
 * Hands ad results to the Unity game: the game object below receives them in its method.
 */
public class U3dPlugin {
    public static final String GAME_OBJECT = "AndroidSDK";
    public static final String GAME_METHOD = "OnAndroidMessage";

    public static void SendMessage(String msg) {
        MLog.i("xybU3d", "SendMessage msg = " + msg);
        UnityPlayer.UnitySendMessage(GAME_OBJECT, GAME_METHOD, msg);
    }
}

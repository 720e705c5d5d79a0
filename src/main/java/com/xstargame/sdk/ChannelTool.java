/*
 * Holds a single public static flag, true by default, that any code may change.
 */
package com.xstargame.sdk;

public class ChannelTool {
    /**
     * Splash-ad switch: when on, the launch goes through the splash ad before the game.
     */
    public static boolean kpSwitch = true;
}

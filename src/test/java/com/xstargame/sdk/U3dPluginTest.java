/*
 * Checks that U3dPlugin.SendMessage("150") reaches the game as exactly one message, "150", read
 * back from the log through UnityMessages.
 */
package com.xstargame.sdk;

import static org.junit.Assert.assertEquals;

import com.game.UnityMessages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class U3dPluginTest {
    @Test
    public void messageReachesTheGame() {
        U3dPlugin.SendMessage("150");
        assertEquals(Collections.singletonList("150"), UnityMessages.received());
    }
}

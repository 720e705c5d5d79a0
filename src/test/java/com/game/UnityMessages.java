/*
 * Returns, in log order, the argument of each "UnitySendMessage" line logged under the tag
 * "Unity".
 */
package com.game;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages the game received, read from the Unity player's log.
 */
public class UnityMessages {
    public static List<String> received() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith("UnitySendMessage")) {
                // For "UnitySendMessage Obj.Method(150)" this keeps "150": everything after the
                // first '(' with the last character, the closing ')', cut off.
                messages.add(item.msg.substring(item.msg.indexOf('(') + 1, item.msg.length() - 1));
            }
        }
        return messages;
    }
}

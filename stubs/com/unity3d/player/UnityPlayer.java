package com.unity3d.player;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player view (Unity is not here). It only keeps the current
 * activity and prints the messages that the plug-in sends to the game's scripts.
 */
public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    public static void UnitySendMessage(String object, String method, String message) {
        System.out.println("UnityPlayer------:UnitySendMessage(" + object + ", " + method + ", " + message + ")");
    }

    public void windowFocusChanged(boolean hasFocus) {
    }
}

/*
 * Stand-in for Unity's com.unity3d.player.UnityPlayer (the Unity engine is the host and is not rebuilt).
 * A plain FrameLayout that holds the game view's place; UnitySendMessage logs each message and keeps it,
 * so that the host (the start example) can read what the app sent to the Unity scripts.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    /** Every message sent, in order, as "object method text". */
    public static final List<String[]> messages = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    public View getView() {
        return this;
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", "UnitySendMessage " + gameObject + " " + method + " " + message);
        synchronized (messages) {
            messages.add(new String[]{gameObject, method, message});
        }
    }
}

/*
 * Launches ORZActivity through UnityHost and checks that onCreate ran to its end, then replays a
 * text script one line at a time. Each line goes to UnityHost.call, and any non-null return value
 * is printed. If the call started an activity of the app's own package, that activity is built,
 * set up and settled. After that, every UnitySendMessage not yet printed is written out. The
 * printed counter carries across the whole run, so each message is printed once, in the order it
 * was sent.
 */
package com.landenex;

import android.app.Activity;
import android.content.Intent;

import com.landenex.SmartHomeNew.ORZActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches ORZActivity as Unity does and runs a script of calls, printing each return
 * value and each UnitySendMessage. The script is -Dscript=FILE, else src/test/resources/start.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Index of the next UnityPlayer.messages entry to print; starting at zero is right because
     * launch clears the list.
     */
    private int printed = 0;

    @Test
    public void startsAndRunsTheScript() throws Exception {
        ORZActivity activity = UnityHost.launch();
        // Prints what onCreate and its settled background work sent, before the script's first
        // line runs.
        printMessages();

        // onCreate ran to its end: its four receivers are registered and the start request is made.
        List<Object> receivers = new ArrayList<>();
        // Collects the receiver objects registered on the application, so they can be compared by
        // identity with the activity's own fields.
        for (ShadowApplication.Wrapper wrapper : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            receivers.add(wrapper.broadcastReceiver);
        }
        assertTrue(receivers.contains(activity.ezvizReceiver));
        assertTrue(receivers.contains(activity.getuiPushReceiver));
        assertTrue(receivers.contains(activity.getuiDownloadReceiver));
        assertTrue(receivers.contains(activity.notifiReceiver));
        // The last permission request must be the one onCreate makes, identified by its request
        // code.
        assertEquals(ORZActivity.PERMISSION_INIT, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The default path is relative to the working directory the test runs in.
        String script = System.getProperty("script", "src/test/resources/start.txt");
        for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
            // Only the untrimmed line is checked for '#', so an indented line such as "  # x" is
            // still run as a call.
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            Object value = UnityHost.call(activity, line);
            if (value != null) System.out.println("= " + value);
            // Android's part: a screen of the app's own that the call started opens.
            Intent next = shadowOf(activity).peekNextStartedActivity();
            // Only an explicit intent for a class in the app's package is taken off the queue;
            // implicit intents and other packages' screens are left where they are.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                shadowOf(activity).getNextStartedActivity();
                // Loads the target class by name and runs its full create, start and resume cycle
                // with the started intent, as Android would.
                Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                System.out.println("opened " + next.getComponent().getShortClassName());
                // Lets the new screen's looper and background work finish, so the messages it
                // sends are printed for this line.
                UnityHost.settle();
            }
            printMessages();
        }
    }

    private void printMessages() {
        // Locked because background threads append to the same list while it is read.
        synchronized (UnityPlayer.messages) {
            for (; printed < UnityPlayer.messages.size(); printed++) {
                String[] m = UnityPlayer.messages.get(printed);
                System.out.println("UnitySendMessage " + m[0] + " " + m[1] + " " + m[2]);
            }
        }
    }
}

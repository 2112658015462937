/*
 * Robolectric tests for the push integration as Unity drives it. Each test launches ORZActivity
 * through UnityHost, runs init on the manager's _instance by its dotted path, then injects
 * payloads with PushManager.transmit and reads what reached Unity, grouped by message name. A push
 * while the app is in front goes to Unity as is, and one while it is behind becomes a
 * notification. The fire helper delivers that notification's content or delete PendingIntent to
 * the manifest-declared receiver. Both push and fire call UnityHost.settle after acting, and the
 * assertions read results only after that.
 */
package com.landenex.getui;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.landenex.SmartHomeNew.ORZActivity;
import com.landenex.UnityHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetuiTest {
    /**
     * Its content ends in an ASCII "!", which the posted notification shows as "。", as the
     * background test checks.
     */
    private static final String DOORBELL = "{\"type\":1,\"title\":\"门铃\",\"content\":\"有人按门铃!\"}";
    /**
     * UnityHost.call takes a dotted path ending in a method name, with space-separated arguments
     * after it, as in "setSilentTime 22 8". Names without this prefix, such as hasGeTuiJson, are
     * called on the activity.
     */
    private static final String MANAGER = "com.landenex.getui.GetuiManager._instance.";
    private ORZActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = UnityHost.launch();
        // init runs before every test because the client-id test reads what init already sent to
        // Unity.
        UnityHost.call(activity, MANAGER + "init");
    }

    private static boolean push(String payload) throws Exception {
        // transmit's result is returned unchanged, and it is false while push is turned off.
        boolean delivered = PushManager.getInstance().transmit(payload);
        UnityHost.settle();
        return delivered;
    }

    /**
     * Android's part for a tap or a dismissal: the explicit broadcast goes to the receiver the manifest
     * declares (Robolectric would also hand it to the instance ORZActivity registers, so it would arrive twice).
     */
    private static void fire(PendingIntent pending) throws Exception {
        Intent intent = shadowOf(pending).getSavedIntent();
        Context app = RuntimeEnvironment.getApplication();
        // The receiver class is found by asking the package manager about the intent's component,
        // then built through its no-argument constructor and called directly.
        String name = app.getPackageManager().getReceiverInfo(intent.getComponent(), 0).name;
        ((BroadcastReceiver) Class.forName(name).getDeclaredConstructor().newInstance()).onReceive(app, intent);
        UnityHost.settle();
    }

    private static List<Notification> notifications() {
        // Lists every notification still posted, so it is empty again after a tap or a dismissal
        // cancels one.
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    private static void sendAppToBack() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // A single process entry with the app's own name and cached importance, so the code under
        // test treats the app as not in front.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = RuntimeEnvironment.getApplication().getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void initGivesUnityTheClientIdAndPushSettingsHold() throws Exception {
        String cid = (String) UnityHost.call(activity, MANAGER + "getClientid");
        // getClientid returns the same id that init sent once on KOnGetuiClientID.
        assertFalse(cid.isEmpty());
        assertEquals(List.of(cid), UnityHost.sent("KOnGetuiClientID"));

        UnityHost.call(activity, MANAGER + "turnOffPush");
        assertEquals(false, UnityHost.call(activity, MANAGER + "isPushTurnedOn"));
        // While off, the push is not delivered, so only the push after turnOnPush reaches
        // KOnGetuiMessage and the count is 1.
        assertFalse(push(DOORBELL));
        UnityHost.call(activity, MANAGER + "turnOnPush");
        assertTrue(push(DOORBELL));
        assertEquals(1, UnityHost.sent("KOnGetuiMessage").size());

        // A start hour later than the end hour (22, then 8) is accepted.
        assertEquals(true, UnityHost.call(activity, MANAGER + "setSilentTime 22 8"));
    }

    @Test
    public void messageReachesUnityAsItIsWhileAppIsInFront() throws Exception {
        assertTrue(push(DOORBELL));
        assertEquals(List.of(DOORBELL), UnityHost.sent("KOnGetuiMessage"));
        // In front, no notification is posted at all.
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void messageBehindBecomesNotificationAndTapHandsItToUnity() throws Exception {
        sendAppToBack();
        assertTrue(push(DOORBELL));
        // Behind, Unity gets nothing until the notification is tapped.
        assertTrue(UnityHost.sent("KOnGetuiMessage").isEmpty());
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("门铃", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("有人按门铃。", n.extras.getString(Notification.EXTRA_TEXT));

        // The tap sends the stored payload to Unity, cancels the notification and starts
        // ORZActivity.
        fire(n.contentIntent);
        // The payload Unity receives carries the same punctuation change as the notification text,
        // not the raw push.
        String shown = DOORBELL.replace("!", "。");
        assertEquals(List.of(shown), UnityHost.sent("KOnGetuiNotification"));
        assertTrue(notifications().isEmpty());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ORZActivity.class.getName(), opened.getComponent().getClassName());

        // The stored payload goes to Unity once more on hasGeTuiJson, then nothing more.
        UnityHost.call(activity, "hasGeTuiJson");
        UnityHost.call(activity, "hasGeTuiJson");
        assertEquals(List.of(shown, shown), UnityHost.sent("KOnGetuiNotification"));
    }

    @Test
    public void untitledPayloadPostsDismissCancelsAndDeleteClearsStoredJson() throws Exception {
        // A payload without a title gives a notification with no title extra, and a full-width "！"
        // also becomes "。".
        UnityHost.call(activity, "showNotification {\"type\":2,\"content\":\"设备离线！\"}");
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertNull(n.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("设备离线。", n.extras.getString(Notification.EXTRA_TEXT));
        // Dismissing cancels the notification but sends nothing to Unity.
        fire(n.deleteIntent);
        assertTrue(notifications().isEmpty());
        assertTrue(UnityHost.sent("KOnGetuiNotification").isEmpty());

        UnityHost.call(activity, "showNotification " + DOORBELL);
        fire(notifications().get(0).contentIntent);
        // After a tap has stored the JSON, deleteGeTuiJson clears it, so hasGeTuiJson sends
        // nothing and the count stays at the tap's single message.
        UnityHost.call(activity, "deleteGeTuiJson");
        UnityHost.call(activity, "hasGeTuiJson");
        assertEquals(1, UnityHost.sent("KOnGetuiNotification").size());
    }
}

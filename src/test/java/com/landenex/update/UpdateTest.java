/*
 * Robolectric tests for the app's version check, APK download and install handoff. Before each
 * test a local UpdateServer starts on a free port, and VersionUtils.url is set to it through
 * UnityHost.call with a "field=value" string. Tests then launch ORZActivity and call checkVersion,
 * downloadApk or EnforceDownloadApk by name. Answers arrive on KOnCheckVersion as JSON with a
 * code, while dialogs, DownloadManager requests and started activities are inspected through
 * shadows. Every downloaded APK is compared byte for byte with the server's smartHome-2.apk and
 * must reach the installer through a content Uri.
 */
package com.landenex.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.landenex.SmartHomeNew.ORZActivity;
import com.landenex.SmartHomeNew.VersionUtils;
import com.landenex.UnityHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import updateserver.UpdateServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** App update against the update server stand-in, which offers version 2 (forced) for "android". */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private UpdateServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and getPort reads the one chosen.
        server = new UpdateServer(0, UpdateServer.DATA);
        base = "http://127.0.0.1:" + server.getPort();
        // Set before any test launches the activity, so every version check goes to this server.
        UnityHost.call(null, "com.landenex.SmartHomeNew.VersionUtils.url=" + base);
    }

    @After
    public void stopServer() {
        server.stop();
        // Resets the default to US after the test that switches it to GERMANY.
        Locale.setDefault(Locale.US);
    }

    private static byte[] servedApk() throws Exception {
        // The offered APK sits in the same folder as UpdateServer.DATA.
        return Files.readAllBytes(new File(UpdateServer.DATA.getParentFile(), "smartHome-2.apk").toPath());
    }

    private static File downloaded(ORZActivity activity) {
        // The download target is VersionUtils.fileName in the app's external Downloads folder,
        // which both download tests and the installer check share.
        return new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), VersionUtils.fileName);
    }

    /** The installer gets the APK through the FileProvider with read permission. */
    private static void assertInstallerFor(Intent intent, File apk) throws Exception {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("content://com.landenex.fuqiduo.provider/download/" + apk.getName(), intent.getData().toString());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Byte-for-byte equality makes a truncated or partial download fail.
        assertArrayEquals(servedApk(), Files.readAllBytes(apk.toPath()));
    }

    /** Started, with the start's permission request left unanswered and out of the way. */
    private static ORZActivity launch() {
        ORZActivity activity = UnityHost.launch();
        // Pops one for-result start and one plain start made during launch, so later getNext calls
        // see only the update flow.
        shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        return activity;
    }

    @Test
    public void newerForcedVersion_dialogThenDownloadWithProgressThenInstaller() throws Exception {
        // A comma as decimal separator does not stop the progress.
        Locale.setDefault(Locale.GERMANY);
        ORZActivity activity = launch();
        // Installs from unknown sources are not allowed yet, which sends the flow through the
        // settings screen first.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        // The installed app reports code 1 and name 1.0, both returned as strings.
        assertEquals("1", UnityHost.call(activity, "getVerCode"));
        assertEquals("1.0", UnityHost.call(activity, "getVerName"));
        assertEquals("android", UnityHost.call(activity, "getPlatform"));

        UnityHost.call(activity, "checkVersion");
        // Code 200 means a newer version, and isEnforce 1 marks it forced. The download URL is
        // absolute on the same server.
        JSONObject answer = new JSONObject(UnityHost.sent("KOnCheckVersion").get(0));
        assertEquals(200, answer.getInt("code"));
        assertEquals(1, answer.getJSONObject("data").getInt("isEnforce"));
        assertEquals(base + "/smartHome-2.apk", answer.getJSONObject("data").getString("downloadURL"));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the answer's content text verbatim.
        assertEquals(answer.getJSONObject("data").getString("content"), shadowOf(dialog).getMessage().toString());
        // Forced: no cancel button.
        assertNotEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // Tapping the positive button starts the download, and settle lets it finish before the
        // progress dialog is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UnityHost.settle();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.getProgress() > 0);
        assertFalse(progress.isShowing());

        // Unknown sources are not allowed yet: their settings first, then the installer.
        ShadowActivity shadow = shadowOf(activity);
        // The settings screen is opened for RESULT_INSTALL, and only an OK result leads on to the
        // installer.
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        assertEquals(ORZActivity.RESULT_INSTALL, settings.requestCode);
        shadow.receiveResult(settings.intent, android.app.Activity.RESULT_OK, null);
        assertInstallerFor(shadow.getNextStartedActivity(), downloaded(activity));
    }

    @Test
    public void upToDate_serverAnswerAndNoDialog() throws Exception {
        ORZActivity activity = launch();
        // With versionCode 2, equal to the offered version 2, the server answers 201 and Unity
        // gets that JSON verbatim, with no dialog.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;

        UnityHost.call(activity, "checkVersion");
        assertEquals(Arrays.asList("{\"code\":201,\"codetxt\":\"已是最新版本\"}"), UnityHost.sent("KOnCheckVersion"));
        assertNull(ShadowDialog.getLatestDialog());

        // The "no new version" dialog combines the version name 1.0 with the current code, 2.
        new VersionUtils(activity).notNewVersionDlgShow(activity);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("当前版本:1.0 Code:2,\n已是最新版,无需更新!",
                ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void failures_networkJsonOrErrorJson() throws Exception {
        ORZActivity activity = launch();
        // Server gone: submitGetData gives null, Unity gets the error JSON.
        server.stop();
        UnityHost.call(activity, "checkVersion");
        assertEquals(-1000, new JSONObject(UnityHost.sent("KOnCheckVersion").get(0)).getInt("code"));

        // With no active network, checkVersion answers -1001 as the second message.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        UnityHost.call(activity, "checkVersion");
        assertEquals("{\"code\":-1001,\"codetxt\":\"网络异常\"}", UnityHost.sent("KOnCheckVersion").get(1));
        // Neither failure shows a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void downloadApk_completionOpensInstaller() throws Exception {
        ORZActivity activity = launch();
        // Installs are allowed, so completion goes straight to the installer.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        UnityHost.call(activity, "downloadApk " + base + "/smartHome-2.apk");

        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // An unfiltered query, whose first row holds the id of the download just enqueued.
        Cursor cursor = dm.query(new DownloadManager.Query());
        assertTrue(cursor.moveToFirst());
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        assertEquals(base + "/smartHome-2.apk", shadowOf(request).getUri().toString());
        // The download manager takes only a file Uri.
        assertEquals(Uri.fromFile(downloaded(activity)), shadowOf(request).getDestination());

        // What the download manager does: writes the file, then broadcasts completion.
        Files.write(downloaded(activity).toPath(), servedApk());
        // A completion broadcast for another id (id + 100) is ignored, and nothing is started.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 100));
        UnityHost.settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Only the broadcast carrying the enqueued id opens the installer.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        UnityHost.settle();
        assertInstallerFor(shadowOf(activity).getNextStartedActivity(), downloaded(activity));
    }

    @Test
    public void forcedDownloadWithoutLength_installsOnceWhenDone() throws Exception {
        byte[] apk = servedApk();
        // A second server whose response length of 0 makes it send the body chunked, with no
        // Content-Length.
        HttpServer chunked = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        chunked.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 0);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(apk);
            }
        });
        chunked.start();
        ORZActivity activity = launch();
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // The server is stopped right after this call, yet the file must still match, so the
        // download has finished when the call returns.
        UnityHost.call(activity, "EnforceDownloadApk http://127.0.0.1:" + chunked.getAddress().getPort() + "/smartHome-2.apk");
        chunked.stop(0);
        assertInstallerFor(shadowOf(activity).getNextStartedActivity(), downloaded(activity));
        // The installer is started exactly once.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

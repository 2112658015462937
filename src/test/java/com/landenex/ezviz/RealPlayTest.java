/*
 * Opens EZRealPlayActivity the way ORZActivity.startRealPlay does, then drives it with clicks,
 * touches, rotations and dialogs. The players' state is checked by reading private fields through
 * get. Before each test, the encrypted camera's stored verify code is cleared, the app is launched
 * and logged in, and the newest device list is cut down to two cameras, which are handed to
 * startRealPlay with the encrypted one as current. Most UI steps are followed by run, which
 * advances the looper's clock and real time together, because settle never returns while playing
 * panes' flow timers keep posting. After each test the back press stops those timers.
 */
package com.landenex.ezviz;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landenex.SmartHomeNew.ORZActivity;
import com.landenex.UnityHost;
import com.landenex.bathH.R;
import com.landenex.ezviz.presenter.BasePresenter;
import com.landenex.ezviz.presenter.EZRealPlayPresenter;
import com.landenex.ezviz.ui.EZRealPlayActivity;
import com.landenex.ezviz.utils.AudioPlayUtil;
import com.landenex.ezviz.utils.DataManager;
import com.landenex.ezviz.utils.SharedPreferenceUtil;
import com.landenex.ezviz.view.ReplayFragmentView;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live view screen as Unity opens it: ORZActivity.startRealPlay with the devices that
 * getEzoDeviceList sent, C61234567 (PTZ, full-duplex talk) and C31234567 (encrypted, verify code
 * QWERTY, half-duplex talk), played by the Ezviz stand-in's EZPlayer.
 */
@RunWith(RobolectricTestRunner.class)
public class RealPlayTest {
    /**
     * PTZ camera with full-duplex talk, so it plays without a code.
     */
    private static final String OPEN = "C61234567";
    /**
     * Encrypted camera that needs the verify code before it plays.
     */
    private static final String ENCRYPTED = "C31234567";
    /** Long enough for a click's work, and for a player to start (five 100 ms steps). */
    private static final long STEP = 700;

    /**
     * The launched host activity, which sends the Unity messages and starts the live view.
     */
    private ORZActivity orz;
    /**
     * The live view built from the intent the host started, which each test acts on.
     */
    private EZRealPlayActivity screen;

    @Before
    public void openScreen() throws Exception {
        // No verify code entered yet (the app keeps them for its lifetime).
        DataManager.getInstance().setDeviceSerialVerifyCode(ENCRYPTED, null);
        // Launch clears earlier messages, so the lists read below come from this test only.
        orz = UnityHost.launch();
        UnityHost.call(orz, "initEZOSDK appkey");
        UnityHost.call(orz, "ezoLogin");
        UnityHost.call(orz, "getEzoDeviceList");
        List<String> lists = UnityHost.sent("EzoDeviceList");
        // Uses the newest list, which is the one sent after login.
        JSONArray all = new JSONArray(lists.get(lists.size() - 1));
        JSONArray two = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject device = all.getJSONObject(i);
            // Keeps only the two cameras under test, in the order the list gives them.
            if (device.getString("deviceSerial").equals(OPEN) || device.getString("deviceSerial").equals(ENCRYPTED)) {
                // Unity adds the verify code it holds for the device (none yet), as ParseJsonUtils reads it.
                two.put(device.put("validateCode", ""));
            }
        }
        // Fails early if the account no longer holds both serials.
        assertEquals(2, two.length());
        // The encrypted camera is the current one, so the screen opens on its pane.
        screen = open(two, ENCRYPTED);
    }

    /**
     * Starts the live view through the host's own call and builds the activity Android would open.
     */
    private EZRealPlayActivity open(JSONArray devices, String current) throws Exception {
        // The device array prints as one JSON word. UnityHost reads it to its closing bracket,
        // respecting quotes, so spaces inside names cannot split it, and current becomes the next
        // argument.
        UnityHost.call(orz, "startRealPlay " + devices + " " + current);
        // Takes the intent off the queue, so a later open sees only its own.
        Intent intent = shadowOf(orz).getNextStartedActivity();
        assertEquals(EZRealPlayActivity.class.getName(), intent.getComponent().getClassName());
        // Runs the full create, start and resume cycle with that intent.
        EZRealPlayActivity opened = Robolectric.buildActivity(EZRealPlayActivity.class, intent).setup().get();
        UnityHost.settle();
        return opened;
    }

    @After
    public void leaveScreen() {
        // Stops the panes' flow timers, which would otherwise run on into the next test.
        if (!screen.isFinishing()) {
            // Some tests finish the screen themselves, and pressing back again is skipped for
            // them.
            screen.onBackPressed();
        }
    }

    @Test
    public void opensOnCurrentPaneAndPlaysEncryptedPaneOnceTheCodeIsRight() throws Exception {
        // One frame on the encrypted camera's pane, the second of the page.
        assertEquals("门口", text(R.id.tv_title_name));
        // The second pane, index 1, is selected and the only one shown in one-frame mode.
        assertTrue(screen.findViewById(R.id.rl_realplay_2).isSelected());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_realplay_2).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_realplay_1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_4frame_down).getVisibility());

        // Pressing play with no stored code opens the code dialog instead of playing.
        click(R.id.realplay_play_btn);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // The player is not playing while the dialog is open.
        assertFalse((Boolean) get(player(1), "playing"));
        // A wrong code is answered with a fresh dialog.
        enterCode(ask, "WRONG1");
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // The new dialog must be a different instance, showing.
        assertTrue(again != ask && again.isShowing());
        enterCode(again, "QWERTY");
        // The right code starts the pane's player.
        assertTrue((Boolean) get(player(1), "playing"));
        // The pane's loading view is hidden once playing.
        assertEquals(View.GONE, page().findViewById(R.id.rl_realplay_loading_2).getVisibility());
        assertTrue(((android.widget.ToggleButton) screen.findViewById(R.id.realplay_play_btn)).isChecked());

        // Half-duplex talk started in landscape comes back to portrait in the push-to-talk window.
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        click(R.id.realplay_full_talk_btn);
        rotate(Configuration.ORIENTATION_PORTRAIT);
        ((PopupWindow) get(screen, "mTalkPopupWindow")).getContentView().findViewById(R.id.talkback_close_btn).performClick();
        run(STEP);
        // Closing the popup stops talk on the player.
        assertFalse((Boolean) get(player(1), "talking"));

        // Half-duplex talk: the push-to-talk window, pressing speaks, releasing listens.
        click(R.id.realplay_talk_btn);
        // Talk starts as soon as the talk button is pressed.
        assertTrue((Boolean) get(player(1), "talking"));
        PopupWindow talk = (PopupWindow) get(screen, "mTalkPopupWindow");
        View control = talk.getContentView().findViewById(R.id.talkback_control_btn);
        // Pressing the push-to-talk button sets the player to speaking, and releasing it sets it
        // back.
        touch(control, MotionEvent.ACTION_DOWN);
        assertTrue((Boolean) get(player(1), "talkSpeaking"));
        touch(control, MotionEvent.ACTION_UP);
        assertFalse((Boolean) get(player(1), "talkSpeaking"));
        talk.getContentView().findViewById(R.id.talkback_close_btn).performClick();
        run(STEP);
        assertFalse((Boolean) get(player(1), "talking"));
        // Closing the popup also clears the screen's reference to it.
        assertNull(get(screen, "mTalkPopupWindow"));
    }

    @Test
    public void operationsActOnThePlayerAndFramesSwitch() throws Exception {
        // Four-frame mode shows the first pane, which one-frame mode hid.
        click(R.id.realplay_4frame_btn);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_realplay_1).getVisibility());
        // The third pane has no camera: its controls are off.
        screen.findViewById(R.id.rl_realplay_3).performClick();
        // Selecting the empty third pane disables play.
        run(STEP);
        assertFalse(screen.findViewById(R.id.realplay_play_btn).isEnabled());
        screen.findViewById(R.id.rl_realplay_1).performClick();
        run(STEP);
        // Selecting the first pane switches the title to its camera's name and enables play again.
        assertEquals("客厅", text(R.id.tv_title_name));
        assertTrue(screen.findViewById(R.id.realplay_play_btn).isEnabled());
        click(R.id.realplay_play_btn);
        Object player = player(0);
        assertTrue((Boolean) get(player, "playing"));
        // Sound is on when playback starts and is turned off by the sound button.
        assertTrue((Boolean) get(player, "soundOpen"));

        click(R.id.realplay_sound_btn);
        assertFalse((Boolean) get(player, "soundOpen"));

        // Quality: the camera is set to fluent and the stream reopened at that rate.
        click(R.id.realplay_quality_btn);
        ((PopupWindow) get(screen, "mQualityPopupWindow")).getContentView().findViewById(R.id.quality_flunet_btn).performClick();
        // Two steps, because the camera is set first and the stream is then reopened.
        run(2 * STEP);
        // The button shows the new quality's label.
        assertEquals("流畅", text(R.id.realplay_quality_btn));
        // 32 × 1024 = 32768 bytes per second is the player's rate at the new quality, and it is
        // playing again.
        assertEquals(32 * 1024, get(player, "bytesPerSecond"));
        assertTrue((Boolean) get(player, "playing"));

        // PTZ: inline panel up, popup panel up, then in landscape its left button.
        touch(screen.findViewById(R.id.ptz_top_btn), MotionEvent.ACTION_DOWN);
        touch(screen.findViewById(R.id.ptz_top_btn), MotionEvent.ACTION_UP);
        click(R.id.realplay_ptz_btn);
        View popup = ((PopupWindow) get(screen, "mPtzPopupWindow")).getContentView();
        touch(popup.findViewById(R.id.ptz_top_btn), MotionEvent.ACTION_DOWN);
        touch(popup.findViewById(R.id.ptz_top_btn), MotionEvent.ACTION_UP);
        popup.findViewById(R.id.ptz_close_btn).performClick();
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        click(R.id.realplay_full_ptz_btn);
        // The full-screen PTZ panel shows in landscape and hides after its anim button is pressed.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_full_ptz_btn).getVisibility());
        touch(screen.findViewById(R.id.realplay_ptz_direction_iv_left), MotionEvent.ACTION_DOWN);
        touch(screen.findViewById(R.id.realplay_ptz_direction_iv_left), MotionEvent.ACTION_UP);
        click(R.id.realplay_full_ptz_anim_btn);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_full_ptz_btn).getVisibility());
        JSONObject camera = camera(OPEN);
        // Two up presses, inline and popup, give tilt 2. One left press gives pan -1.
        assertEquals(2, camera.getInt("tilt"));
        assertEquals(-1, camera.getInt("pan"));

        // Landscape talk shows its animated stop button.
        click(R.id.realplay_full_talk_btn);
        assertTrue((Boolean) get(player, "talking"));
        View talking = screen.findViewById(R.id.realplay_full_talk_anim_btn);
        // The stop button must be on screen and its frame animation running.
        assertTrue(talking.isShown() && ((AnimationDrawable) talking.getBackground()).isRunning());
        click(R.id.realplay_full_talk_anim_btn);
        assertFalse((Boolean) get(player, "talking"));
        rotate(Configuration.ORIENTATION_PORTRAIT);

        // Portrait full-duplex talk opens the window that stops it.
        click(R.id.realplay_talk_btn);
        assertTrue((Boolean) get(player, "talking"));
        ((PopupWindow) get(screen, "mTalkPopupWindow")).getContentView().findViewById(R.id.imgbtn_talk_stop).performClick();
        // The stop button in the full-duplex window ends talk.
        run(STEP);
        assertFalse((Boolean) get(player, "talking"));

        // Capture: the frame is saved under /Ortron with the shutter sound, and the preview gets it whole.
        Object presenter = get(get(screen, "currentFragment"), "presenter");
        // The pane's view lives in BasePresenter's private field and is reached by reflection.
        Field paneView = BasePresenter.class.getDeclaredField("view");
        paneView.setAccessible(true);
        Object pane = paneView.get(presenter);
        List<Bitmap> previews = new ArrayList<>();
        // Wraps the pane's view. Each non-null bitmap passed to updateCaptureUI is recorded, and
        // every call is forwarded to the real view, so the screen behaves as before.
        paneView.set(presenter, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ReplayFragmentView.class}, (proxy, method, args) -> {
            if (method.getName().equals("updateCaptureUI") && args[0] != null) previews.add((Bitmap) args[0]);
            return method.invoke(pane, args);
        }));
        click(R.id.realplay_screenshot_btn);
        // The preview must receive a bitmap that has not been recycled.
        assertFalse(previews.get(0).isRecycled());
        String toast = ShadowToast.getTextOfLatestToast().toString();
        // The toast text is the failure message, so a wrong path or wording shows in the report.
        assertTrue(toast, toast.startsWith("已保存到：") && toast.endsWith(".jpg"));
        // The file path is what follows the toast's prefix.
        File picture = new File(toast.substring("已保存到：".length()));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Ortron"), picture.getParentFile());
        assertTrue(picture.length() > 0);
        // The capture plays the shutter sound from the app's SoundPool.
        assertTrue(shadowOf(getSoundPool()).wasResourcePlayed(R.raw.paizhao));

        // Record: the .mp4 is written, the timer runs, a second press stops it.
        click(R.id.realplay_video_btn);
        // The player's recordFile holds the .mp4 path while recording.
        String recordFile = (String) get(player, "recordFile");
        assertTrue(recordFile.endsWith(".mp4") && new File(recordFile).exists());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.realplay_record_ly).getVisibility());
        run(1500);
        // The timer text is compared as a string. It works because "mm:ss" has a fixed width, so
        // after 1.5 s it is at least "00:01".
        assertTrue(text(R.id.realplay_record_tv), text(R.id.realplay_record_tv).compareTo("00:01") >= 0);
        // The file size is taken before stopping, to show that recording kept writing.
        long started = new File(recordFile).length();
        click(R.id.realplay_video_btn);
        // Stopping clears the player's recordFile.
        assertNull(get(player, "recordFile"));
        assertTrue(new File(recordFile).length() > started);
        assertEquals(View.GONE, screen.findViewById(R.id.realplay_record_ly).getVisibility());
        assertTrue(shadowOf(getSoundPool()).wasResourcePlayed(R.raw.record));

        // One frame stops the other playing pane; four frames start it again.
        screen.findViewById(R.id.rl_realplay_2).performClick();
        run(STEP);
        // Stores the code directly, so play starts without the dialog.
        DataManager.getInstance().setDeviceSerialVerifyCode(ENCRYPTED, "QWERTY");
        click(R.id.realplay_play_btn);
        assertTrue((Boolean) get(player(1), "playing"));
        click(R.id.realplay_4frame_btn);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_realplay_1).getVisibility());
        // One frame stops the other pane's player.
        assertFalse((Boolean) get(player, "playing"));
        click(R.id.realplay_4frame_btn);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_realplay_1).getVisibility());
        // Four frames start the first pane's player again.
        assertTrue((Boolean) get(player, "playing"));
    }

    @Test
    public void leavingSavesTheFlowThatSendStreamFlowReports() throws Exception {
        click(R.id.realplay_4frame_btn);
        screen.findViewById(R.id.rl_realplay_1).performClick();
        click(R.id.realplay_play_btn);
        // Lets playback run long enough for the flow timer to count some traffic.
        run(2500);
        Object player = player(0);
        // The count before leaving, so exactly one new report can be checked.
        int before = UnityHost.sent("sendStreamFlow").size();
        screen.onBackPressed();
        UnityHost.settle();
        assertTrue(screen.isFinishing());
        assertFalse((Boolean) get(player, "playing"));
        // Leaving removes the player from the SDK's set of players.
        assertFalse(players().contains(player));
        // The saved flow for this camera and channel 1 must be above zero.
        float saved = new SharedPreferenceUtil(orz).getRealplayStreamFlow(OPEN, 1);
        assertTrue(saved > 0);
        List<String> flows = UnityHost.sent("sendStreamFlow");
        assertEquals(before + 1, flows.size());
        JSONObject flow = new JSONObject(flows.get(flows.size() - 1));
        assertEquals(OPEN, flow.getString("deviceSerial"));
        // The sent flowCount equals the saved value exactly, with zero tolerance.
        assertEquals(saved, Float.parseFloat(flow.getString("flowCount")), 0f);
        // The end time is no earlier than the start time.
        assertTrue(Long.parseLong(flow.getString("endTime")) >= Long.parseLong(flow.getString("startTime")));

        // Asking again sends the same saved report.
        UnityHost.call(orz, "sendStreamFlow " + OPEN + " 1");
        assertEquals(flows.get(flows.size() - 1), last(UnityHost.sent("sendStreamFlow")));
        // After handleStreamFlowResult, a later sendStreamFlow sends nothing new, so the count
        // stays the same.
        UnityHost.call(orz, "handleStreamFlowResult " + OPEN + " 1");
        int reported = UnityHost.sent("sendStreamFlow").size();
        UnityHost.call(orz, "sendStreamFlow " + OPEN + " 1");
        assertEquals(reported, UnityHost.sent("sendStreamFlow").size());
    }

    @Test
    public void settingsButtonSendsJumpToCameraSettingAndCloses() throws Exception {
        // Left while its pane still loads: the player is stopped and freed.
        DataManager.getInstance().setDeviceSerialVerifyCode(ENCRYPTED, "QWERTY");
        // performClick without run, so the pane is still loading when the settings button is
        // pressed.
        screen.findViewById(R.id.realplay_play_btn).performClick();
        Object loading = player(1);
        click(R.id.imgbtn_title_right);
        // The settings button sends the current camera's serial to Unity.
        assertEquals(ENCRYPTED, last(UnityHost.sent("JumpToCameraSetting")));
        assertTrue(screen.isFinishing());
        // The loading player is stopped and dropped from the SDK's players.
        assertFalse((Boolean) get(loading, "playing"));
        assertFalse(players().contains(loading));
    }

    @Test
    public void presenterReleasesItsPlayerOnExitAndTakesNoPtzWithoutCamera() throws Exception {
        // The device is taken from the SDK directly, not through Unity's list.
        EZDeviceInfo device = EZOpenSDK.getInstance().getDeviceInfo(ENCRYPTED);
        // The screen serves as both arguments to the presenter.
        EZRealPlayPresenter presenter = new EZRealPlayPresenter(screen, screen);
        presenter.initData(device, device.getCameraInfoList().get(0), "QWERTY");
        // After settle, the presenter's own player is playing.
        presenter.startRealPlay(null);
        UnityHost.settle();
        Object player = get(presenter, "mEZPlayer");
        assertTrue((Boolean) get(player, "playing"));
        // exit stops and releases the player and finishes the screen.
        presenter.exit();
        assertFalse((Boolean) get(player, "playing"));
        assertFalse(players().contains(player));
        assertTrue(screen.isFinishing());

        // initData allows no camera; PTZ then leaves its thread unstarted instead of crashing.
        List<Throwable> crashes = new ArrayList<>();
        // The current handler is kept so it can be put back after the check.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Any uncaught exception on any thread is collected instead of ending the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        presenter.initData(device, null, "");
        presenter.ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTART);
        run(STEP);
        // The handler is restored before the assertion, so a failure does not leave the collector
        // in place.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void camerasFillPagesOfFourAndNoCameraClosesTheScreen() throws Exception {
        // An empty camera array makes the screen finish at once.
        assertTrue(open(new JSONArray(), OPEN).isFinishing());
        UnityHost.call(orz, "getEzoDeviceList");
        // Two lists so far: the one from openScreen and this one.
        assertEquals(2, UnityHost.sent("EzoDeviceList").size());

        // Four cameras fill one page, and a swipe in four frames stays on it; five take two pages.
        JSONObject livingRoom = new JSONArray(UnityHost.sent("EzoDeviceList").get(1)).getJSONObject(0).put("validateCode", "");
        // Runs once with four cameras and once with five.
        for (int count = 4; count <= 5; count++) {
            JSONArray cameras = new JSONArray();
            for (int i = 0; i < count; i++) {
                // Each camera is a copy of the first device with its own serial. Only the first
                // keeps OPEN, which is the current one.
                cameras.put(new JSONObject(livingRoom.toString()).put("deviceSerial", i == 0 ? OPEN : "C6000000" + i));
            }
            EZRealPlayActivity paged = open(cameras, OPEN);
            ViewPager pager = paged.findViewById(R.id.vp_replay);
            paged.findViewById(R.id.realplay_4frame_btn).performClick();
            // A pane still loading when its page is swiped away stops with it.
            paged.findViewById(R.id.realplay_play_btn).performClick();
            // The first pane's player on the opening page.
            Object first = ((Object[]) get(get(get(paged, "currentFragment"), "presenter"), "ezPlayers"))[0];
            // Asks for the second page. With only one page, the pager stays on page 0.
            pager.setCurrentItem(1);
            run(STEP);
            // With 4 cameras there is 1 page and the pager stays on page 0. With 5 there are 2
            // pages and it moves to page 1, which stops the loading first pane.
            assertEquals(count - 3, pager.getAdapter().getCount());
            assertEquals(count - 4, pager.getCurrentItem());
            assertEquals(count == 4, get(first, "playing"));
            // Closes this screen before the next round opens another.
            paged.onBackPressed();
        }
    }

    /**
     * The dialog's view is the code field. After confirming, run gives the check and any next
     * dialog time to appear.
     */
    private void enterCode(AlertDialog dialog, String code) throws InterruptedException {
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(STEP);
    }

    /**
     * Clicks a view on the screen, then runs the looper and waits for the click's work.
     */
    private void click(int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        run(STEP);
    }

    /**
     * Copies the current configuration and calls onConfigurationChanged directly, so the activity
     * is not recreated.
     */
    private void rotate(int orientation) throws InterruptedException {
        Configuration config = new Configuration(screen.getResources().getConfiguration());
        config.orientation = orientation;
        screen.onConfigurationChanged(config);
        run(100);
    }

    /**
     * Sends one touch event at (1, 1) with no meta state, using the same time for down and event.
     */
    private void touch(View view, int action) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        run(100);
    }

    /**
     * Runs the main looper for about ms of both its clock and real time (the flow timer and the
     * capture, PTZ and quality threads run on real time). UnityHost.settle waits for a quiet
     * looper, which two playing panes' flow timers never leave.
     */
    private void run(long ms) throws InterruptedException {
        // Steps in 50 ms, rounding up: 700 gives 14 steps and 100 gives 2.
        for (long waited = 0; waited < ms; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /**
     * Reads the text of a TextView found on the screen.
     */
    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The root view of the page fragment being shown.
     */
    private View page() throws Exception {
        return ((android.support.v4.app.Fragment) get(screen, "currentFragment")).getView();
    }

    /**
     * The player at this index on the current page, read from the presenter's ezPlayers array.
     */
    private Object player(int index) throws Exception {
        Object presenter = get(get(screen, "currentFragment"), "presenter");
        return ((Object[]) get(presenter, "ezPlayers"))[index];
    }

    /**
     * The SDK's set of live players, used to check that a player has been released.
     */
    private Set<?> players() throws Exception {
        return (Set<?>) get(EZOpenSDK.getInstance(), "players");
    }

    /**
     * The SoundPool inside the app's audio helper, whose shadow records which sounds were played.
     */
    private android.media.SoundPool getSoundPool() throws Exception {
        return (android.media.SoundPool) get(AudioPlayUtil.getInstance(screen.getApplication()), "mSoundPool");
    }

    /**
     * First camera of the device in the SDK's devices array. An unknown serial throws an
     * AssertionError.
     */
    private JSONObject camera(String serial) throws Exception {
        JSONArray devices = (JSONArray) get(EZOpenSDK.getInstance(), "devices");
        for (int i = 0; i < devices.length(); i++) {
            if (devices.getJSONObject(i).getString("deviceSerial").equals(serial)) {
                return devices.getJSONObject(i).getJSONArray("cameras").getJSONObject(0);
            }
        }
        throw new AssertionError(serial);
    }

    /**
     * Fails the test instead of throwing an index error when nothing was sent.
     */
    private static String last(List<String> texts) {
        assertFalse(texts.isEmpty());
        return texts.get(texts.size() - 1);
    }

    /**
     * Reads a field by name, looking through the target's class and each superclass in turn. A
     * null target fails with the field name as the message.
     */
    private static Object get(Object target, String name) throws Exception {
        assertNotNull(name, target);
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        // No class in the chain declares the field.
        throw new NoSuchFieldException(name);
    }
}

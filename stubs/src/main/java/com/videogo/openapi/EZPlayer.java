// Stand-in for the Ezviz open SDK's player (com.videogo.openapi.EZPlayer), which plays one camera's
// live stream. Here it stands in for the camera's stream: started, it sends its progress messages to
// the caller's Handler and then success (102) or failure (103 with an ErrorInfo: the device is not in
// the account 400901, offline 400034, verify code missing 400035 or wrong 400036). While it plays,
// its stream flow grows at the rate of the camera's video level; capturePicture gives a frame, a
// local record writes its file, and talk sends 113/114/115 as the device's talk capability allows.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.widget.CustomRect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.videogo.openapi.EZConstants.EZRealPlayConstants.*;

public class EZPlayer {
    private static final String TAG = "EZPlayer";
    private static final int ERROR_NO_VERIFY_CODE = 400035;
    /** Delay between the start's progress steps. */
    private static final long STEP_MS = 100;
    /** Bytes a second the stream carries at video level 0 (fluent), 1 (balanced) and 2 (HD). */
    private static final int[] BYTES_PER_SECOND = {32 * 1024, 64 * 1024, 128 * 1024};

    private final EZOpenSDK sdk;
    private final String deviceSerial;
    private final int cameraNo;

    private Handler handler;
    private Handler stepper;
    private SurfaceHolder surfaceHolder;
    private String verifyCode;
    /** Counts starts and stops, so the steps of an earlier start are dropped. */
    private int run;
    private boolean playing;
    private long playStart;
    private long playEnd;
    private int bytesPerSecond;
    private boolean soundOpen;
    private boolean talking;
    /** Half duplex: true while the phone speaks, false while it listens. */
    private boolean talkSpeaking;
    private boolean displayRegion;
    private String recordFile;
    private long recordStart;

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public synchronized void setHandler(Handler handler) {
        this.handler = handler;
    }

    public synchronized void setSurfaceHold(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    public synchronized void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public synchronized boolean startRealPlay() {
        stopSteps();
        final int myRun = ++run;
        playing = false;
        playStart = 0;
        if (handler == null) {
            return false;
        }
        stepper = new Handler(handler.getLooper());
        int[] progress = {MSG_GET_CAMERA_INFO_SUCCESS, MSG_REALPLAY_PLAY_START,
                MSG_REALPLAY_CONNECTION_START, MSG_REALPLAY_CONNECTION_SUCCESS};
        for (int i = 0; i < progress.length; i++) {
            final int what = progress[i];
            stepper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    send(myRun, what, null);
                }
            }, STEP_MS * (i + 1));
        }
        stepper.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishStart(myRun);
            }
        }, STEP_MS * (progress.length + 1));
        return true;
    }

    public synchronized boolean stopRealPlay() {
        stopSteps();
        run++;
        if (recordFile != null) {
            stopLocalRecord();
        }
        talking = false;
        if (playing) {
            playing = false;
            playEnd = SystemClock.elapsedRealtime();
        }
        return true;
    }

    /** Bytes of the current stream, or of the last one once it stopped. */
    public synchronized long getStreamFlow() {
        if (playStart == 0) {
            return 0;
        }
        long end = playing ? SystemClock.elapsedRealtime() : playEnd;
        return (end - playStart) * bytesPerSecond / 1000;
    }

    public synchronized boolean openSound() {
        soundOpen = true;
        return playing;
    }

    public synchronized boolean closeSound() {
        soundOpen = false;
        return playing;
    }

    public synchronized Bitmap capturePicture() {
        if (!playing) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        frame.eraseColor(displayRegion ? Color.GRAY : Color.DKGRAY);
        return frame;
    }

    /** Writes the recording to filePath until stopLocalRecord. */
    public synchronized boolean startLocalRecordWithFile(String filePath) {
        if (!playing || recordFile != null) {
            return false;
        }
        File file = new File(filePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("ezviz " + deviceSerial + " " + cameraNo + "\n").getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e(TAG, "startLocalRecordWithFile " + filePath, e);
            return false;
        }
        recordFile = filePath;
        recordStart = SystemClock.elapsedRealtime();
        return true;
    }

    /** Appends the recorded stream, 1 KB a second of it, and closes the file. */
    public synchronized boolean stopLocalRecord() {
        if (recordFile == null) {
            return false;
        }
        long seconds = (SystemClock.elapsedRealtime() - recordStart) / 1000 + 1;
        try (FileOutputStream out = new FileOutputStream(recordFile, true)) {
            out.write(new byte[(int) Math.min(seconds, 600) * 1024]);
        } catch (IOException e) {
            Log.e(TAG, "stopLocalRecord " + recordFile, e);
        }
        recordFile = null;
        return true;
    }

    public synchronized boolean startVoiceTalk() {
        EZDeviceInfo device = sdk.device(deviceSerial);
        if (!playing || device == null
                || device.isSupportTalk() == EZConstants.EZTalkbackCapability.EZTalkbackNoSupport) {
            post(MSG_REALPLAY_VOICETALK_FAIL, new ErrorInfo(EZOpenSDK.ERROR_NOT_SUPPORTED, "设备不支持对讲"));
            return false;
        }
        talking = true;
        talkSpeaking = device.isSupportTalk() == EZConstants.EZTalkbackCapability.EZTalkbackFullDuplex;
        post(MSG_REALPLAY_VOICETALK_SUCCESS, null);
        return true;
    }

    public synchronized boolean stopVoiceTalk() {
        if (!talking) {
            return false;
        }
        talking = false;
        post(MSG_REALPLAY_VOICETALK_STOP, null);
        return true;
    }

    /** Half duplex: true to speak, false to listen. */
    public synchronized void setVoiceTalkStatus(boolean speak) {
        if (talking) {
            talkSpeaking = speak;
        }
    }

    public synchronized boolean setDisplayRegion(boolean enable, CustomRect original, CustomRect current) throws BaseException {
        if (!playing) {
            throw new BaseException(EZOpenSDK.ERROR_NOT_SUPPORTED, "未在播放");
        }
        displayRegion = enable;
        return true;
    }

    private synchronized void finishStart(int myRun) {
        if (myRun != run) {
            return;
        }
        ErrorInfo error = checkStream();
        if (error != null) {
            send(myRun, MSG_REALPLAY_PLAY_FAIL, error);
            return;
        }
        playing = true;
        playStart = SystemClock.elapsedRealtime();
        send(myRun, MSG_REALPLAY_PLAY_SUCCESS, null);
    }

    /** Why the stream can't be opened, or null when it can. */
    private ErrorInfo checkStream() {
        EZDeviceInfo device = sdk.device(deviceSerial);
        if (device == null) {
            return new ErrorInfo(EZOpenSDK.ERROR_NO_DEVICE, "设备不存在");
        }
        if (device.getStatus() != 1) {
            return new ErrorInfo(EZOpenSDK.ERROR_DEVICE_OFFLINE, "设备不在线");
        }
        String validateCode = sdk.validateCode(deviceSerial);
        if (validateCode != null) {
            if (verifyCode == null || verifyCode.isEmpty()) {
                return new ErrorInfo(ERROR_NO_VERIFY_CODE, "需要设备验证码");
            }
            if (!validateCode.equals(verifyCode)) {
                return new ErrorInfo(EZOpenSDK.ERROR_VERIFY_CODE, "设备验证码错误");
            }
        }
        bytesPerSecond = BYTES_PER_SECOND[0];
        if (device.getCameraInfoList() != null) {
            for (EZCameraInfo camera : device.getCameraInfoList()) {
                if (camera.getCameraNo() == cameraNo && camera.getVideoLevel() != null) {
                    bytesPerSecond = BYTES_PER_SECOND[camera.getVideoLevel().getVideoLevel()];
                }
            }
        }
        return null;
    }

    private synchronized void send(int myRun, int what, Object obj) {
        if (myRun == run && handler != null) {
            handler.sendMessage(Message.obtain(handler, what, obj));
        }
    }

    private void post(int what, Object obj) {
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, what, obj));
        }
    }

    private void stopSteps() {
        if (stepper != null) {
            stepper.removeCallbacksAndMessages(null);
            stepper = null;
        }
    }
}

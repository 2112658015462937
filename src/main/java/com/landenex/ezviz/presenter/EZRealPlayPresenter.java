/*
 * Runs live preview of one camera through an EZPlayer. initData caches the device, camera, verify
 * code and screen metrics and builds a Handler that routes player messages to handleMessage.
 * setSurfaceHolder registers this class as the surface callback, so the player's surface follows
 * the SurfaceView's lifetime. startRealPlay creates the player lazily and starts it, and exit
 * stops and releases it before finishing the view. mStatus, mEZPlayer and surfaceHolder are shared
 * across these calls, so initData must run before startRealPlay.
 */
package com.landenex.ezviz.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.landenex.SmartHomeNew.ORZActivity;
import com.landenex.ezviz.utils.AudioPlayUtil;
import com.landenex.ezviz.view.EZRealPlayView;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZConstants.EZRealPlayConstants;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

public class EZRealPlayPresenter extends BasePresenter<EZRealPlayView> implements Handler.Callback, SurfaceHolder.Callback {
    public static final String TAG = "EZRealPlay";

    private AudioPlayUtil mAudioPlayUtil = null;
    private LocalInfo mLocalInfo = null;

    /**
     * startRealPlay returns at once when this is 1 or 3; stopRealPlay sets 2, and exit reads 2 to
     * avoid stopping twice.
     */
    private int mStatus = 0;                /* 当前状态 */
    private boolean mIsOnStop = false;        /* 是否在后台 */
    private float mZoomScale = 0;            /* 清晰度的缩放比例 */

    private int mCommand = -1;                /* 即将开始的命令 */
    private boolean mIsOnTalk = false;        /*是否在开启对讲中*/

    /**
     * Starts at HD and is replaced by the camera's own level in initData when a camera is given.
     */
    private EZConstants.EZVideoLevel currentQulityMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_HD;

    private EZDeviceInfo deviceInfo = null;
    private EZCameraInfo cameraInfo = null;

    /**
     * Applied to the player only when the device reports encryption (getIsEncrypt() == 1).
     */
    private String verifyCode;

    private Handler mHandler = null;
    private EZPlayer mEZPlayer = null;
    private SurfaceHolder surfaceHolder = null;

    public EZRealPlayPresenter(Activity context, EZRealPlayView ezrealPlayView) {
        super(context, ezrealPlayView);
    }

    public void initData(EZDeviceInfo deviceInfo, EZCameraInfo cameraInfo, String verifyCode) {
        mAudioPlayUtil = AudioPlayUtil.getInstance(context.getApplication());
        this.deviceInfo = deviceInfo;
        this.cameraInfo = cameraInfo;
        this.verifyCode = verifyCode;
        if (this.cameraInfo != null) {
            currentQulityMode = this.cameraInfo.getVideoLevel();
        }
        mLocalInfo = LocalInfo.getInstance();
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mLocalInfo.setScreenWidthHeight(dm.widthPixels, dm.heightPixels);
        // Converts 25 dp to pixels and rounds up: density 2.0 gives 50, and density 1.5 gives
        // 37.5, rounded to 38.
        mLocalInfo.setNavigationBarHeight((int) Math.ceil(25 * context.getResources().getDisplayMetrics().density));
        // The Handler binds to the looper of the thread calling initData, so player messages are
        // handled on that thread.
        mHandler = new Handler(this);
    }

    public void startRealPlay(EZCameraInfo info) {
        LogUtil.debugLog(TAG, "startRealPlay");
        // A null argument falls back to the camera cached by initData.
        if (info == null) {
            info = this.cameraInfo;
        }
        if (mStatus == 1 || mStatus == 3 || info == null) return;
        // The player is created once and reused, so later calls with a different camera still play
        // the first one until exit releases it.
        if (mEZPlayer == null) {
            mEZPlayer = ORZActivity.getOpenSDK().createPlayer(info.getDeviceSerial(), info.getCameraNo());
        }
        if (mEZPlayer == null) return;
        if (deviceInfo == null) return;
        if (deviceInfo.getIsEncrypt() == 1) {
            mEZPlayer.setPlayVerifyCode(verifyCode);
        }
        mEZPlayer.setHandler(mHandler);
        // The holder may still be null here; surfaceCreated attaches the real surface when it
        // appears.
        mEZPlayer.setSurfaceHold(surfaceHolder);
        mEZPlayer.startRealPlay();
    }

    public void stopRealPlay() {
        LogUtil.debugLog(TAG, "stopRealPlay");
        // 2: stopped
        mStatus = 2;
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
        }
    }

    public void ptzOption(EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action) {
        if (cameraInfo == null) return;
        // controlPTZ runs on a fresh thread per command; the result is only logged, and a failure
        // leaves it false.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean result = false;
                try {
                    result = ORZActivity.getOpenSDK().controlPTZ(cameraInfo.getDeviceSerial(),
                            cameraInfo.getCameraNo(), command, action, 1);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
                LogUtil.i(TAG, "controlPTZ ptzCtrl result: " + result);
            }
        }).start();
    }

    public void onSoundBtnClick(boolean on) {
        // Returns early when the requested state already holds, so repeated clicks do not reopen
        // or close the sound.
        if (mLocalInfo.isSoundOpen() == on) return;
        if (mLocalInfo.isSoundOpen()) {
            mLocalInfo.setSoundOpen(false);
        } else {
            mLocalInfo.setSoundOpen(true);
        }
        setRealPlaySound();
    }

    private void setRealPlaySound() {
        if (mEZPlayer != null) {
            if (mLocalInfo.isSoundOpen()) {
                mEZPlayer.openSound();
            } else {
                mEZPlayer.closeSound();
            }
        }
    }

    private void startVoiceTalk() {
        LogUtil.debugLog(TAG, "startVoiceTalk");
        if (mEZPlayer == null) {
            LogUtil.debugLog(TAG, "EZPlaer is null");
            return;
        }
        if (cameraInfo == null) return;
        mIsOnTalk = true;
        // Sound is closed before talk starts, and the cached sound preference is left unchanged.
        if (mEZPlayer != null) {
            mEZPlayer.closeSound();
        }
        mEZPlayer.startVoiceTalk();
    }

    private void stopVoiceTalk(boolean closed) {
        if (cameraInfo == null || mEZPlayer == null) return;
        LogUtil.debugLog(TAG, "stopVoiceTalk");
        mEZPlayer.stopVoiceTalk();
        handleVoiceTalkStoped(closed);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive while the activity is finishing are ignored; returning false leaves
        // them unconsumed in every case.
        if (context.isFinishing()) return false;
        switch (msg.what) {
            case EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS:
                handlePlaySuccess(msg);
                break;
            case EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL:
                handlePlayFail(msg.obj);
                break;
            case EZRealPlayConstants.MSG_REALPLAY_VOICETALK_SUCCESS:
                handleVoiceTalkSucceed();
                break;
            case EZRealPlayConstants.MSG_REALPLAY_VOICETALK_FAIL:
                // For this message the player's obj is expected to be an ErrorInfo, whose
                // description becomes the toast.
                handleVoiceTalkFailed((ErrorInfo) msg.obj);
                break;
            case EZRealPlayConstants.MSG_REALPLAY_VOICETALK_STOP:
                handleVoiceTalkStoped(false);
                break;
            case EZRealPlayConstants.MSG_SET_VEDIOMODE_FAIL:
                handleSetVedioModeFail(msg.arg1);
                break;
            case EZRealPlayConstants.MSG_SET_VEDIOMODE_SUCCESS:
                handleSetVedioModeSuccess();
                break;
            case EZRealPlayConstants.MSG_PTZ_SET_FAIL:
                handlePtzControlFail(msg);
                break;
            default:
                break;
        }
        return false;
    }

    private void handlePtzControlFail(Message msg) {
    }

    private void handleSetVedioModeSuccess() {
    }

    private void handleSetVedioModeFail(int errorID) {
    }

    private void handleVoiceTalkStoped(boolean auto) {
    }

    private void handleVoiceTalkFailed(ErrorInfo errorInfo) {
        view.showToast(errorInfo.description);
    }

    private void handleVoiceTalkSucceed() {
        view.showToast("可以对讲了");
    }

    private void handlePlayFail(Object o) {
    }

    private void handlePlaySuccess(Message msg) {
    }

    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        // Registering this class lets surfaceCreated and surfaceDestroyed keep the player's
        // surface in step with the view.
        this.surfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(surfaceHolder);
        }
        this.surfaceHolder = surfaceHolder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (mEZPlayer != null) {
            // Detaches the player before the surface goes away, and clears the field so a later
            // start waits for a new surface.
            mEZPlayer.setSurfaceHold(null);
        }
        this.surfaceHolder = null;
    }

    public void exit() {
        // Skips stopping when playback is already stopped, then releases the player and closes
        // the view.
        if (2 != mStatus) {
            stopRealPlay();
        }
        if (mEZPlayer != null) {
            // Nulling the player after release makes the next startRealPlay create a new one.
            ORZActivity.getOpenSDK().releasePlayer(mEZPlayer);
            mEZPlayer = null;
        }
        view.finish();
    }

}

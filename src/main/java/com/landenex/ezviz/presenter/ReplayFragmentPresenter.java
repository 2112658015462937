/*
 * Drives up to four camera preview windows, each with its own EZPlayer, Handler, update timer and
 * play-status record, all held in parallel arrays indexed by window position. setCameras must run
 * first. It fixes how many windows are usable, marks the rest as having no device, and builds the
 * handlers, status records and touch listener that later calls index. startRealPlay creates or
 * reuses a player and attaches it to the window's handler and surface. The player's messages then
 * flow through MyHandler into the success, failure, quality, talk and PTZ handlers, which update
 * the view. The shared currentplay index picks the window that sound, quality, PTZ, talk, capture,
 * record and touch gestures act on.
 */
package com.landenex.ezviz.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.landenex.SmartHomeNew.ORZActivity;
import com.landenex.bathH.R;
import com.landenex.ezviz.utils.ActivityUtils;
import com.landenex.ezviz.utils.AudioPlayUtil;
import com.landenex.ezviz.utils.DataManager;
import com.landenex.ezviz.utils.EZUtils;
import com.landenex.ezviz.utils.PlayStatusInfo;
import com.landenex.ezviz.utils.SharedPreferenceUtil;
import com.landenex.ezviz.view.ReplayFragmentView;
import com.landenex.ezviz.widget.VerifyCodeInput;
import com.landenex.mode.EZDeviceInfo1;
import com.landenex.utils.EzSDKResult;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZConstants.EZRealPlayConstants;
import com.videogo.openapi.EZPlayer;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LogUtil;
import com.videogo.util.MediaScanner;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;
import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Presenter--1、2、3、4s监控界面
 */
public class ReplayFragmentPresenter extends BasePresenter<ReplayFragmentView> implements VerifyCodeInput.VerifyCodeInputListener {
    private static final String TAG = "ReplayFragment";
    /** 当前选中的播放页面 **/
    private int currentplay = -1;
    /** 设备可播放数量 **/
    private int canUserCount = 0;
    /** 当前弹出窗口的摄像头 **/
    private int currentPosition = 0;

    /** 播放窗口 **/
    private SurfaceHolder[] holders = new SurfaceHolder[4];
    /** EZPLAY监听消息 **/
    private Handler[] handles = new Handler[4];
    /** EZPLAYER **/
    private EZPlayer[] ezPlayers = new EZPlayer[4];
    /** 定时器 **/
    private Timer[] mUpdateTimer = new Timer[4];
    /** 设备集合 **/
    private ArrayList<EZDeviceInfo1> cameraDatas;
    /** 帧更新的定时器 **/
    private TimerTask[] mUpdateTimerTask = new TimerTask[4];
    /** 播放状态集合 **/
    private PlayStatusInfo[] playStatusInfos = new PlayStatusInfo[4];
    /** 4分屏或1分屏状态 **/
    private PlayStatusInfo[] four2OnePlayStatusInfos = new PlayStatusInfo[4];
    /** 触摸 **/
    private CustomTouchListener mRealPlayTouchListener = null;
    /** 设置帧更新 **/
    public static final int MSG_PLAY_UI_UPDATE = 200;
    /**
     * Path of the last recording begun by startRecord. stopRecord logs it and broadcasts it for
     * media scanning, so it keeps the previous path until the next recording starts.
     */
    String strRecordFile;

    public ReplayFragmentPresenter(Activity activity, ReplayFragmentView view) {
        super(activity, view);
        // Field initializers run before this body, including the mAudioPlayUtil = null declared
        // near the end of the class, so the value assigned here is the one that stays. Per-window
        // state stays empty until setCameras is called.
        mAudioPlayUtil = AudioPlayUtil.getInstance(activity.getApplication());
    }


    /**
     * 设置播放摄像头
     *
     * @param cameras 集合
     */
    public void setCameras(ArrayList<EZDeviceInfo1> cameras) {
        // The list is kept by reference, and index i of the list maps straight onto window
        // position i.
        this.cameraDatas = cameras;
        // A null or empty list leaves canUserCount, the handlers, the status records and the touch
        // listener untouched, so nothing is set up for playback.
        if (cameraDatas != null && cameraDatas.size() > 0) {
            canUserCount = cameraDatas.size();
            // Each window from the device count up to position 3 gets the no-device text and
            // setSurfaceViewDisable(j, false). With three cameras only window 3 gets them; with
            // four, none do.
            for (int j = canUserCount; j < 4; j++) {
                view.setRealPlayFailUI(j, context.getString(R.string.ez_no_device));
                view.setSurfaceViewDisable(j, false);
            }
            // Handlers must exist before any startRealPlay, because each player is given
            // handles[index] as its message target.
            initHandlers();
            initPlayStatusInfo();
            initTouch();//初始化触摸
        }
    }

    /**
     * 初始化视频触摸 单击 双击 缩放 拖动
     */
    private void initTouch() {
        // Every callback first checks that currentplay names a window that has a device. Gestures
        // on an unselected window or an empty one are therefore ignored.
        mRealPlayTouchListener = new CustomTouchListener() {
            @Override
            public void onSingleClick() {
                if (currentplay < 0 || currentplay >= canUserCount) {
                    return;
                }
                onRealPlaySvClick(currentplay);
            }

            @Override
            public boolean canDrag(int direction) {
                if (currentplay < 0 || currentplay >= canUserCount) {
                    return false;
                }
                // 3：正在播放
                if (playStatusInfos[currentplay].playStatus != 3) {
                    return false;
                }
                if (ezPlayers[currentplay] == null) {
                    return false;
                }
                // Directions 0 to 3 are allowed only when the selected camera reports PTZ support,
                // and only while it plays with a live player. Any other direction value is
                // refused.
                if (direction == 0 || 1 == direction) {
                    if (cameraDatas.get(currentplay).isSupportPTZ) {
                        return true;
                    }
                } else if (2 == direction || 3 == direction) {
                    if (cameraDatas.get(currentplay).isSupportPTZ) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean canZoom(float zRatio) {
                if (currentplay < 0 || currentplay >= canUserCount) {
                    return false;
                }
                // Zoom gestures are accepted only while the selected window has status 3
                // (playing).
                return (playStatusInfos[currentplay].playStatus == 3);
            }

            // Double taps are consumed without any action.
            @Override
            public void onDoubleClick(MotionEvent e) {
            }

            @Override
            public void onDrag(int direction, float xVelocity, float yVelocity) {
                if (currentplay < 0 || currentplay >= canUserCount) {
                    return;
                }
                LogUtil.debugLog(TAG, "onDrag:" + direction);
                if (ezPlayers[currentplay] != null) {
                    startDrag(direction, xVelocity, yVelocity);
                }
            }

            @Override
            public void onEnd(int direction) {
                LogUtil.debugLog(TAG, "onEnd:" + direction);
                if (currentplay < 0 || currentplay >= canUserCount) {
                    return;
                }
                // When a gesture ends, the drag is closed. The zoom gesture state is reset only
                // for cameras that report zoom support.
                if (ezPlayers[currentplay] != null) {
                    stopDrag(false);
                }
                if (ezPlayers[currentplay] != null && cameraDatas.get(currentplay).isSupportZoom) {
                    stopZoom(currentplay);
                }
            }

            @Override
            public void onZoom(float zRatio) {
                LogUtil.debugLog(TAG, "onZoom:" + zRatio);
                if (currentplay < 0 || currentplay >= canUserCount) {
                    return;
                }
                if (ezPlayers[currentplay] != null && cameraDatas.get(currentplay).isSupportZoom) {
                    startZoom(currentplay, zRatio);
                }
            }

            @Override
            public void onZoomChange(float zRatio, CustomRect realRect, CustomRect oRect) {
                LogUtil.debugLog(TAG, "onZoomChange:" + zRatio);
                if (currentplay < 0 || currentplay >= canUserCount) {
                    return;
                }
                // Cameras that report zoom support return here, so the display-region scaling
                // below is applied only to the other cameras, and only while they play.
                if (ezPlayers[currentplay] != null && cameraDatas.get(currentplay).isSupportZoom) {
                    return;
                }
                if (playStatusInfos[currentplay].playStatus == 3) {
                    // Ratios just above 1 are raised to 1.1; for example 1.04 becomes 1.1. Exactly
                    // 1 passes through unchanged, and setPlayScaleUI treats it as a reset to the
                    // full frame.
                    if (zRatio > 1 && zRatio < 1.1) {
                        zRatio = 1.1f;
                    }
                    setPlayScaleUI(currentplay, zRatio, realRect, oRect);
                }
            }
        };
    }
    /**
     * 初始化播放状态集合
     */
    private void initPlayStatusInfo() {
        //设置播放窗口为未开始
        for (int i = 0; i < canUserCount; i++) {
            // Only windows that have a device get records. Positions at or beyond canUserCount
            // stay null, which is why the touch callbacks and startRealPlay check against
            // canUserCount first. In four2OnePlayStatusInfos only playStatus is used, as the
            // marker for on4FrameChanged.
            playStatusInfos[i] = new PlayStatusInfo();
            four2OnePlayStatusInfos[i] = new PlayStatusInfo();
        }
    }
    /**
     * 初始化播放消息
     */
    private void initHandlers() {
        for (int i = 0; i < canUserCount; i++) {
            // new Handler(Callback) binds to the calling thread's Looper, so setCameras must run
            // on a thread that has one. Each callback carries its window position, so messages
            // from that window's player reach the right status record and view slot.
            handles[i] = new Handler(new MyHandler(i));
        }
    }
    /***********************************************************************************
     *
     * @Method 播放监听
     ************************************************************************************/
    class MyHandler implements Handler.Callback {
        int position = -1;

        public MyHandler(int position) {
            this.position = position;
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (context.isFinishing()) {
                return false;
            }
            switch (msg.what) {
                // Posted once per second by the timer task from startUpdateTimer, and only between
                // play success and stop.
                case MSG_PLAY_UI_UPDATE:
                    //检查流量统计
                    checkRealPlayFlow(position);
                    //动态跟新界面中的时间
                    view.updateRecordTime();
                    break;
                case EZRealPlayConstants.MSG_GET_CAMERA_INFO_SUCCESS:
                    // Loading progress moves through 20, 40, 60 and 80 as the SDK reports its
                    // connection stages. startRealPlay sets 0 before any of these messages can be
                    // handled.
                    view.updateLoadingProgress(position, 20);
                    break;
                case EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS:
                    //播放成功
                    handlePlaySuccess(position, msg);
                    break;
                case EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL:
                    //消息监听--播放失败
                    handlePlayFail(position, msg.obj);
                    break;
                case EZRealPlayConstants.MSG_SET_VEDIOMODE_SUCCESS:
                    handleSetVedioModeSuccess(position);
                    break;
                case EZRealPlayConstants.MSG_SET_VEDIOMODE_FAIL:
                    handleSetVedioModeFail(position, msg.arg1);
                    break;
                case EZRealPlayConstants.MSG_REALPLAY_VOICETALK_SUCCESS:
                    handleVoiceTalkSucceed(position);
                    break;
                case EZRealPlayConstants.MSG_REALPLAY_VOICETALK_FAIL:
                    handleVoiceTalkFailed(position, (ErrorInfo) msg.obj);
                    break;
                case EZRealPlayConstants.MSG_REALPLAY_VOICETALK_STOP:
                    handleVoiceTalkStoped(position, false);
                    break;
                case EZRealPlayConstants.MSG_PTZ_SET_FAIL:
                    handlePtzControlFail(position, msg);
                    break;
                case EZRealPlayConstants.MSG_REALPLAY_PLAY_START:
                    view.updateLoadingProgress(position, 40);
                    break;
                case EZRealPlayConstants.MSG_REALPLAY_CONNECTION_START:
                    view.updateLoadingProgress(position, 60);
                    break;
                case EZRealPlayConstants.MSG_REALPLAY_CONNECTION_SUCCESS:
                    view.updateLoadingProgress(position, 80);
                    break;
                // These four codes only reset the PTZ direction indicator, passing -1 and the code
                // from arg1. handlePtzControlFail passes over the same codes without a toast.
                case 380515:
                case 380516:
                case 380517:
                case 380518:
                    view.setPtzDirectionIv(-1, msg.arg1);
                    break;
                default:
                    break;
            }
            return false;
        }


    }
    /**
     * 设置流量监听
     */
    private void checkRealPlayFlow(int position) {
        // The raw stream count is shown unchanged. It is stored divided by 1024 twice: 3,145,728
        // becomes 3.0, and stopUpdateTimer persists that value as the flow total. endTime is
        // refreshed on every tick.
        if (ezPlayers[position] != null) {
            long streamFlow = ezPlayers[position].getStreamFlow();
            view.showStreamFlow(position, streamFlow);
            playStatusInfos[position].flowCount = streamFlow / 1024.0F / 1024.0F;
            playStatusInfos[position].endTime = System.currentTimeMillis();
        }
    }
    /**
     * 1-4分之一显示
     *
     * @param mPlayScale 缩放级别
     */
    public void setPlayScaleUI(float mPlayScale, CustomRect mRealRect, CustomRect mOutRect) {
        // Public entry that applies the scale to the currently selected window.
        setPlayScaleUI(currentplay, mPlayScale, mRealRect, mOutRect);
    }
    /**
     * 设置缩放
     *
     * @param position   窗口位置
     * @param mPlayScale 缩放大小
     */
    private void setPlayScaleUI(int position, float mPlayScale, CustomRect mRealRect, CustomRect mOutRect) {
        if (position < 0 || position > 4) {
            return;
        }
        // A scale of 1 turns region display off once; further calls at 1 return early because the
        // stored scale already matches. For any other scale the region is reapplied on every call,
        // since the rectangles change while the scale stays the same.
        if (mPlayScale == 1) {
            if (playStatusInfos[position].mPlayScale == mPlayScale) {
                return;
            }
            try {
                if (ezPlayers[position] != null) {
                    // Passing false with null rectangles switches the player back to showing the
                    // whole frame.
                    ezPlayers[position].setDisplayRegion(false, null, null);
                }
            } catch (BaseException e) {
                e.printStackTrace();
            }
        } else {
            if (playStatusInfos[position].mPlayScale == mPlayScale) {
                try {
                    if (ezPlayers[position] != null) {
                        ezPlayers[position].setDisplayRegion(true, mRealRect, mOutRect);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                }
                return;
            }
            //根据缩放的规则，设置截取视频的位置与大小
            try {
                //根据视频有效显示区域和设置的显示区域设置视频截取区域
                if (ezPlayers[position] != null) {
                    ezPlayers[position].setDisplayRegion(true, mRealRect, mOutRect);
                }
            } catch (BaseException e) {
                e.printStackTrace();
            }

        }
        // Only a changed scale reaches this line. Repeated calls at the same scale return earlier.
        playStatusInfos[position].mPlayScale = mPlayScale;
    }

    /**
     * 手势开始
     *
     * @param zoomScale 缩放比例
     */
    private void startZoom(int position, float zoomScale) {
        if (ezPlayers[position] == null) {
            return;
        }
        // mZoomScale holds the ratio seen when a gesture began, and 0 means no gesture is active.
        // Crossing 1.01 in either direction ends the gesture. For example, a stored 1.3 and a new
        // 0.9 reset it to 0, and then 0.9 starts a fresh gesture.
        if (playStatusInfos[position].mZoomScale != 0) {
            boolean isStartedFlag = (playStatusInfos[position].mZoomScale > 1.01);
            boolean isStartedTmp = (zoomScale > 1.01);
            if (isStartedFlag != isStartedTmp) {
                LogUtil.debugLog(TAG, "startZoom stop:" + playStatusInfos[position].mZoomScale);
                playStatusInfos[position].mZoomScale = 0;
            }
        }
        // A ratio of 0 never starts a gesture, and a gesture that is already running keeps its
        // first ratio.
        if (zoomScale != 0) {
            if (playStatusInfos[position].mZoomScale == 0) {//第一次进入
                playStatusInfos[position].mZoomScale = zoomScale;
                LogUtil.debugLog(TAG, "startZoom start:" + playStatusInfos[position].mZoomScale);
            }
        }
    }
    /**
     * 手势结束
     */
    private void stopZoom(int position) {
        if (ezPlayers[position] == null) {
            return;
        }
        if (playStatusInfos[position].mZoomScale != 0) {
            LogUtil.debugLog(TAG, "stopZoom stop:" + playStatusInfos[position].mZoomScale);
            // Resetting to 0 makes the next onZoom record its ratio as a new gesture start.
            playStatusInfos[position].mZoomScale = 0;
        }
    }
    /**
     * 播放区域点击事件
     */
    private void onRealPlaySvClick(int index) {
        if (ezPlayers[index] == null) {
            return;
        }
        if (cameraDatas.get(index).getStatus() != 1) {
            return;
        }
    }
    /**
     * 开始预览
     */
    public void startRealPlay(int index) {
        // currentPosition is set before any check. onInputVerifyCode then retries this same window
        // even when this call returns early.
        currentPosition = index;
        LogUtil.debugLog(TAG, "startRealPlay");
        if (index < 0 || index >= canUserCount) {
            return;
        }
        //已经播放或者正在播放就不管
        if (playStatusInfos[index].playStatus == 1
                || playStatusInfos[index].playStatus == 3) {
            return;
        }
        //检测网络
        if (!ConnectionDetector.isNetworkAvailable(context)) {
            view.setRealPlayFailUI(index, context.getString(R.string.realplay_play_fail_becauseof_network));
            return;
        }

        EZDeviceInfo1 cameraInfo = cameraDatas.get(index);

        // Status values as used here: 1 is loading, 2 is stopped, 3 is playing (set on the success
        // message), 4 is paused by realPlyPause. Setting 1 before the player exists means a second
        // call for this window returns early at the check above; a failed creation ends as a failed
        // play, which sets 2 again.
        playStatusInfos[index].playStatus = 1;
        view.setRealPlayLoadingUI(index);
        // With a null entry no player is started. The status stays 1 until stopRealPlay or
        // realPlyPause changes it.
        if (cameraInfo != null) {
            // ezOpenSDK场景下使用EZPlayer对象
            if (ezPlayers[index] == null) {
                Log.i(TAG, "cameraInfo.getDeviceSerial():" + cameraInfo.getDeviceSerial() + " cameraInfo.getCameraNo():" + cameraInfo.getCameraInfoList().get(0).getCameraNo());
                try {
                    // Creation errors are only printed. The null check below turns them into a
                    // failed play.
                    ezPlayers[index] = ORZActivity.getOpenSDK().createPlayer(cameraInfo.getDeviceSerial(), cameraInfo.getCameraInfoList().get(0).getCameraNo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (ezPlayers[index] == null) {
                Log.i(TAG, "EZPlay==null");
                // Passing null makes the error code 0, which falls through to the generic
                // play-failure text.
                handlePlayFail(index, null);
                return;
            }
            // Encrypted devices get their cached verify code before starting. If play fails with
            // 400035 or 400036, updateRealPlayFailUI clears that code and opens the input dialog.
            if (cameraInfo.getIsEncrypt() == 1) {
                ezPlayers[index].setPlayVerifyCode(DataManager.getInstance().getDeviceSerialVerifyCode(cameraInfo.getDeviceSerial()));
            }
            // Handler and surface are attached again on every start. The holder can be null if the
            // surface does not exist yet, and surfaceCreated attaches it later.
            ezPlayers[index].setHandler(handles[index]);
            ezPlayers[index].setSurfaceHold(holders[index]);
            // The result is not returned here. Progress, success and failure arrive later as
            // messages on handles[index].
            ezPlayers[index].startRealPlay();
        }
        //更新视频解密界面： 0 正在准备界面
        view.updateLoadingProgress(index, 0);
    }

    private void EditVerify(final int index) {
    }

    /**
     * 停止预览
     */
    public void stopRealPlay(int index) {
        LogUtil.debugLog(TAG, "stopRealPlay");
        // Status 2 is set first, so stopAllRealPlay skips the window afterwards and startRealPlay
        // accepts it again. Both user stops and failures pass through here. index must be below
        // canUserCount, since handles[index] and the camera entry are used.
        playStatusInfos[index].playStatus = 2;
        if (ezPlayers[index] != null) {
            ezPlayers[index].stopRealPlay();
        }
        // stopUpdateTimer runs even if the timer never started, as after a failed play, so the
        // flow figures are still saved.
        view.setRealPlayStopUI(index);
        //停止流量统计的定时器
        stopUpdateTimer(index);

    }
    /**
     * 停止拖动--云台控制
     */
    public void stopDrag(boolean needStop) {

    }
    /**
     * 滑动云台
     *
     * @param direction 方向
     * @param xVelocity x值
     * @param yVelocity y值
     */
    public void startDrag(final int direction, float xVelocity, float yVelocity) {

    }


    /**
     * 开启流量统计定时器
     */
    private void startUpdateTimer(int index) {
        // The start time is saved per device serial and first camera number, and only when the
        // device lists at least one camera.
        if (cameraDatas.get(index).getCameraInfoList() != null && cameraDatas.get(index).getCameraInfoList().size() > 0) {
            SharedPreferenceUtil preferenceUtil = new SharedPreferenceUtil(context);
            preferenceUtil.saveRealPlayStartTime(cameraDatas.get(index).getDeviceSerial()
                    , cameraDatas.get(index).getCameraInfoList().get(0).getCameraNo(), System.currentTimeMillis());//记录开始播放时间
        }
        // A new Timer is made on each call. It fires at once and then every 1000 ms on its own
        // thread, so the task only posts a message and all view work happens on the handler's
        // thread.
        mUpdateTimer[index] = new Timer();
        mUpdateTimerTask[index] = new TimerTask() {
            @Override
            public void run() {
                handles[index].sendEmptyMessage(MSG_PLAY_UI_UPDATE);
            }
        };
        mUpdateTimer[index].schedule(mUpdateTimerTask[index], 0, 1000);
    }
    /**
     * 停止播放流量
     */
    private void stopUpdateTimer(int index) {
        // Pending tick messages are removed first, so a late update cannot show a flow value after
        // the reset to 0 at the end.
        handles[index].removeMessages(MSG_PLAY_UI_UPDATE);
        if (mUpdateTimer[index] != null) {
            mUpdateTimer[index].cancel();
            mUpdateTimer[index] = null;
        }

        if (mUpdateTimerTask[index] != null) {
            mUpdateTimerTask[index].cancel();
            mUpdateTimerTask[index] = null;
        }

        // Flow total, end time and an SDK flow report are written against the device's first
        // camera, using whatever flowCount the last tick stored.
        if (cameraDatas.get(index).getCameraInfoList() != null && cameraDatas.get(index).getCameraInfoList().size() > 0) {
            //流量
            SharedPreferenceUtil preferenceUtil = new SharedPreferenceUtil(context);
            preferenceUtil.saveRealplayStreamFlow(cameraDatas.get(index).getDeviceSerial()
                    , cameraDatas.get(index).getCameraInfoList().get(0).getCameraNo(), playStatusInfos[index].flowCount);//记录流量
            preferenceUtil.saveRealPlayEndTime(cameraDatas.get(index).getDeviceSerial()
                    , cameraDatas.get(index).getCameraInfoList().get(0).getCameraNo(), System.currentTimeMillis());//记录停止播放时间
            //流量统计 SDK
            EzSDKResult.sendStreamFlow(context, cameraDatas.get(index).getDeviceSerial(), cameraDatas.get(index).getCameraInfoList().get(0).getCameraNo());
        }
        view.showStreamFlow(index, 0);
    }
    @Override
    public void onInputVerifyCode(String verifyCode) {
        // Called by the verify dialog. The code is cached for the device at currentPosition, the
        // window whose start ran last, and play is tried again there. That window's status is 2
        // after the failure, so the retry passes the start checks.
        DataManager.getInstance().setDeviceSerialVerifyCode(cameraDatas.get(currentPosition).getDeviceSerial(), verifyCode);
        startRealPlay(currentPosition);
    }
    //云台控制失败处理
    private void handlePtzControlFail(int position, Message msg) {
        LogUtil.debugLog(TAG, "handlePtzControlFail:" + msg.arg1);
        // Each code in arg1 maps to a toast. The listed codes with no toast are ignored, and any
        // code not listed gets the generic PTZ failure text.
        switch (msg.arg1) {
            case 380500:
                Utils.showToast(context, R.string.camera_lens_too_busy, msg.arg1);
                break;
            case 380501:
            case 380509:
            case 380513:
            case 380515:
            case 380516:
            case 380517:
            case 380518:
                break;
            case 380502:
                Utils.showToast(context, R.string.ptz_control_timeout_cruise_track_failed, msg.arg1);
                break;
            case 380503:
                Utils.showToast(context, R.string.ptz_preset_invalid_position_failed, msg.arg1);
                break;
            case 380504:
                Utils.showToast(context, R.string.ptz_preset_current_position_failed, msg.arg1);
                break;
            case 380505:
                Utils.showToast(context, R.string.ptz_preset_sound_localization_failed, msg.arg1);
                break;
            case 380506:
                Utils.showToast(context, R.string.ptz_is_preseting, msg.arg1);
                break;
            case 380507:
            case 380508:
            case 380512:
                Utils.showToast(context, R.string.ptz_operation_too_frequently, msg.arg1);
                break;
            case 380510:
                Utils.showToast(context, R.string.ptz_preset_exceed_maxnum_failed, msg.arg1);
                break;
            case 380511:
                Utils.showToast(context, R.string.ptz_privacying_failed, msg.arg1);
                break;
            case 380514:
                Utils.showToast(context, R.string.ptz_mirroring_failed, msg.arg1);
                break;
            default:
                Utils.showToast(context, R.string.ptz_operation_failed, msg.arg1);
                break;
        }
    }
    /**
     * 设置播放失败界面
     */
    private void setRealPlayFailUI(int position, String str) {
        view.setRealPlayFailUI(position,str);
    }
    /**
     * 视频播放失败消息监听
     *
     * @param obj 错误代码消息
     */
    private void handlePlayFail(int position, Object obj) {
        // errorCode stays 0 when no ErrorInfo is given, as when startRealPlay could not create a
        // player.
        int errorCode = 0;
        if (obj != null) {
            ErrorInfo errorInfo = (ErrorInfo) obj;
            errorCode = errorInfo.errorCode;
            LogUtil.debugLog(TAG, "handlePlayFail:" + errorInfo.errorCode + "  " + errorInfo.description + " " + errorInfo.toString());
        }

        // Stopping first resets the status to 2 and ends the timer, so the failure UI is applied
        // after the stop UI.
        stopRealPlay(position);
        updateRealPlayFailUI(position, errorCode);
    }
    /**
     * 刷新异常界面
     *
     * @param index        界面位置
     * @param errorCode 错误码
     */
    private void updateRealPlayFailUI(int index, int errorCode) {
        // 错误信息与SDK开发文档里的"错误码表"一致，开发者可以自己定义错误提示文字

        LogUtil.i(TAG, "updateRealPlayFailUI: errorCode:" + errorCode);
        // errorStr stays null only on the branches that return early, so the empty check at the
        // end never suppresses a mapped message.
        String errorStr = null;
        switch (errorCode) {
            case 101011:
                errorStr = Utils.getErrorTip(context, R.string.check_feature_code_fail, errorCode);
                break;
            case 120005:
                errorStr = Utils.getErrorTip(context, R.string.check_feature_code_fail, errorCode);
                break;
            case 380045:
                errorStr = context.getString(R.string.remoteplayback_over_link);
                break;
            case 400034:
                errorStr = context.getString(R.string.realplay_fail_connect_device);
                break;
            case 400035:
            // These codes clear the cached verify code and open the input dialog with this
            // presenter as listener. Its callback retries startRealPlay, and no failure text is
            // set here.
            case 400036:
                DataManager.getInstance().setDeviceSerialVerifyCode(cameraDatas.get(index).getDeviceSerial(), null);
                //显示验证码输入框
                VerifyCodeInput.VerifyCodeInputDialog(context, this).show();
                return;
            case 400901:
                errorStr = context.getString(R.string.realplay_fail_device_not_exist);
                break;
            case 400902:
                // This code sends the user back to login and leaves the window's failure text
                // unset.
                ActivityUtils.goToLoginAgain(context);
                return;
            case 400903:
                errorStr = "请在萤石客户端关闭终端绑定";
                break;
            default:
                //其他错误
                errorStr = Utils.getErrorTip(context, R.string.realplay_play_fail, errorCode);
                break;
        }
        if (!TextUtils.isEmpty(errorStr)) {
            setRealPlayFailUI(index, errorStr);
        }
    }
    /**
     * 视频播放成功消息监听
     *
     * @param msg 弹窗消息
     */
    private void handlePlaySuccess(int index, Message msg) {

        // Status 3 lets zoom and drag gestures through, lets a quality change restart the window,
        // and marks the window for on4FrameChanged and stopAllRealPlay. openSound(index, true)
        // sets isSoundOpen to true on every success.
        playStatusInfos[index].playStatus = 3;
        //打开声音
        openSound(index, true);
        // The toolbar is enabled using this window's device capabilities, after which the timer
        // starts per-second flow updates.
        setAllOperateEnable(index, true);
        //播放界面更新--显示播放的视图
        view.handlePlaySuccess(index);
        //开启流量统计定时器
        startUpdateTimer(index);
    }
    /**
     * 对讲失败消息监听
     *
     * @param error
     */
    private void handleVoiceTalkFailed(int index, ErrorInfo error) {
        // error must not be null. The talk popup is closed before the toast. The grouped and
        // default cases pass the code to showToast, while 400901, 400904 and 400905 do not.
        LogUtil.debugLog(TAG, "Talkback failed. " + error.errorCode + error.toString());
        view.closeTalkPopupWindow(true, false);
        switch (error.errorCode) {
            case 360001:
            case 360002:
            case 361001:
            case 361002:
                Utils.showToast(context, R.string.realplay_play_talkback_request_timeout, error.errorCode);
                break;
            case 382101:
            case 382102:
            case 382103:
                Utils.showToast(context, R.string.realplay_play_talkback_network_exception, error.errorCode);
                break;
            case 400901:
                Utils.showToast(context, R.string.realplay_fail_device_not_exist);
                break;
            case 400904:
                Utils.showToast(context, R.string.realplay_play_talkback_fail_ison);
                break;
            case 400905:
                Utils.showToast(context, R.string.realplay_play_talkback_fail_privacy);
                break;

            default:
                Utils.showToast(context, R.string.realplay_play_talkback_fail, error.errorCode);
                break;
        }
    }
    /**
     * 对讲停止监听
     *
     * @param auto
     */
    private void handleVoiceTalkStoped(int index, boolean auto) {
        // Sound is restored to the window's isSoundOpen choice after talk ends, because
        // startVoiceTalk closed it. This only happens while the window plays and has a player.
        view.handleVoiceTalkStoped(auto);
        //结束对讲重新打开声音 , 播放器打开声音
        if (playStatusInfos[index].playStatus == 3) {
            if (ezPlayers[index] != null) {
                if (playStatusInfos[index].isSoundOpen) {
                    ezPlayers[index].openSound();
                } else {
                    ezPlayers[index].closeSound();
                }

            }
        }
    }
    /**
     * 设置视频模式失败
     *
     * @param index   播放位置
     * @param errorID 错误codeID
     */
    private void handleSetVedioModeFail(int index, int errorID) {
        // Reached with arg1 0 from setQualityMode, because its failure message carries no code.
        view.closeWaitDialog();
        Utils.showToast(context, R.string.realplay_set_vediomode_fail, errorID);
    }
    /**
     * 设置视频模式成功
     *
     * @param index 播放位置
     */
    private void handleSetVedioModeSuccess(int index) {
        //清晰度显示
        view.setQualityStatus(playStatusInfos[index].videoLevel);
        // A playing window is restarted so the new level takes effect. stopRealPlay sets status 2
        // so the following start passes its checks. The 500 ms sleep blocks the handler's thread
        // for that time.
        view.closeWaitDialog();
        if (playStatusInfos[index].playStatus == 3) {
            stopRealPlay(index);
            SystemClock.sleep(500);
            startRealPlay(index);
        }
    }

    /**
     * 视频设置画质处理
     *
     * @param mode 码流模式
     */
    public void setQualityMode(final EZConstants.EZVideoLevel mode) {
        // currentplay must name a window with a status record. Asking for the level already stored
        // returns at once.
        if (playStatusInfos[currentplay].videoLevel == mode) {
            //当前画质相同，不用设置
            return;
        }
        if (!ConnectionDetector.isNetworkAvailable(context)) {
            Utils.showToast(context, R.string.realplay_set_fail_network);
            return;
        }
        if (ezPlayers[currentplay] != null) {
            //弹出菊花
            view.showWaitDialog(context.getString(R.string.setting_video_level));
            // index is copied so the background thread keeps working on this window even if the
            // selection changes meanwhile.
            final int index = currentplay;
            // setVideoLevel runs on a worker thread. The result comes back as a message on the
            // window's handler, so closing the dialog and restarting happen on the handler's
            // thread.
            new Thread() {
                public void run() {
                    try {
                        ORZActivity.getOpenSDK().setVideoLevel(cameraDatas.get(index).getDeviceSerial(), cameraDatas.get(index).getCameraInfoList().get(0).getCameraNo(), mode.getVideoLevel());
                        playStatusInfos[index].videoLevel = mode;
                        Message msg=Message.obtain();
                        msg.what=EZRealPlayConstants.MSG_SET_VEDIOMODE_SUCCESS;
                        handles[index].sendMessage(msg);
                        LogUtil.i(TAG, "setQualityMode success");
                    } catch (BaseException e) {
                        // On failure the stored level falls back to VIDEO_LEVEL_FLUNET, so the
                        // next request for that level returns without calling the SDK.
                        playStatusInfos[index].videoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET;
                        e.printStackTrace();
                        Message msg=Message.obtain();
                        msg.what=EZRealPlayConstants.MSG_SET_VEDIOMODE_FAIL;
                        handles[index].sendMessage(msg);
                        LogUtil.i(TAG, "setQualityMode fail");
                    }
                }
            }.start();
        }
    }

    /***********************************************************************************
     *
     * @Method 云台操作
     ************************************************************************************/
    public void ptzOption(final EZConstants.EZPTZCommand command, final EZConstants.EZPTZAction action) {
        // index is captured on the calling thread, so the command goes to the window selected when
        // ptzOption was called.
        final int index = currentplay;

        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean result = false;
                try {
                    // The result is only logged; a failure goes to the window's handler as message
                    // 124 with its error code, which handlePtzControlFail turns into toasts.
                    result = ORZActivity.getOpenSDK().controlPTZ(
                            cameraDatas.get(index).getDeviceSerial(),
                            cameraDatas.get(index).getCameraInfoList().get(0).getCameraNo(),
                            command,
                            action,
                            1);

                } catch (BaseException e) {
                    e.printStackTrace();
                    // The exception's object is cast to ErrorInfo, and its errorCode is carried in
                    // arg1 for handlePtzControlFail.
                    handles[index].obtainMessage(EZRealPlayConstants.MSG_PTZ_SET_FAIL, ((ErrorInfo) e.getObject()).errorCode, 0).sendToTarget();
                }
                LogUtil.i(TAG, "controlPTZ ptzCtrl result: " + result);
            }
        }).start();

    }
    /**
     * 语音对讲LOGIC--开始录入语音和关闭声音
     * 1、扬声器和对讲功能不能同时使用
     * 2、开启对讲经行状态关闭扬声器
     */
    public void startVoiceTalk() {
        if (currentplay < 0 || currentplay > canUserCount)
            return;

        // handleVoiceTalkStoped later reopens or keeps closed the player's sound according to
        // isSoundOpen.
        LogUtil.debugLog(TAG, "startVoiceTalk");
        if (ezPlayers[currentplay] == null) {
            LogUtil.debugLog(TAG, "EZPlaer is null");
            return;
        }
        if (cameraDatas.get(currentplay) == null) {
            return;
        }
        Utils.showToast(context, R.string.start_voice_talk);
        if (ezPlayers[currentplay] != null) {
            ezPlayers[currentplay].closeSound();
        }
        ezPlayers[currentplay].startVoiceTalk();
    }

    public void setVoiceTalkStatus(boolean enable) {
        // No bounds or null check is made here, so currentplay must name a window that has a
        // player.
        ezPlayers[currentplay].setVoiceTalkStatus(enable);
    }

    /**
     * 停止语音
     */
    public void stopVoiceTalk() {
        if (currentplay < 0 || currentplay >= canUserCount)
            return;
        if (cameraDatas.get(currentplay) == null) {
            return;
        }
        if (ezPlayers[currentplay] == null) {
            return;
        }
        LogUtil.debugLog(TAG, "stopVoiceTalk");
        ezPlayers[currentplay].stopVoiceTalk();
    }
    /**
     * 设置当前选中的播放窗口
     */
    public void setCurrentPlay(int currentplay) {
        // The view's operations are stopped and the new index is stored even when it is out of
        // range, so later actions keyed on currentplay see that value.
        view.stopOperate();//停止所有操作
        this.currentplay = currentplay;
        if (this.currentplay < 0 || currentplay >= 4) {
            return;
        }
        // A position with no device disables the toolbar and hides the operate bar, leaving the
        // title as it was.
        if (currentplay >= canUserCount) {//超出集合
            //无法播放时处理方法
            view.setPlayEnable(false);
            view.setSoundEnable(false);
            view.setQualityEnable(false);
            view.setOperateVisible(false);
            view.setFullOperateEnable(false);
        } else {
            view.setTitleName(cameraDatas.get(currentplay).getDeviceName());
            view.setPlayEnable(true);
            view.setOperateVisible(true);
            view.setFullOperateEnable(true);
            view.setSoundStatus(playStatusInfos[currentplay].isSoundOpen);
            view.setQualityStatus(playStatusInfos[currentplay].videoLevel);
            view.setOperateStatus(cameraDatas.get(currentplay).isSupportPTZ, cameraDatas.get(currentplay).isSupportTalk);
            // Only a playing window gets an enabled toolbar. A loading, stopped or paused one
            // shows the stopped state.
            if (playStatusInfos[currentplay].playStatus == 3) {//处理播放被点击的状态
                view.setPlayStatus(true);//当前状态是播放状态
                setAllOperateEnable(currentplay, true);//设置所有操作可用
            } else {
                setAllOperateEnable(currentplay, false);//设置所有操作不可用
                view.setPlayStatus(false);//当前状态是停止状态
            }
        }
    }
    /**
     * 设置所有的操作栏可用
     *
     * @param flag
     */
    private void setAllOperateEnable(int executeIndex, boolean flag) {

        // Enabling sets PTZ from isSupportPTZ and turns talk on for any capability other than
        // EZTalkbackNoSupport. Disabling turns all six controls off whatever the device supports.
        if (flag) {
            EZDeviceInfo1 cameraRes = cameraDatas.get(executeIndex);
            view.setCaptureEnable(true);
            view.setRecordEnable(true);
            view.setSoundEnable(true);
            view.setQualityEnable(true);
            view.setPTZViewEnable(cameraRes.isSupportPTZ);//云台控制
            view.setTalkViewEnable(cameraRes.isSupportTalk != EZConstants.EZTalkbackCapability.EZTalkbackNoSupport.getCapability());
        } else {
            view.setCaptureEnable(false);
            view.setRecordEnable(false);
            view.setSoundEnable(false);
            view.setQualityEnable(false);
            view.setPTZViewEnable(false);
            view.setTalkViewEnable(false);
        }
    }

    /**
     * 播放状态下，打开音频
     */
    private void setRealPlaySound(final int index) {
        // Applies the stored isSoundOpen flag to the player and logs the SDK's return value.
        // Nothing happens to the player when the window has none.
        if (ezPlayers[index] != null) {
            if (playStatusInfos[index].isSoundOpen) {
                Log.i(TAG, "open sound--" + ezPlayers[index].openSound());
            } else {
                Log.i(TAG, "close sound--" + ezPlayers[index].closeSound());
            }
        }
    }

    /**
     * 声音是否打开
     *
     * @param openSound false代表关闭，true代表打开
     */
    public void openSound(final int position, final boolean openSound) {
        // The flag is stored before it is applied, so handleVoiceTalkStoped can restore it later.
        // The view's sound state always follows the requested value.
        if (openSound) {
            playStatusInfos[position].isSoundOpen = true;
            setRealPlaySound(position);
        } else {
            playStatusInfos[position].isSoundOpen = false;
            setRealPlaySound(position);
        }
        view.setSoundStatus(openSound);
    }
    /**
     * 声音是否打开
     *
     * @param openSound false代表关闭，true代表打开
     */
    public void OnSoundClick(boolean openSound) {
        // Acts on the selected window, which must have a status record.
        openSound(currentplay, openSound);
    }

    /**
     * 四分屏状态
     *
     * @param isFourFrame true 四分屏状态 false 单屏状态
     */
    public void on4FrameChanged(boolean isFourFrame) {
        if (currentplay >= 4 || currentplay < 0) {
            return;
        }
        // Going to one window stops every other playing window and marks it 3 in
        // four2OnePlayStatusInfos. Going back to four restarts just those marked windows. Example:
        // windows 0 and 2 play with 0 selected; one-window mode stops 2, and four-window mode
        // restarts only 2.
        if (isFourFrame) {
            view.showfourFrame();
            for (int i = 0; i < canUserCount; i++) {
                if (four2OnePlayStatusInfos[i].playStatus == 3) {
                    // The mark is cleared before the restart, so a later return to four windows
                    // does not start it again.
                    four2OnePlayStatusInfos[i].playStatus = 0;
                    startRealPlay(i);
                }
            }
        } else {
            view.showOneFrame(currentplay);
            for (int i = 0; i < canUserCount; i++) {
                if (i == currentplay) {
                    continue;
                }
                if (playStatusInfos[i].playStatus == 3) {
                    four2OnePlayStatusInfos[i].playStatus = 3;
                    stopRealPlay(i);
                }

            }
        }
    }
    /**
     * 播放窗口Surface回调
     */
    class MySurfaceHolder implements SurfaceHolder.Callback {
        int position = -1;

        public MySurfaceHolder(int position) {
            this.position = position;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The holder goes to an existing player and is also kept in holders, so startRealPlay
            // can attach it to a player created later.
            if (ezPlayers[position] != null) {
                ezPlayers[position].setSurfaceHold(holder);
            }
            holders[position] = holder;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // On destroy the player is detached before the slot is cleared, so a start made before
            // the next surfaceCreated attaches null.
            if (ezPlayers[position] != null) {
                ezPlayers[position].setSurfaceHold(null);
            }
            holders[position] = null;
        }
    }
    public void setHolder(int position, SurfaceHolder holder) {
        // The holder is stored at once so a start can use it even if the surface already exists.
        // Each call adds one more callback, so repeated calls for one window register several.
        holders[position] = holder;
        holders[position].addCallback(new MySurfaceHolder(position));
    }
    /**
     * 停止所有播放窗口
     */
    public void stopAllRealPlay() {
        for (int i = 0; i < canUserCount; i++) {
            // Only loading (1) or playing (3) windows are stopped. Stopped and paused windows are
            // left as they are.
            if (playStatusInfos[i].playStatus == 1 || playStatusInfos[i].playStatus == 3) {
                stopRealPlay(i);
            }
        }
    }
    /**
     * 播放界面的按钮是否点击
     *
     * @param start：true// 当前播放 false--暂停播放
     */
    public void onPlayClick(boolean start) {
        if (currentplay >= 4 || currentplay < 0) {
            return;
        }
        // Starting relies on startRealPlay's own checks. Stopping disables the toolbar before
        // stopRealPlay resets the window.
        if (start) {
            startRealPlay(currentplay);
        } else {
            setAllOperateEnable(currentplay, false);
            stopRealPlay(currentplay);
        }
    }
    /**
     * 退出时停止所有播放
     */
    public void exit() {
        // Playback stops first, which saves flow figures through stopUpdateTimer. Each player is
        // then released and its slot cleared, so a later startRealPlay creates a new one.
        stopAllRealPlay();
        for (int i = 0; i < canUserCount; i++) {
            if (ezPlayers[i] != null) {
                ORZActivity.getOpenSDK().releasePlayer(ezPlayers[i]);
                ezPlayers[i] = null;
            }
        }
    }

    public View.OnTouchListener getsTouchListener() {
        // Built here if setCameras has not built it yet. Its callbacks read currentplay and
        // canUserCount when a touch happens, not when the listener is made.
        if (mRealPlayTouchListener == null) {
            initTouch();
        }
        return mRealPlayTouchListener;
    }

    /**
     * 启动截图.
     */
    public void capturePic() {
        // Both storage checks run on the calling thread before the capture thread starts, so their
        // toasts appear there.
        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(context, R.string.remoteplayback_SDCard_disable_use);
            return;
        }

        // 剩余空间至少10MB
        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            Utils.showToast(context, R.string.remoteplayback_capture_fail_for_memory);
            return;
        }
        if (ezPlayers[currentplay] != null) {
            new Thread() {
                @Override
                public void run() {
                    Bitmap finalBmp = ezPlayers[currentplay].capturePicture();
                    try {
                        if (finalBmp != null) {
                            mAudioPlayUtil.playAudioFile(AudioPlayUtil.CAPTURE_SOUND);
                            Date date = new Date();
                            // %tY, %tm, %td, %tH, %tM and %tS give a four-digit year and two-digit
                            // month, day, hour, minute and second, joined with no separator. Two
                            // captures in the same second therefore get the same path.
                            final String path = Environment.getExternalStorageDirectory().getPath() +"/Ortron/"
                                    + String.format("%tY", date) + String.format("%tm", date)
                                    + String.format("%td", date) + String.format("%tH", date)
                                    + String.format("%tM", date) + String.format("%tS", date) + ".jpg";
                            if (TextUtils.isEmpty(path)) {
                                finalBmp.recycle();
                                return;
                            }
                            EZUtils.saveCapturePictrue(path, finalBmp);
                            // Scanning the new file makes it visible to media apps.
                            new MediaScanner(context).scanFile(path, "jpg");
                            // The preview and toast are posted to the UI thread because this code
                            // runs on the capture thread.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.updateCaptureUI(finalBmp);
                                    Toast.makeText(context, context.getResources().getString(R.string.already_saved_to_volume) + path, Toast.LENGTH_SHORT).show();

                                }
                            });
                        }
                    } catch (InnerException e) {
                        e.printStackTrace();
                        // Only a capture that was not saved is recycled; a saved one goes to the
                        // preview.
                        finalBmp.recycle();
                    }
                    super.run();
                }
            }.start();
        }
    }
    /**
     * 开启录像.
     */
    public void startRecord() {
        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(context, R.string.remoteplayback_SDCard_disable_use);
            return;
        }
        // 剩余空间至少10MB
        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            Utils.showToast(context, R.string.remoteplayback_record_fail_for_memory);
            return;
        }
        if (ezPlayers[currentplay] != null) {
            view.updateCaptureUI(null);
            mAudioPlayUtil.playAudioFile(AudioPlayUtil.RECORD_SOUND);
            Date date = new Date();
            // Same time-based naming as captures, with a dash between the date and time parts. The
            // path stays in strRecordFile for stopRecord.
            strRecordFile = Environment.getExternalStorageDirectory().getPath() + "/Ortron/"
                    + String.format("%tY", date) + String.format("%tm", date)
                    + String.format("%td", date) + "-" + String.format("%tH", date)
                    + String.format("%tM", date) + String.format("%tS", date) + ".mp4";
            // The boolean from startLocalRecordWithFile decides whether the view gets the success
            // or the failure call.
            if(ezPlayers[currentplay].startLocalRecordWithFile(strRecordFile)){
                view.handleRecordSuccess(strRecordFile);
            }else {
                view.handleRecordFail();
            }

        }
    }
    /**
     * 停止录像.
     */
    public void stopRecord() {
        Log.i(TAG, "stopRecord mp4 path:" + strRecordFile);
        // Uses the same currentplay and the strRecordFile set by an earlier startRecord. The scan
        // broadcast then lets media apps index the finished file.
        ezPlayers[currentplay].stopLocalRecord();
        //通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(strRecordFile))));
    }

    /**
     * Assigned in the constructor and used only to play the capture and record sounds.
     */
    private AudioPlayUtil mAudioPlayUtil = null;
    /***********************************************************************************
     *
     * @Method 对讲
     ************************************************************************************/
    /**
     * 对讲开启成功
     */
    private void handleVoiceTalkSucceed(int index) {
        // Passes the talk capability of the camera at currentplay to the view.
        view.handleVoiceTalkSucceed(cameraDatas.get(currentplay).isSupportTalk);
    }
    /***********************************************************************************
     *
     * @Method 暂停播放
     ************************************************************************************/
    public void realPlyPause() {
        for (int i = 0; i < canUserCount; i++) {
            // Every window that is not already stopped is stopped and then marked 4, including
            // loading and already paused ones. This overwrites the 2 set by stopRealPlay, so
            // stopAllRealPlay skips these windows while startRealPlay still accepts them.
            if (playStatusInfos[i].playStatus != 2) {
                stopRealPlay(i);
                playStatusInfos[i].playStatus = 4;
                view.setRealPlayStopUI(i);
            }
        }
    }
    public void jumpToCameraSetting() {
        // Opens settings for the device at currentplay, which must be a valid device index.
        EzSDKResult.jumpToCameraSetting(cameraDatas.get(currentplay).getDeviceSerial());
    }
}

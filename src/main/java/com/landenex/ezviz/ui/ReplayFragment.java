/*
 * Plays up to four camera streams in a two-by-two grid and serves as the view side of
 * ReplayFragmentPresenter. newInstance stores the camera list and a starting cell index, and
 * onCreate reads them back. onActivityCreated binds the host EZRealPlayActivity, builds the
 * presenter, hands it the cameras and the four surface holders, and registers a screen broadcast
 * receiver. Public control methods forward to the presenter. The ReplayFragmentView callbacks
 * either update the loading, fail and stop overlays of one cell or pass status on to the activity.
 * The isShow and firstPlay fields decide whether playback starts when the activity is ready or
 * later, in onScrollShow.
 */
package com.landenex.ezviz.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landenex.bathH.R;
import com.landenex.ezviz.presenter.ReplayFragmentPresenter;
import com.landenex.ezviz.view.ReplayFragmentView;
import com.landenex.ezviz.widget.WaitDialog;
import com.landenex.mode.EZDeviceInfo1;
import com.videogo.openapi.EZConstants;
import com.videogo.widget.CustomRect;

import java.util.ArrayList;
import java.util.List;

/**
 * Each per-cell array below holds four slots, and slot i is the cell whose layout ids end in i+1,
 * so rl_realplay_1 is slot 0. Every index passed in by the presenter must be 0 to 3, or the array
 * access throws.
 */
public class ReplayFragment extends Fragment implements ReplayFragmentView, View.OnClickListener {

    /**
     * Bundle key for the camera list written by newInstance and read in onCreate.
     */
    private static final String       ARG_CAMERAS        = "cameras";
    /**
     * Bundle key for the cell index that is played first; onCreate copies it into firstPlay.
     */
    private static final String       ARG_CAMERAS_CURRENT= "currentPosition";
    private static final String  ARG_DEVICE_INFO = "com.videogo.EXTRA_DEVICE_INFO";

    public static final String TAG="ReplayFragment";

    private LinearLayout upLayout, downLayout;
    /**
     * These three arrays are filled by findViews and stay null until onCreateView has run.
     */
    private RelativeLayout[] replayLayouts = new RelativeLayout[4];
    private SurfaceView[] surfaceViews = new SurfaceView[4];
    private RelativeLayout[] loadingLayout = new RelativeLayout[4];

    private TextView[] tipViews = new TextView[4];
    private ImageButton[] playBtns = new ImageButton[4];

    private LinearLayout[] loadAnimLayout = new LinearLayout[4];
    private ImageView[] loadAnimView = new ImageView[4];
    private TextView[] loadAnimTextView = new TextView[4];
    //上下滑动标记
    private boolean isShow=false;
    //首先播放的画面序号
    private int firstPlay=0;
    // 实况数据结构
    private ArrayList<EZDeviceInfo1> cameraInfos;

    /**
     * Set only in onActivityCreated. Most forwarding callbacks dereference it without a check, so
     * they must not run before that point.
     */
    EZRealPlayActivity activity;

    /**
     * Created in onActivityCreated. The public control methods that skip a null check need this to
     * exist first, so calling them before the activity is created throws.
     */
    ReplayFragmentPresenter presenter;
    /**
     * Built in initData; showWaitDialog and closeWaitDialog use it.
     */
    private WaitDialog mWaitDialog = null;

    //加载动画
    ScaleAnimation anim;

    /**
     * Passes the zoom scale and the original and current rectangles to the presenter unchanged.
     */
    public void setPlayScaleUI(float scale, CustomRect oRect, CustomRect currentRect) {
        presenter.setPlayScaleUI(scale,oRect,currentRect);
    }

    public void ptzOption(EZConstants.EZPTZCommand cmd, EZConstants.EZPTZAction action) {

        presenter.ptzOption(cmd, action);
    }

    public void setVoiceTalkStatus(boolean status){
        presenter.setVoiceTalkStatus(status);
    }

    public void startVoiceTalk(){
        presenter.startVoiceTalk();
    }

    public void stopVoiceTalk(){
        presenter.stopVoiceTalk();
    }

    /**
     * The presenter is stopped first, and then the receiver is unregistered. Nulling the field
     * keeps onDestroyView from unregistering it a second time, which Android rejects with an
     * IllegalArgumentException.
     */
    public void exit(){
        presenter.exit();
        if (mBroadcastReceiver != null) {
            activity.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    /**
     * 截取图片
     */
    public void CapturePic(){
        presenter.capturePic();
    }
    /**
     * 开始录像
     */
    public void startRecord(){
        presenter.startRecord();
    }

    /**
     * 停止录像
     */
    public void stopRecord(){
        presenter.stopRecord();
    }

    public void jumpToCameraSetting(){
        presenter.jumpToCameraSetting();
    }

    /**
     * The list is copied into a new ArrayList because putParcelableArrayList takes only an
     * ArrayList. Adding to or removing from the caller's list afterwards does not change the
     * stored arguments. currentPlay becomes firstPlay in onCreate.
     */
    public static ReplayFragment newInstance(List<EZDeviceInfo1> deviceInfos,int currentPlay) {
        ArrayList<EZDeviceInfo1> deviceInfosTemp = new ArrayList<>();
        deviceInfosTemp.addAll(deviceInfos);
        ReplayFragment fragment = new ReplayFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_CAMERAS, deviceInfosTemp);
        args.putInt(ARG_CAMERAS_CURRENT,currentPlay);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG,"-----------onCreate-------------");
        // If the fragment was made without newInstance, cameraInfos stays null and firstPlay stays
        // 0, and setCameras later receives null.
        if (getArguments() != null) {
            cameraInfos = getArguments().getParcelableArrayList(ARG_CAMERAS);
            firstPlay=getArguments().getInt(ARG_CAMERAS_CURRENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG,"-----------onCreateView-------------");
        View view=null;
       // If inflation or view lookup fails, the exception is only printed and the method may
       // return null with the view arrays left unfilled.
       try{
            view = inflater.inflate(R.layout.fragment_replay, container, false);
            findViews(view);
        }catch (Exception e){
            e.printStackTrace();
        }


        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG,"-----------onActivityCreated-------------");
        // The cast requires the host to be an EZRealPlayActivity; any other host throws
        // ClassCastException.
        activity = (EZRealPlayActivity)getActivity();

        // The presenter gets the cameras before initData hands over the surface holders, and both
        // steps need activity to be set already.
        presenter=new ReplayFragmentPresenter(activity,this);
        presenter.setCameras(cameraInfos);
        initData();

        // isShow is true when onScrollShow ran before the presenter existed. Example:
        // newInstance(list, 2), then onScrollShow while presenter is null, then this block selects
        // cell 2, calls on4FrameChanged(false) and resets firstPlay to 0.
        if (isShow&&presenter != null) {
            presenter.setCurrentPlay(firstPlay);
            setSelected(firstPlay);
            presenter.on4FrameChanged(false);
            firstPlay=0;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG,"-----------onStart-------------");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG,"-----------onResume-------------");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG,"-----------onPause-------------");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG,"-----------onStop-------------");
        // Stopping the fragment pauses playback and also closes the PTZ and talk popups on the
        // activity.
        realPlyPause();
    }
    private void realPlyPause(){
        presenter.realPlyPause();
        activity.closePtzPopupWindow();
        // Passes true to stop any voice talk and false for the full-screen flag.
        closeTalkPopupWindow(true,false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG,"-----------onDestroyView-------------");
        // initData registers a new receiver each time the view is created again.
        if (mBroadcastReceiver != null) {
            activity.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG,"-----------onDestroy-------------");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG,"-----------onDetach-------------");
    }

    /**
     * Forwards the full-screen flag to the presenter with no null check.
     */
    public void on4FrameChanged(boolean isFull){
        presenter.on4FrameChanged(isFull);
    }

    /**
     * Outer layouts, surfaces and stream-flow labels are found by per-cell ids. Tip text, play
     * button and load views share one id across cells, so each is looked up inside its own
     * loadingLayout[i].
     */
    private void findViews(View view) {
        upLayout = (LinearLayout)view.findViewById(R.id.ll_4frame_up);
        downLayout=(LinearLayout)view.findViewById(R.id.ll_4frame_down);

        replayLayouts[0] = (RelativeLayout) view
                .findViewById(R.id.rl_realplay_1);
        replayLayouts[1] = (RelativeLayout) view
                .findViewById(R.id.rl_realplay_2);
        replayLayouts[2] = (RelativeLayout) view
                .findViewById(R.id.rl_realplay_3);
        replayLayouts[3] = (RelativeLayout) view
                .findViewById(R.id.rl_realplay_4);

        surfaceViews[0] = (SurfaceView) view
                .findViewById(R.id.realplay_sv1);
        surfaceViews[1] = (SurfaceView) view
                .findViewById(R.id.realplay_sv2);
        surfaceViews[2] = (SurfaceView) view
                .findViewById(R.id.realplay_sv3);
        surfaceViews[3] = (SurfaceView) view
                .findViewById(R.id.realplay_sv4);

        loadingLayout[0] = (RelativeLayout) view
                .findViewById(R.id.rl_realplay_loading_1);
        loadingLayout[1] = (RelativeLayout) view
                .findViewById(R.id.rl_realplay_loading_2);
        loadingLayout[2] = (RelativeLayout) view
                .findViewById(R.id.rl_realplay_loading_3);
        loadingLayout[3] = (RelativeLayout) view
                .findViewById(R.id.rl_realplay_loading_4);


        tipViews[0] = (TextView) loadingLayout[0]
                .findViewById(R.id.realplay_tip_tv);
        tipViews[1] = (TextView) loadingLayout[1]
                .findViewById(R.id.realplay_tip_tv);
        tipViews[2] = (TextView) loadingLayout[2]
                .findViewById(R.id.realplay_tip_tv);
        tipViews[3] = (TextView) loadingLayout[3]
                .findViewById(R.id.realplay_tip_tv);


        playBtns[0] = (ImageButton) loadingLayout[0]
                .findViewById(R.id.realplay_play_iv);
        playBtns[1] = (ImageButton) loadingLayout[1]
                .findViewById(R.id.realplay_play_iv);
        playBtns[2] = (ImageButton) loadingLayout[2]
                .findViewById(R.id.realplay_play_iv);
        playBtns[3] = (ImageButton) loadingLayout[3]
                .findViewById(R.id.realplay_play_iv);

        loadAnimLayout[0] = (LinearLayout) loadingLayout[0].findViewById(R.id.ll_load);
        loadAnimLayout[1] = (LinearLayout) loadingLayout[1].findViewById(R.id.ll_load);
        loadAnimLayout[2] = (LinearLayout) loadingLayout[2].findViewById(R.id.ll_load);
        loadAnimLayout[3] = (LinearLayout) loadingLayout[3].findViewById(R.id.ll_load);


        loadAnimView[0] = (ImageView) loadingLayout[0].findViewById(R.id.iv_load);
        loadAnimView[1] = (ImageView) loadingLayout[1].findViewById(R.id.iv_load);
        loadAnimView[2] = (ImageView) loadingLayout[2].findViewById(R.id.iv_load);
        loadAnimView[3] = (ImageView) loadingLayout[3].findViewById(R.id.iv_load);

        loadAnimTextView[0] = (TextView) loadingLayout[0].findViewById(R.id.tv_load);
        loadAnimTextView[1] = (TextView) loadingLayout[1].findViewById(R.id.tv_load);
        loadAnimTextView[2] = (TextView) loadingLayout[2].findViewById(R.id.tv_load);
        loadAnimTextView[3] = (TextView) loadingLayout[3].findViewById(R.id.tv_load);


        streamFlowTextView[0] = (TextView) view
                .findViewById(R.id.tv_stream_flow1);
        streamFlowTextView[1] = (TextView) view
                .findViewById(R.id.tv_stream_flow2);
        streamFlowTextView[2] = (TextView) view
                .findViewById(R.id.tv_stream_flow3);
        streamFlowTextView[3] = (TextView) view
                .findViewById(R.id.tv_stream_flow4);

        // Clicks on the outer layout or loading overlay go to onClick, which maps the view id back
        // to a cell index.
        replayLayouts[0].setOnClickListener(this);
        replayLayouts[1].setOnClickListener(this);
        replayLayouts[2].setOnClickListener(this);
        replayLayouts[3].setOnClickListener(this);

        loadingLayout[0].setOnClickListener(this);
        loadingLayout[1].setOnClickListener(this);
        loadingLayout[2].setOnClickListener(this);
        loadingLayout[3].setOnClickListener(this);


        // Each play button makes its own cell current before asking the presenter to start, and
        // then highlights it. Unlike onClick, this starts playback.
        playBtns[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setCurrentPlay(0);
                presenter.onPlayClick(true);
                setSelected(0);

            }
        });
       playBtns[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setCurrentPlay(1);
                presenter.onPlayClick(true);
                setSelected(1);


            }
        });
        playBtns[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setCurrentPlay(2);
                presenter.onPlayClick(true);
                setSelected(2);

            }
        });
        playBtns[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setCurrentPlay(3);
                presenter.onPlayClick(true);
                setSelected(3);

            }
        });

        // setSurfaceViewDisable passes its flag straight to setEnabled, so true leaves all four
        // cells enabled at start.
        for (int i = 0; i < 4; i++) {
            setSurfaceViewDisable(i, true);
        }
    }

    /**
     * Non-null only while registered. exit and onDestroyView check it before unregistering.
     */
    private RealPlayBroadcastReceiver mBroadcastReceiver = null;

    /**
     * Holder indices match the cell indices used by all the UI callbacks, so the presenter renders
     * stream i into surfaceViews[i].
     */
    private void initData(){
        presenter.setHolder(0,surfaceViews[0].getHolder());
        presenter.setHolder(1,surfaceViews[1].getHolder());
        presenter.setHolder(2,surfaceViews[2].getHolder());
        presenter.setHolder(3,surfaceViews[3].getHolder());

        mWaitDialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        // Not cancelable, so the back key does not dismiss it; only closeWaitDialog does.
        mWaitDialog.setCancelable(false);

        mBroadcastReceiver = new RealPlayBroadcastReceiver();
        IntentFilter mFilter = new IntentFilter();
        // Registered on the activity, so it lives until exit or onDestroyView unregisters it.
        // onReceive only logs.
        mFilter.addAction(Intent.ACTION_USER_PRESENT);
        mFilter.addAction(Intent.ACTION_SCREEN_OFF);
        activity.registerReceiver(mBroadcastReceiver, mFilter);
    }

    /**
     * 屏幕广播接收器
     */
    private class RealPlayBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "ReplayFragment-----------ACTION_SCREEN_OFF-------------");
            Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
        }
    }
    /**
     * Positions outside 0 to 3 are ignored. Otherwise exactly one cell is selected; for example,
     * setSelected(2) marks replayLayouts[2] and clears the other three.
     */
    private void setSelected(int position){
       if(position<0||position >=4){
           return;
       }
        // 设置选中状态
        for(int i=0; i<4; i++){
            if(i == position){
                replayLayouts[i].setSelected(true);
            }
            else{
                replayLayouts[i].setSelected(false);
            }
        }
    }

    /**
     * The outer layout, the loading overlay and the surface of one cell all map to the same index.
     * A tap only highlights the cell and makes it current; it does not start playback. The null
     * checks cover taps that arrive before onActivityCreated.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_realplay_1 || id == R.id.rl_realplay_loading_1
                || id == R.id.realplay_sv1) {
            // 设置选中状态
            setSelected(0);
            if (activity!=null&&this.presenter != null) {
                presenter.setCurrentPlay(0);
            }
        } else if (id == R.id.rl_realplay_2 || id == R.id.rl_realplay_loading_2
                || id == R.id.realplay_sv2) {
            // 设置选中状态
            setSelected(1);
            if (activity!=null&&presenter != null) {
                presenter.setCurrentPlay(1);
            }
        } else if (id == R.id.rl_realplay_3 || id == R.id.rl_realplay_loading_3
                || id == R.id.realplay_sv3) {
            // 设置选中状态
            setSelected(2);

            if (activity!=null&&presenter != null) {
                presenter.setCurrentPlay(2);
            }
        } else if (id == R.id.rl_realplay_4 || id == R.id.rl_realplay_loading_4
                || id == R.id.realplay_sv4) {
            // 设置选中状态
            setSelected(3);
            if (activity!=null&&presenter != null) {
                presenter.setCurrentPlay(3);
            }
        }
    }


    /**
     * 声音按钮点击
     */
    public void onSoundClick(boolean opened){
        // Unlike most public methods here, this one does nothing before the presenter exists.
        if (presenter != null) {
            presenter.OnSoundClick(opened);
        }
    }

    /**
     * 开始与停止按钮点击
     */
    public void onPlayClick(boolean start){
        if (presenter != null) {
            presenter.onPlayClick(start);
        }

    }

    /**
     * 滑动显示
     */
    public void onScrollShow(){
        // The flag is set even when presenter is still null, so onActivityCreated can start
        // playback later from firstPlay.
        isShow=true;
        if (presenter != null) {
            presenter.setCurrentPlay(firstPlay);
            setSelected(firstPlay);
            presenter.on4FrameChanged(false);
            // Reset so that showing the fragment again starts at cell 0 rather than the index from
            // newInstance.
            firstPlay=0;
        }
    }

    /**
     * 滑动隐藏
     */
    public void onScrollhide(){
        // Clearing the flag keeps onActivityCreated from starting playback if the view is rebuilt
        // while hidden.
        isShow=false;
        if (presenter != null) {
            presenter.stopAllRealPlay();
        }
    }

    @Override
    public void setRealPlayFailUI(int i,String msg){
        // Shows the overlay with the message and hides both the play button and the spinner. There
        // is no null check here, unlike the loading and stop callbacks.
        loadingLayout[i].setVisibility(View.VISIBLE);
        tipViews[i].setVisibility(View.VISIBLE);
        tipViews[i].setText(msg);
        playBtns[i].setVisibility(View.GONE);
        loadAnimLayout[i].setVisibility(View.GONE);


    }

    @Override
    public void setRealPlayLoadingUI(int i) {
        if(loadingLayout[i]!=null) {
            loadingLayout[i].setVisibility(View.VISIBLE);
            tipViews[i].setVisibility(View.GONE);
            playBtns[i].setVisibility(View.GONE);
            loadAnimLayout[i].setVisibility(View.VISIBLE);

            // Scales from 0 to 1.5 around the view centre over 2000 ms and repeats without end.
            // The anim field holds only the most recent cell's animation.
            anim  = new ScaleAnimation(0, 1.5F, 0, 1.5F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            anim.setDuration(2000);
            anim.setRepeatCount(Animation.INFINITE);
            loadAnimView[i].setAnimation(anim);
            anim.startNow();
        }
        // Runs even when the cell's overlay is null, so the activity is always told that playback
        // is active.
        activity.setPlayStatus(true);
    }


    @Override
    public void handlePlaySuccess(int i){
        // Hiding the overlay reveals the surface below it, which is then made visible.
        if(loadingLayout[i]!=null)
            loadingLayout[i].setVisibility(View.GONE);
        surfaceViews[i].setVisibility(View.VISIBLE);
    }

    @Override
    public void setRealPlayStopUI(int i) {
        // Shows the play button so the user can restart this cell through its playBtns listener.
        if(loadingLayout[i]!=null) {
            loadingLayout[i].setVisibility(View.VISIBLE);
            playBtns[i].setVisibility(View.VISIBLE);
            tipViews[i].setVisibility(View.GONE);
            loadAnimLayout[i].setVisibility(View.GONE);
        }

    }

    public void setQualityMode(EZConstants.EZVideoLevel level){
        presenter.setQualityMode(level);

    }


    /**
     * Declared after findViews but initialised at construction, so the array exists before
     * findViews fills it.
     */
    private TextView[] streamFlowTextView = new TextView[4];

    /**
     * From here on most callbacks pass their arguments unchanged to the host activity.
     */
    @Override
    public void setPlayStatus(boolean state) {
        activity.setPlayStatus(state);
    }

    @Override
    public void setSoundStatus(boolean state) {
        activity.setSoundStatus(state);
    }

    @Override
    public void setQualityStatus(EZConstants.EZVideoLevel level) {
        activity.setQualityStatus(level);
    }

    @Override
    public void showWaitDialog(String content) {
        // The dialog text always comes from the setting_video_level string resource.
        mWaitDialog.setWaitText(getString(R.string.setting_video_level));
        mWaitDialog.show();
    }

    @Override
    public void closeWaitDialog() {
        // The text is cleared before the dialog is dismissed.
        mWaitDialog.setWaitText(null);
        mWaitDialog.dismiss();
    }

    @Override
    public void setPtzDirectionIv(int layoutIdx, int direction) {

    }

    @Override
    public void handleVoiceTalkSucceed(int talkType) {
        activity.handleVoiceTalkSucceed(talkType);
    }

    @Override
    public void closeTalkPopupWindow(boolean isStopVoiceTalk, boolean isFullOp) {
        activity.closeTalkPopupWindow(isStopVoiceTalk,isFullOp);
    }

    @Override
    public void handleVoiceTalkStoped(boolean startTalk) {
        activity.handleVoiceTalkStoped(startTalk);
    }

    @Override
    public void setPTZViewEnable(boolean enable) {
        activity.setPTZViewEnable(enable);
    }

    @Override
    public void setTalkViewEnable(boolean enable) {
        activity.setTalkViewEnable(enable);
    }

    @Override
    public void showPTZTalkView(boolean isshow) {
        activity.showPTZTalkView(isshow);
    }

    @Override
    public void setFullOperateEnable(boolean enable) {
        activity.setFullOperateEnable(enable);
    }

    @Override
    public void updateCaptureUI(Bitmap bitmap) {
        activity.updateCaptureUI(bitmap);

    }

    @Override
    public void handleRecordSuccess(String fileName) {
        activity.handleRecordSuccess(fileName);
    }

    @Override
    public void handleRecordFail() {
        activity.handleRecordFail();
    }

    @Override
    public void setSurfaceViewDisable(int index, boolean enable) {
        // Applies the same enabled state to the three clickable views of one cell.
        replayLayouts[index].setEnabled(enable);
        surfaceViews[index].setEnabled(enable);
        loadingLayout[index].setEnabled(enable);
    }

    @Override
    public void stopOperate() {
        activity.stopOperate();
    }

    @Override
    public void updateRecordTime() {
        activity.updateRecordTime();
    }

    @Override
    public void setCaptureEnable(boolean enable) {
        activity.setCaptureEnable(enable);
    }

    @Override
    public void setRecordEnable(boolean enable) {
        activity.setRecordEnable(enable);
    }

    @Override
    public void showStreamFlow(int index, long streamFlow) {
        // The float cast comes before the division so that fractions survive. For example, 1572864
        // bytes divided by 1024 twice gives 1.5, shown as "1.5MB".
        streamFlowTextView[index].setText((float)streamFlow/1024/1024+"MB");
    }

    @Override
    public void setTitleName(String name) {
        activity.setTitleName(name);
    }

    @Override
    public void setOperateStatus(boolean state, int talkType) {
        activity.setOperateStatus(state,talkType);
    }

    @Override
    public void updateLoadingProgress(int i,int value) {
        // Shows a raw percentage; for example, 45 becomes "45%".
        loadAnimTextView[i].setText(value+"%");
    }

    @Override
    public void setPlayEnable(boolean enable) {
        activity.setPlayEnable(enable);
    }

    @Override
    public void setSoundEnable(boolean enable) {
        activity.setSoundEnable(enable);
    }

    @Override
    public void setQualityEnable(boolean enable) {
        activity.setQualityEnable(enable);
    }

    @Override
    public void setOperateVisible(boolean isvisible) {
        activity.setOperateVisible(isvisible);
    }

    @Override
    public void showOneFrame(int index){
        // Cells 0 and 1 sit in upLayout and cells 2 and 3 in downLayout, so the row without the
        // chosen cell is hidden. Only the chosen cell's surface and layout stay visible. An index
        // outside 0 to 3 changes nothing.
        switch (index){
            case 0:
                upLayout.setVisibility(View.VISIBLE);
                downLayout.setVisibility(View.GONE);

                surfaceViews[0].setVisibility(View.VISIBLE);
                surfaceViews[1].setVisibility(View.GONE);
                surfaceViews[2].setVisibility(View.GONE);
                surfaceViews[3].setVisibility(View.GONE);

                replayLayouts[0].setVisibility(View.VISIBLE);
                replayLayouts[1].setVisibility(View.GONE);
                replayLayouts[2].setVisibility(View.GONE);
                replayLayouts[3].setVisibility(View.GONE);
                break;
            case 1:
                upLayout.setVisibility(View.VISIBLE);
                downLayout.setVisibility(View.GONE);

                surfaceViews[1].setVisibility(View.VISIBLE);
                surfaceViews[0].setVisibility(View.GONE);
                surfaceViews[2].setVisibility(View.GONE);
                surfaceViews[3].setVisibility(View.GONE);

                replayLayouts[1].setVisibility(View.VISIBLE);
                replayLayouts[0].setVisibility(View.GONE);
                replayLayouts[2].setVisibility(View.GONE);
                replayLayouts[3].setVisibility(View.GONE);
                break;
            case 2:
                upLayout.setVisibility(View.GONE);
                downLayout.setVisibility(View.VISIBLE);

                surfaceViews[2].setVisibility(View.VISIBLE);
                surfaceViews[0].setVisibility(View.GONE);
                surfaceViews[1].setVisibility(View.GONE);
                surfaceViews[3].setVisibility(View.GONE);

                replayLayouts[2].setVisibility(View.VISIBLE);
                replayLayouts[3].setVisibility(View.GONE);
                replayLayouts[0].setVisibility(View.GONE);
                replayLayouts[1].setVisibility(View.GONE);
                break;

            case 3:
                upLayout.setVisibility(View.GONE);
                downLayout.setVisibility(View.VISIBLE);

                surfaceViews[3].setVisibility(View.VISIBLE);
                surfaceViews[0].setVisibility(View.GONE);
                surfaceViews[1].setVisibility(View.GONE);
                surfaceViews[2].setVisibility(View.GONE);

                replayLayouts[3].setVisibility(View.VISIBLE);
                replayLayouts[0].setVisibility(View.GONE);
                replayLayouts[1].setVisibility(View.GONE);
                replayLayouts[2].setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showfourFrame(){
        // Restores both rows and all four surfaces and layouts; loading overlays keep whatever
        // visibility they had.
        upLayout.setVisibility(View.VISIBLE);
        downLayout.setVisibility(View.VISIBLE);

        for (int i = 0; i < 4; i++) {
            surfaceViews[i].setVisibility(View.VISIBLE);
            replayLayouts[i].setVisibility(View.VISIBLE);
        }
    }
}

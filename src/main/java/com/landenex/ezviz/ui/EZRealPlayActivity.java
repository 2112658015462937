/*
 * Hosts a live camera screen that splits the device list from the launching Intent into pages of
 * up to four, builds one ReplayFragment per page, shows them in a PlayerViewPager and forwards
 * each play, sound, quality, PTZ, talk, capture and record action to the fragment of the selected
 * page. Portrait and landscape each have their own controls: onConfigurationChanged records the
 * new orientation, swaps the layouts and rebuilds any open PTZ or talk panel in the form for that
 * orientation. The flags mIsOnPtz, mIsOnTalk and mIsRecording track running operations, and
 * stopOperate reads them to end what is active before playback stops or the screen exits. Public
 * set* and handle* methods let outside callers enable buttons and report talk and record results.
 * onCreate runs findViews, initData and initView in that order, because initView builds the pager
 * adapter from the fragments initData creates.
 */
package com.landenex.ezviz.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.landenex.bathH.R;
import com.landenex.ezviz.utils.AudioPlayUtil;
import com.landenex.ezviz.view.EZRealPlayView;
import com.landenex.ezviz.widget.PlayerViewPager;
import com.landenex.mode.EZDeviceInfo1;
import com.videogo.openapi.EZConstants.EZPTZAction;
import com.videogo.openapi.EZConstants.EZPTZCommand;
import com.videogo.openapi.EZConstants.EZTalkbackCapability;
import com.videogo.openapi.EZConstants.EZVideoLevel;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.RotateViewUtil;
import com.videogo.util.Utils;
import com.videogo.widget.CheckTextButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放Activity
 */
public class EZRealPlayActivity extends BaseFragmentActivity implements EZRealPlayView,
        OnTouchListener, OnClickListener, OnCheckedChangeListener {
    /**
     * Log tag for this class; the lifecycle logs below use "ReplayFragment" as their tag and put
     * this value at the start of the message.
     */
    public static final String TAG = "EZRealPlayActivity";

    /**
     * Fetched in initData from the application context and used here only to play the record sound
     * when a recording stops.
     */
    private AudioPlayUtil mAudioPlayUtil = null;

    /**
     * Set true by startVoiceTalk and cleared by setFullTalkStopUI and handleVoiceTalkStoped;
     * stopOperate and updataTalkUI read it to decide whether talk UI must be torn down or rebuilt.
     */
    private boolean mIsOnTalk = false;

    /**
     * titleLayout is the portrait title bar hidden in landscape, titleLayout2 is the title inside
     * the loading prompt layout, and operateLayout is the portrait operate bar whose height sizes
     * the PTZ and talk popups.
     */
    private RelativeLayout titleLayout, titleLayout2, operateLayout;
    private TextView titleTextView, titleTextView2;
    private ImageButton titleLeftView, titleRightView, titleLeftView2, titleRightView2;
    // 录像回放播放控制栏
    private LinearLayout mRealPlayControlRl;
    /**
     * Inline PTZ area shown or hidden by setOperateStatus.
     */
    private RelativeLayout mPtzControlRy;
    /**
     * Direction pad whose background onTouch swaps to show the pressed arrow; openPtzPopupWindow
     * repoints it at the pad inside the popup, and closing that popup sets it to null, which is
     * why onTouch checks it for null.
     */
    private LinearLayout mPtzControlLy;

    /**
     * Talk button shown only when setOperateStatus(false) hides the inline talk and PTZ controls.
     */
    private ImageButton mTalkButton;

    // 截图
    private RelativeLayout mRealPlayCaptureRl = null;
    /**
     * The capture area's own layout params, kept so updateCaptureUI can change the bottom margin
     * in portrait and apply the same object again.
     */
    private RelativeLayout.LayoutParams mRealPlayCaptureRlLp = null;
    private ImageView mRealPlayCaptureIv = null;
    private ImageView mRealPlayCaptureWatermarkIv = null;
    /**
     * updateCaptureUI sets this to 4 and initCaptureUI resets it to 0; a value of 4 or more makes
     * updateCaptureUI hide the capture area.
     */
    private int mCaptureDisplaySec = 0;
    // 录像指示
    private LinearLayout mRealPlayRecordLy = null;
    private ImageView mRealPlayRecordIv = null;
    private TextView mRealPlayRecordTv = null;

    /**
     * Set true only by handleRecordSuccess and false only by stopRealPlayRecord, so a start
     * request that has not yet been confirmed leaves it false.
     */
    private boolean mIsRecording = false;
    private String mRecordTime = null;
    /**
     * Seconds counted by updateRecordTime since handleRecordSuccess reset it to 0.
     */
    private int mRecordSecond = 0;
    /**
     * Chooses in the record handlers between rotating the landscape record buttons and switching
     * their visibility directly; while false the landscape path rotates.
     */
    private boolean mIsOnStop = false;

    // 清晰度选择窗口
    private PopupWindow mQualityPopupWindow = null;
    /**
     * Non-null only while the portrait PTZ panel is shown; the dismiss listener and
     * closePtzPopupWindow both set it back to null.
     */
    private PopupWindow mPtzPopupWindow = null;
    /**
     * Holds whichever talk panel is open, half or full duplex; closeTalkPopupWindow dismisses it
     * and sets it to null.
     */
    private PopupWindow mTalkPopupWindow = null;

    /**
     * Icon left at the left edge in landscape after the PTZ start animation; clicking it ends PTZ
     * through setFullPtzStopUI.
     */
    private ImageButton mRealPlayFullPtzAnimBtn = null;
    /**
     * Landscape talk-stop icon; its background is a frame animation started by
     * handleVoiceTalkSucceed, and clicking it calls stopVoiceTalk.
     */
    private ImageButton mRealPlayFullTalkAnimBtn;
    /**
     * Floating image that slides between a landscape bar button and the left edge while PTZ or
     * talk starts and stops; it is hidden again when each animation ends.
     */
    private ImageButton mRealPlayFullAnimBtn = null;
    /**
     * Landscape overlay, made visible by onConfigurationChanged only in landscape; clicks on it
     * come back to onClick.
     */
    private RelativeLayout mRealPlayFullOperateLayout = null;
    /**
     * Bar inside the landscape overlay; setFullOperateEnable toggles or hides it.
     */
    private RelativeLayout mRealPlayFullOperateBar = null;
    private ToggleButton mRealPlayFullPlayBtn = null;
    private ToggleButton mRealPlayFullSoundBtn = null;
    private ImageButton mRealPlayFullTalkBtn = null;

    private ImageButton mRealPlayFullCaptureBtn = null;
    /* 云台 */
    private ImageButton mRealPlayFullPtzBtn = null;
    /**
     * Holds the four landscape arrow views; setFullPtzStartUI shows it and setFullPtzStopUI hides
     * it.
     */
    private RelativeLayout mRealPlayFullPtzBtnLayout;
    private ImageView mRealPlayFullPtzBtnLeft;
    private ImageView mRealPlayFullPtzBtnRight;
    private ImageView mRealPlayFullPtzBtnUp;
    private ImageView mRealPlayFullPtzBtnDown;
    /* 录像 */
    private ImageButton mRealPlayFullRecordBtn = null;
    private ImageButton mRealPlayFullRecordStartBtn = null;


    private TextView mRealPlayFullQualitytBtn = null;
    /**
     * Parent of the two landscape record buttons; RotateViewUtil rotates it from 0 to 90 degrees
     * to swap which of them is visible.
     */
    private View mRealPlayFullRecordContainer = null;

    // 非全屏画质栏
    private View mQualityLine;

    private LinearLayout mRealPlayFullFlowLy = null;
    private TextView mRealPlayFullRateTv = null;
    private TextView mRealPlayFullFlowTv = null;
    private TextView mRealPlayRatioTv = null;


    private ImageButton mRealPlayCaptureBtn;
    private ImageButton mRealPlayRecordBtn;

    /**
     * Button row inside operateLayout; its height is subtracted from operateLayout's height to get
     * popHeight, so popups cover the bar below this row.
     */
    private LinearLayout mRealplayOprateLayout;

    private ImageButton mRealPlayTalkBtn;

    /**
     * Set true by openPtzPopupWindow and setFullPtzStartUI, false by closePtzPopupWindow and
     * setFullPtzStopUI; read by stopOperate and updataPTZUI.
     */
    private boolean mIsOnPtz = false;
    /**
     * Window coordinates for the landscape button animations: mStartXy is where the tapped bar
     * button sits, and mEndXy is 20dp from the left at the same height. The stop animations run
     * from mEndXy back to mStartXy, so they reuse whatever the last start animation stored.
     */
    private int[] mStartXy = new int[2];
    private int[] mEndXy = new int[2];

    // 横屏时控制栏显示时间控制，5s
    private int mControlDisplaySec = 0;

    private ToggleButton mRealPlayBtn = null;
    private ToggleButton mRealPlaySoundBtn = null;
    /**
     * Four-frame toggle; besides informing the fragment, its checked state decides whether the
     * pager may be swiped.
     */
    private ToggleButton m4frameBtn;

    private Button mRealPlayQualityBtn = null;
    private CheckTextButton mFullscreenButton;
    private CheckTextButton mFullscreenFullButton;

    /**
     * Anchor for the PTZ and talk popups, which open directly below it through showAsDropDown.
     */
    private View popParent;

    // 旋转矩阵工具
    private RotateViewUtil mRecordRotateViewUtil = null;

    /**
     * Pager of camera pages, one ReplayFragment per page.
     */
    private PlayerViewPager viewPager;
    /**
     * Fragments in page order, filled by handlefragment so list index equals page index; exit()
     * calls exit on each.
     */
    private ArrayList<ReplayFragment> replayFragments = new ArrayList<ReplayFragment>();
    /**
     * Fragment of the selected page, set by setCurrentFragment; every playback command in this
     * class is sent to it.
     */
    private ReplayFragment currentFragment = null;
    private ReplayFragmentStatePagerAdapter viewpageAdapter;

    /**
     * Intent extra with the serial of the device to open first.
     */
    public static final String ARG_CAMERA_CURRENT = "CAMERA_CURRENT";
    /**
     * Intent extra with the parcelable list of EZDeviceInfo1 devices to page through.
     */
    public static final String ARG_CAMERA_LIST = "CAMERA_LIST";

    /**
     * Page holding the device named by ARG_CAMERA_CURRENT, or 0 when no page holds it; initView
     * selects this page first.
     */
    int currentFragmetnItem = 0;
    /**
     * Position of that device within its page, passed to ReplayFragment.newInstance.
     */
    int currentPlay = 0;

    float lastX = 0;
    float lastY = 0;
    /**
     * Playback area passed as the argument to openPtzPopupWindow.
     */
    RelativeLayout mRealPlayPlayRl;

    /**
     * Builds the screen: views are found first, then pages are created from the Intent, then the
     * pager and listeners are wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ReplayFragment", TAG + "-----------onCreate-------------");
        if (savedInstanceState != null) {
            // Removes this key from the saved state bundle; the pages are always rebuilt from the
            // Intent by initData below.
            savedInstanceState.remove("Android:support:fragments");
        }
        setContentView(R.layout.activity_ezreal_play);
        findViews();
        initData();
        initView();

    }

    /**
     * Looks up every view used by the activity and attaches the listeners for the inline talk and
     * PTZ buttons; the other listeners are attached in initView.
     */
    public void findViews() {


        popParent = findViewById(R.id.popParent);
        titleLayout = (RelativeLayout) this.findViewById(R.id.rl_title);
        titleTextView = (TextView) this.findViewById(R.id.tv_title_name);
        titleLeftView = (ImageButton) this.findViewById(R.id.imgbtn_title_back);
        titleRightView = (ImageButton) this.findViewById(R.id.imgbtn_title_right);


        mRealPlayPlayRl = (RelativeLayout) this.findViewById(R.id.realplay_play_rl);
        viewPager = (PlayerViewPager) findViewById(R.id.vp_replay);
        mRealPlayFullPtzBtnLayout = (RelativeLayout) this.findViewById(R.id.rl_full_ptz_btn);
        mRealPlayFullPtzBtnLeft = (ImageView) this.findViewById(R.id.realplay_ptz_direction_iv_left);
        mRealPlayFullPtzBtnRight = (ImageView) this.findViewById(R.id.realplay_ptz_direction_iv_right);
        mRealPlayFullPtzBtnUp = (ImageView) this.findViewById(R.id.realplay_ptz_direction_iv_up);
        mRealPlayFullPtzBtnDown = (ImageView) this.findViewById(R.id.realplay_ptz_direction_iv_dowm);
        mRealPlayControlRl = (LinearLayout) this.findViewById(R.id.realplay_control_rl);
        mRealPlayBtn = (ToggleButton) this.findViewById(R.id.realplay_play_btn);
        mRealPlaySoundBtn = (ToggleButton) this
                .findViewById(R.id.realplay_sound_btn);
        m4frameBtn = (ToggleButton) this.findViewById(R.id.realplay_4frame_btn);
        mRealPlayQualityBtn = (Button) this.findViewById(R.id.realplay_quality_btn);

        mFullscreenButton = (CheckTextButton) this.findViewById(R.id.fullscreen_button);
        // 加载提示layout
        titleLayout2 = (RelativeLayout) this.findViewById(R.id.realplay_prompt_rl);
        // These children are looked up inside titleLayout2 because the top title bar uses the same
        // ids.
        titleRightView2 = (ImageButton) titleLayout2.findViewById(R.id.imgbtn_title_right);
        titleTextView2 = (TextView) titleLayout2.findViewById(R.id.tv_title_name);
        titleLeftView2 = (ImageButton) titleLayout2.findViewById(R.id.imgbtn_title_back);
        mRealPlayRecordLy = (LinearLayout) this.findViewById(R.id.realplay_record_ly);
        mRealPlayRecordIv = (ImageView) this.findViewById(R.id.realplay_record_iv);
        mRealPlayRecordTv = (TextView) this.findViewById(R.id.realplay_record_tv);

        mRealPlayCaptureRl = (RelativeLayout) this.findViewById(R.id.realplay_capture_rl);
        // The same params object is kept so later margin changes can be applied to it and set
        // again.
        mRealPlayCaptureRlLp = (RelativeLayout.LayoutParams) mRealPlayCaptureRl
                .getLayoutParams();
        mRealPlayCaptureIv = (ImageView) this.findViewById(R.id.realplay_capture_iv);
        mRealPlayCaptureWatermarkIv = (ImageView) this
                .findViewById(R.id.realplay_capture_watermark_iv);


        mRealPlayFullAnimBtn = (ImageButton) this.findViewById(R.id.realplay_full_anim_btn);
        mRealPlayFullOperateLayout = (RelativeLayout) this.findViewById(R.id.realplay_full_operate_layout);
        mRealPlayFullOperateBar = (RelativeLayout) this.findViewById(R.id.realplay_full_operate_bar);
        mRealPlayFullPlayBtn = (ToggleButton) this.findViewById(R.id.realplay_full_play_btn);
        mRealPlayFullSoundBtn = (ToggleButton) this.findViewById(R.id.realplay_full_sound_btn);
        mRealPlayFullTalkBtn = (ImageButton) this.findViewById(R.id.realplay_full_talk_btn);
        mRealPlayFullCaptureBtn = (ImageButton) this.findViewById(R.id.realplay_full_previously_btn);
        mRealPlayFullPtzBtn = (ImageButton) this.findViewById(R.id.realplay_full_ptz_btn);
        mRealPlayFullRecordContainer = this.findViewById(R.id.realplay_full_video_container);
        mRealPlayFullRecordBtn = (ImageButton) this.findViewById(R.id.realplay_full_video_btn);
        mRealPlayFullRecordStartBtn = (ImageButton) this.findViewById(R.id.realplay_full_video_start_btn);
        mRealPlayFullQualitytBtn = (TextView) this.findViewById(R.id.realplay_full_quality_btn);

        mRealPlayFullPtzAnimBtn = (ImageButton) this.findViewById(R.id.realplay_full_ptz_anim_btn);
        mRealPlayFullTalkAnimBtn = (ImageButton) this.findViewById(R.id.realplay_full_talk_anim_btn);

        operateLayout = (RelativeLayout) findViewById(R.id.ezopen_realplay_operate_bar_new);
        mRealplayOprateLayout = (LinearLayout) this.findViewById(R.id.realplay_oprate_ll);

        mRealPlayTalkBtn = (ImageButton) this.findViewById(R.id.realplay_talk_btn);
        mQualityLine = this.findViewById(R.id.quality_line);

        mRealPlayCaptureBtn = (ImageButton) this.findViewById(R.id.realplay_screenshot_btn);
        mRealPlayRecordBtn = (ImageButton) this.findViewById(R.id.realplay_video_btn);

        // 云台操作的布局
        mPtzControlLy = (LinearLayout) operateLayout.findViewById(R.id.ptz_control_ly);
        mPtzControlRy = (RelativeLayout) operateLayout.findViewById(R.id.ptz_control_ry);

        mTalkButton = (ImageButton) operateLayout.findViewById(R.id.imgbtn_talk);
        mTalkButton.setOnClickListener(this);

        // 上下左右按钮
        ImageButton mPtzTopButton = (ImageButton) operateLayout.findViewById(R.id.ptz_top_btn);
        ImageButton mPtzBottomButton = (ImageButton) operateLayout.findViewById(R.id.ptz_bottom_btn);
        ImageButton mPtzLeftButton = (ImageButton) operateLayout.findViewById(R.id.ptz_left_btn);
        ImageButton mPtzRightButton = (ImageButton) operateLayout.findViewById(R.id.ptz_right_btn);
        // Touch rather than click listeners, so onTouch can start movement on press and stop it on
        // release.
        mPtzTopButton.setOnTouchListener(this);
        mPtzBottomButton.setOnTouchListener(this);
        mPtzLeftButton.setOnTouchListener(this);
        mPtzRightButton.setOnTouchListener(this);
    }

    /**
     * Keeps the screen on, connects the adapter to the fragments built in initData, selects the
     * starting page and attaches the remaining listeners.
     */
    public void initView() {
        // 屏幕常亮
        // FLAG_KEEP_SCREEN_ON keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The adapter wraps replayFragments, so initData must have filled the list before this
        // runs.
        viewpageAdapter = new ReplayFragmentStatePagerAdapter(getSupportFragmentManager(),
                replayFragments);
        viewPager.setAdapter(viewpageAdapter);
        // setCurrentFragment is called directly because the page listener is only attached further
        // down, so this first selection would not reach onPageSelected.
        viewPager.setCurrentItem(currentFragmetnItem);
        setCurrentFragment(currentFragmetnItem);
        mRealPlayBtn.setOnCheckedChangeListener(this);
        mRealPlaySoundBtn.setOnCheckedChangeListener(this);
        m4frameBtn.setOnCheckedChangeListener(this);
        mRealPlayQualityBtn.setOnClickListener(this);
        mFullscreenButton.setOnClickListener(this);

        mRealPlayFullQualitytBtn.setOnClickListener(this);
        mRealPlayFullPlayBtn.setOnCheckedChangeListener(this);
        mRealPlayFullSoundBtn.setOnCheckedChangeListener(this);
        mRealPlayFullOperateLayout.setOnClickListener(this);
        mRealPlayFullPtzBtnLeft.setOnTouchListener(this);
        mRealPlayFullPtzBtnRight.setOnTouchListener(this);
        mRealPlayFullPtzBtnUp.setOnTouchListener(this);
        mRealPlayFullPtzBtnDown.setOnTouchListener(this);

        // Each page change makes the newly selected page's fragment current.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentFragment(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Fetches the fragment at position from the adapter, calls onScrollShow on it and onScrollhide
     * on every other page. With three pages and position 1, pages 0 and 2 are hidden. A null
     * fragment leaves the previous currentFragment replaced by null and the other pages untouched.
     */
    private void setCurrentFragment(int position) {
        currentFragment = (ReplayFragment) viewpageAdapter.getItem(position);
        if (currentFragment == null) {
            return;
        }
        currentFragment.onScrollShow();
        for (int i = 0; i < viewpageAdapter.getCount(); i++) {
            if (i != position) {
                ((ReplayFragment) viewpageAdapter.getItem(i)).onScrollhide();
            }
        }
    }


    /**
     * Records screen metrics in LocalInfo, reads the device list from the Intent and splits it
     * into pages of four, creating one fragment per page through handlefragment.
     */
    public void initData() {
        // 音频播放工具类
        mAudioPlayUtil = AudioPlayUtil.getInstance(getApplication());
        // Shared LocalInfo instance; it also stores the PTZ prompt count used by
        // setFullPtzStartUI.
        mLocalInfo = LocalInfo.getInstance();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mLocalInfo.setScreenWidthHeight(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // Stores 25dp converted to pixels and rounded up; at density 3.0 this is 75.
        mLocalInfo.setNavigationBarHeight((int) Math.ceil(25 * getResources().getDisplayMetrics().density));

        mRecordRotateViewUtil = new RotateViewUtil();

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String currentdeviceSerial = intent.getStringExtra(
                ARG_CAMERA_CURRENT);
        ArrayList<EZDeviceInfo1> cameraDatas = intent
                .getParcelableArrayListExtra(ARG_CAMERA_LIST);

        // A missing or empty list finishes the activity and returns before any page is built.
        if (cameraDatas == null || cameraDatas.size() <= 0) {
            finish();
            return;
        }
        // 每页最多4路
        int frameCount = (cameraDatas.size() + 3) / 4;
        // Devices on the last page: with 9 devices 9 - 2 * 4 = 1; with 8 devices 8 - 1 * 4 = 4, so
        // a full last page holds 4, not 0.
        int lastPlayCount = cameraDatas.size() - (frameCount - 1) * 4;
        Log.i(TAG, "cameraDatas.size():" + cameraDatas.size() + " frameCount:" + frameCount + " lastPlayCount:" + lastPlayCount);
        // Every page but the last takes the range [i*4, i*4+4) and the last takes [i*4,
        // i*4+lastPlayCount); for 9 devices the ranges are [0,4), [4,8) and [8,9).
        for (int i = 0; i < frameCount; i++) {
            if (i == frameCount - 1) {
                try {
                    handlefragment(currentdeviceSerial, i, cameraDatas.subList(i * 4, i * 4 + lastPlayCount));
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            } else {
                try {
                    handlefragment(currentdeviceSerial, i, cameraDatas.subList(i * 4, i * 4 + 4));
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
        }
    }

    /**
     * Looks for the starting serial on this page; on a match it records the page and position and
     * starts the fragment at that device, otherwise at device 0. The fragment is appended, so list
     * index equals the page number passed as position. If the serial occurs on several pages, each
     * match overwrites currentFragmetnItem and the last such page is selected.
     */
    private void handlefragment(String currentdeviceSerial, int position, List<EZDeviceInfo1> inComingDatas) {

        ReplayFragment replayFragment = null;

        for (int j = 0; j < inComingDatas.size(); j++) {
            if (inComingDatas.get(j).getDeviceSerial()
                    .equals(currentdeviceSerial)) {
                currentFragmetnItem = position;
                currentPlay = j;
                replayFragment = ReplayFragment.newInstance(inComingDatas, currentPlay);
                break;
            }
        }
        if (replayFragment == null) {
            replayFragment = ReplayFragment.newInstance(inComingDatas, 0);
        }
        replayFragments.add(replayFragment);
    }

    /******************按钮操作********************/

    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.realplay_quality_btn
                || i == R.id.realplay_full_quality_btn) {
            openQualityPopupWindow(v);
        }
        // 返回按钮
        else if (i == R.id.imgbtn_title_back) {
            // In landscape, back first returns to portrait; only a back in portrait leaves the
            // screen.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏时返回
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                exit();
            }
        }
        // 监控点设置按钮
        else if (i == R.id.imgbtn_title_right) {
            // The fragment opens camera settings, then exit stops operations and closes this
            // screen.
            currentFragment.jumpToCameraSetting();
            exit();
        }
        // 云台控制按钮 和 云台控制区域会响应到展开云台面板
        else if (i == R.id.realplay_ptz_btn || i == R.id.realplay_ptz_btn_ly) {
            openPtzPopupWindow(mRealPlayPlayRl);
        } else if (i == R.id.realplay_talk_btn || i == R.id.imgbtn_talk ||
                i == R.id.realplay_talk_btn_ly || i == R.id.realplay_full_talk_btn) {
            startVoiceTalk();
        } else if (i == R.id.realplay_full_previously_btn
                || i == R.id.realplay_screenshot_btn || i == R.id.realplay_screenshot_btn_ly) {
            onCapturePicBtnClick();
        }
        // 截图区域
        else if (i == R.id.realplay_capture_rl) {
            onCaptureRlClick();
        }
        // 录像按钮
        else if (i == R.id.realplay_video_btn || i == R.id.realplay_video_start_btn || i == R.id.realplay_full_video_btn ||
                i == R.id.realplay_full_video_start_btn) {
            onRecordBtnClick();
        }
        // 横屏时云台控制按钮
        else if (i == R.id.realplay_full_ptz_btn) {
            // Landscape PTZ button shows the on-screen arrows with the slide animation.
            setFullPtzStartUI(true);
        }
        // 云台中间点击收起
        else if (i == R.id.realplay_full_ptz_anim_btn) {
            setFullPtzStopUI(true);
        }
        // 停止对讲
        else if (i == R.id.realplay_full_talk_anim_btn) {
            stopVoiceTalk();
        } else if (i == R.id.fullscreen_button) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (i == R.id.realplay_ptz_direction_iv_left) {
        }
    }


    /**
     * Stops a running recording, otherwise asks the fragment to start one; mIsRecording becomes
     * true only when handleRecordSuccess reports the start, so a second click before that asks to
     * start again.
     */
    private void onRecordBtnClick() {
        mControlDisplaySec = 0;
        if (mIsRecording) {
            stopRealPlayRecord();
        } else {
            currentFragment.startRecord();
        }
    }

    private void onCaptureRlClick() {

    }

    /**
     * 停止录像显示
     */
    private void stopRealPlayRecord() {
        mRealPlayRecordBtn.setImageResource(R.drawable.play_video_small_selector);
        Toast.makeText(
                EZRealPlayActivity.this,
                getResources()
                        .getString(R.string.already_saved_to_volume),
                Toast.LENGTH_SHORT).show();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            if (mIsOnStop) {
                mRealPlayRecordBtn.setVisibility(View.VISIBLE);
            }
            mRealPlayFullRecordStartBtn.setVisibility(View.GONE);
            mRealPlayFullRecordBtn.setVisibility(View.VISIBLE);
        } else {
            // 录像时钮
            if (!mIsOnStop) {
                // Rotates the container from the start button back to the record button, the
                // reverse of the pair used in handleRecordSuccess.
                mRecordRotateViewUtil.applyRotation(mRealPlayFullRecordContainer,
                        mRealPlayFullRecordStartBtn, mRealPlayFullRecordBtn, 0, 90);
            } else {
                mRealPlayFullRecordStartBtn.setVisibility(View.GONE);
                mRealPlayFullRecordBtn.setVisibility(View.VISIBLE);
            }
            mRealPlayRecordBtn.setVisibility(View.VISIBLE);
        }
        mAudioPlayUtil.playAudioFile(AudioPlayUtil.RECORD_SOUND);
        currentFragment.stopRecord();
        mRealPlayRecordLy.setVisibility(View.GONE);
        mCaptureDisplaySec = 0;
        mIsRecording = false;
        updateCaptureUI(null);
    }


    /**
     * 录像成功后显示录像时钮
     *
     * @param filePath
     */
    public void handleRecordSuccess(String filePath) {
        mRealPlayRecordBtn.setImageResource(R.drawable.icon_small_video_s);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mIsOnStop) {
                mRealPlayRecordBtn.setVisibility(View.GONE);
            }
            mRealPlayFullRecordBtn.setVisibility(View.GONE);
            mRealPlayFullRecordStartBtn.setVisibility(View.VISIBLE);
        } else {
            if (!mIsOnStop) {
                mRecordRotateViewUtil.applyRotation(mRealPlayFullRecordContainer,
                        mRealPlayFullRecordBtn, mRealPlayFullRecordStartBtn, 0, 90);
            } else {
                mRealPlayFullRecordBtn.setVisibility(View.GONE);
                mRealPlayFullRecordStartBtn.setVisibility(View.VISIBLE);
            }
            mRealPlayRecordBtn.setVisibility(View.GONE);
        }
        mIsRecording = true;
        mRealPlayRecordLy.setVisibility(View.VISIBLE);
        mRealPlayRecordTv.setText("00:00");
        mRecordSecond = 0;
    }


    /**
     * Shows the failure toast; the recording UI is torn down only if a recording had already been
     * confirmed.
     */
    public void handleRecordFail() {
        Utils.showToast(this, R.string.remoteplayback_record_fail);
        if (mIsRecording) {
            stopRealPlayRecord();
        }
    }

    /**
     * Wraps the control display counter at 5, hides the capture area and, while recording,
     * advances the record clock by one second.
     */
    private void updateRealPlayUI() {
        if (mControlDisplaySec == 5) {
            mControlDisplaySec = 0;
        }
        updateCaptureUI(null);
        if (mIsRecording) {
            updateRecordTime();
        }
    }

    public void setScreenClick(int flag) {
    }

    /**
     * Each call adds one second and flips the record dot between visible and invisible, giving a
     * blink at the call rate. Hours are dropped: 3725 seconds gives 3725 % 3600 = 125, shown as
     * 02:05.
     */
    void updateRecordTime() {
        if (mIsRecording) {
            mRecordSecond++;
            if (mRealPlayRecordIv.getVisibility() == View.VISIBLE) {
                mRealPlayRecordIv.setVisibility(View.INVISIBLE);
            } else {
                mRealPlayRecordIv.setVisibility(View.VISIBLE);
            }
            int secondsInHour = mRecordSecond % 3600;
            int minute = secondsInHour / 60;
            int second = secondsInHour % 60;
            mRealPlayRecordTv.setText(String.format("%02d:%02d", minute, second));
        }
    }

    /**
     * 截图
     */
    private void onCapturePicBtnClick() {
        mControlDisplaySec = 0;

        currentFragment.CapturePic();
    }


    @Override
    public void showWaitDialog() {
    }

    @Override
    public void dismissWaitDialog() {
    }

    /**
     * 更新
     *
     * @param bitmap
     */
    public void updateCaptureUI(Bitmap bitmap) {
        mCaptureDisplaySec = 4;
        if (mRealPlayCaptureRl.getVisibility() == View.VISIBLE) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (mRealPlayControlRl.getVisibility() == View.VISIBLE) {
                    mRealPlayCaptureRlLp.setMargins(0, 0, 0, Utils.dip2px(this, 40));
                } else {
                    mRealPlayCaptureRlLp.setMargins(0, 0, 0, 0);
                }
                mRealPlayCaptureRl.setLayoutParams(mRealPlayCaptureRlLp);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        Utils.dip2px(this, 65), Utils.dip2px(this, 45));
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                mRealPlayCaptureRl.setLayoutParams(params);
            }
            // A non-null tag on the watermark is the cue to show it once; the tag is then cleared.
            if (mRealPlayCaptureWatermarkIv.getTag() != null) {
                mRealPlayCaptureWatermarkIv.setVisibility(View.VISIBLE);
                mRealPlayCaptureWatermarkIv.setTag(null);
            }
        }
        if (mCaptureDisplaySec >= 4) {
            initCaptureUI(bitmap);
        }
    }

    /**
     * Resets the counter and hides the capture area and its watermark, also clearing the
     * watermark's tag.
     */
    private void initCaptureUI(Bitmap bitmap) {
        mCaptureDisplaySec = 0;
        mRealPlayCaptureRl.setVisibility(View.GONE);
        mRealPlayCaptureWatermarkIv.setTag(null);
        mRealPlayCaptureWatermarkIv.setVisibility(View.GONE);
    }


    // ---------------------------------------------------
    LocalInfo mLocalInfo = null;


    /**
     * 开始语音对讲，获取对讲权限
     */
    private void startVoiceTalk() {
        mRealPlayTalkBtn.setEnabled(false);
        mRealPlayFullTalkBtn.setEnabled(false);
        mRealPlayFullTalkAnimBtn.setEnabled(true);

        mIsOnTalk = true;
        currentFragment.startVoiceTalk();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mRealPlayFullAnimBtn.setVisibility(View.VISIBLE);
            mRealPlayFullAnimBtn.setBackgroundResource(R.drawable.speech_1);
            mRealPlayFullTalkBtn.getLocationInWindow(mStartXy);
            mEndXy[0] = Utils.dip2px(this, 20);
            mEndXy[1] = mStartXy[1];
            startFullBtnAnim(mRealPlayFullAnimBtn, mStartXy, mEndXy, new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRealPlayFullTalkAnimBtn.setVisibility(View.VISIBLE);
                    mRealPlayFullAnimBtn.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Clears mIsOnTalk and, when animated, slides the floating icon back from mEndXy to mStartXy,
     * the coordinates stored by the last start animation. setFullOperateEnable(true) then toggles
     * the landscape bar.
     */
    public void setFullTalkStopUI(boolean isAnim) {
        mIsOnTalk = false;
        if (isAnim) {
            mRealPlayFullTalkAnimBtn.setVisibility(View.GONE);
            mRealPlayFullAnimBtn.setBackgroundResource(R.drawable.speech_1);
            startFullBtnAnim(mRealPlayFullAnimBtn, mEndXy, mStartXy, new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRealPlayFullAnimBtn.setVisibility(View.GONE);
                }
            });
        } else {
            mRealPlayFullTalkAnimBtn.setVisibility(View.GONE);
        }
        setFullOperateEnable(true);
    }

    /**
     * Portrait closes the talk popup with false so it does not stop talk itself; the fragment's
     * stopVoiceTalk is called once at the end for both orientations.
     */
    private void stopVoiceTalk() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            closeTalkPopupWindow(false, false);
        } else {
            setFullTalkStopUI(true);
        }
        currentFragment.stopVoiceTalk();
    }

    /**
     * Portrait opens the popup that matches the duplex capability; any other value opens none.
     * Landscape stores the mode so a later rotation can open the right popup, shows the stop icon
     * and starts the frame animation of its background, which must be an AnimationDrawable.
     */
    public void handleVoiceTalkSucceed(int talkType) {
        // 区分半双工，弹出全双工的窗口
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (talkType == EZTalkbackCapability.EZTalkbackFullDuplex.getCapability()) {
                openTalkPopupWindow(talkType, true);
            } else if (talkType == EZTalkbackCapability.EZTalkbackHalfDuplex.getCapability()) {
                openHalfDuplexTalkPopupWindow(talkType, true);
            }
        } else {
            talkMode = talkType;
            mRealPlayFullTalkAnimBtn.setVisibility(View.VISIBLE);
            AnimationDrawable talkAnim = (AnimationDrawable) mRealPlayFullTalkAnimBtn.getBackground();
            talkAnim.start();
        }
        mRealPlayFullTalkBtn.setEnabled(false);
        mRealPlayFullTalkAnimBtn.setEnabled(true);
    }

    /**
     * Clears the talk flag, re-enables both talk buttons and disables the landscape stop icon.
     */
    public void handleVoiceTalkStoped(boolean isHalfTalk) {
        mIsOnTalk = false;
        mRealPlayTalkBtn.setEnabled(true);
        mRealPlayFullTalkBtn.setEnabled(true);
        mRealPlayFullTalkAnimBtn.setEnabled(false);

    }

    /* 横屏时对讲控制按钮动画效果 */
    private void startFullBtnAnim(View v, int[] xyFrom, int[] xyTo,
                                  AnimationListener animationListener) {
        v.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(xyFrom[0], xyTo[0], xyFrom[1], xyTo[1]);
        animation.setAnimationListener(animationListener);
        animation.setDuration(ANIMATION_DURING_TIME);
        v.startAnimation(animation);
    }

    private static final int ANIMATION_DURING_TIME = 500;

    /**
     * Ends PTZ, talk and recording first, then lets each page's fragment exit, and only then
     * finishes.
     */
    private void exit() {
        stopOperate();
        for (int i = 0; i < replayFragments.size(); i++) {
            replayFragments.get(i).exit();
        }
        finish();
    }

    /**
     * Press-and-hold control: ACTION_DOWN starts movement in one direction and ACTION_UP stops it.
     * The same handler serves the inline pad, the popup pad and the landscape arrows. For the
     * half-duplex button it turns talk status on while held and off on release, with the ripple
     * animations. Returning false lets the view continue its own touch handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (v.getId() == R.id.ptz_top_btn || v.getId() == R.id.realplay_ptz_direction_iv_up) {
                    // mPtzControlLy is null after a PTZ popup has closed, so the highlight is
                    // skipped but the command is still sent.
                    if (mPtzControlLy != null) {
                        mPtzControlLy.setBackgroundResource(R.drawable.ptz_up_sel);
                    }
                    currentFragment.ptzOption(EZPTZCommand.EZPTZCommandUp, EZPTZAction.EZPTZActionSTART);
                } else if (v.getId() == R.id.ptz_bottom_btn || v.getId() == R.id.realplay_ptz_direction_iv_dowm) {
                    if (mPtzControlLy != null) {
                        mPtzControlLy.setBackgroundResource(R.drawable.ptz_bottom_sel);
                    }
                    currentFragment.ptzOption(EZPTZCommand.EZPTZCommandDown, EZPTZAction.EZPTZActionSTART);
                } else if (v.getId() == R.id.ptz_left_btn || v.getId() == R.id.realplay_ptz_direction_iv_left) {
                    if (mPtzControlLy != null) {
                        mPtzControlLy.setBackgroundResource(R.drawable.ptz_left_sel);
                    }
                    currentFragment.ptzOption(EZPTZCommand.EZPTZCommandLeft, EZPTZAction.EZPTZActionSTART);
                } else if (v.getId() == R.id.ptz_right_btn || v.getId() == R.id.realplay_ptz_direction_iv_right) {

                    if (mPtzControlLy != null) {
                        mPtzControlLy.setBackgroundResource(R.drawable.ptz_right_sel);
                    }
                    currentFragment.ptzOption(EZPTZCommand.EZPTZCommandRight, EZPTZAction.EZPTZActionSTART);
                } else if (v.getId() == R.id.talkback_control_btn) {
                    currentFragment.setVoiceTalkStatus(true);
                    animationDrawableLeft.start();
                    animationDrawableRight.start();
                }
                break;
            case MotionEvent.ACTION_UP:
                // 左右上下的点击事件
                if (v.getId() == R.id.ptz_top_btn || v.getId() == R.id.realplay_ptz_direction_iv_up) {
                    if (mPtzControlLy != null) {
                        mPtzControlLy.setBackgroundResource(R.drawable.ptz_bg);
                    }
                    currentFragment.ptzOption(EZPTZCommand.EZPTZCommandUp, EZPTZAction.EZPTZActionSTOP);
                } else if (v.getId() == R.id.ptz_bottom_btn || v.getId() == R.id.realplay_ptz_direction_iv_dowm) {
                    if (mPtzControlLy != null) {
                        mPtzControlLy.setBackgroundResource(R.drawable.ptz_bg);
                    }
                    currentFragment.ptzOption(EZPTZCommand.EZPTZCommandDown, EZPTZAction.EZPTZActionSTOP);
                } else if (v.getId() == R.id.ptz_left_btn || v.getId() == R.id.realplay_ptz_direction_iv_left) {
                    if (mPtzControlLy != null) {
                        mPtzControlLy.setBackgroundResource(R.drawable.ptz_bg);
                    }
                    currentFragment.ptzOption(EZPTZCommand.EZPTZCommandLeft, EZPTZAction.EZPTZActionSTOP);
                } else if (v.getId() == R.id.ptz_right_btn || v.getId() == R.id.realplay_ptz_direction_iv_right) {
                    if (mPtzControlLy != null) {
                        mPtzControlLy.setBackgroundResource(R.drawable.ptz_bg);
                    }
                    currentFragment.ptzOption(EZPTZCommand.EZPTZCommandRight, EZPTZAction.EZPTZActionSTOP);
                } else if (v.getId() == R.id.talkback_control_btn) {
                    currentFragment.setVoiceTalkStatus(false);
                    animationDrawableLeft.stop();
                    animationDrawableRight.stop();
                }
                break;
        }
        return false;
    }


    // ---------------------------------------------------

    @Override
    protected void onStart() {
        super.onStart();
        // The lifecycle overrides only log the transition after calling through to the superclass.
        Log.i("ReplayFragment", TAG + "-----------onStart-------------");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("ReplayFragment", TAG + "-----------onResume-------------");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("ReplayFragment", TAG + "-----------onPause-------------");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("ReplayFragment", TAG + "-----------onStop-------------");
    }

    /**
     * Same rule as the title back button: landscape returns to portrait, portrait exits.
     */
    @Override
    public void onBackPressed() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏时返回
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            exit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("ReplayFragment", TAG + "-----------onDestroy-------------");
    }

    /**
     * Portrait and landscape toggles for the same action share a branch. Turning play off also
     * ends PTZ, talk and recording, and the four-frame toggle enables swiping between pages when
     * checked and locks the pager when unchecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.realplay_play_btn || buttonView.getId() == R.id.realplay_full_play_btn) {
            if (currentFragment != null) {
                currentFragment.onPlayClick(isChecked);
            }
            if (!isChecked) {
                stopOperate();
            }
        } else if (buttonView.getId() == R.id.realplay_sound_btn || buttonView.getId() == R.id.realplay_full_sound_btn) {
            if (currentFragment != null) {
                currentFragment.onSoundClick(isChecked);
            }
        } else if (buttonView.getId() == R.id.realplay_4frame_btn) {
            if (currentFragment != null) {
                currentFragment.on4FrameChanged(isChecked);
            }
            if (!isChecked) {
                viewPager.setCanScroll(false);
            } else {
                viewPager.setCanScroll(true);
            }
        }
    }

    /**
     * Enables or disables the PTZ, talk, capture and record buttons in both orientations together.
     */
    private void setOperateEnable(boolean isEnable) {
        mRealPlayFullPtzBtn.setEnabled(isEnable);
        mRealPlayFullTalkBtn.setEnabled(isEnable);
        mRealPlayTalkBtn.setEnabled(isEnable);
        mRealPlayCaptureBtn.setEnabled(isEnable);
        mRealPlayFullCaptureBtn.setEnabled(isEnable);
        mRealPlayRecordBtn.setEnabled(isEnable);
        mRealPlayFullRecordBtn.setEnabled(isEnable);

    }

    /**
     * Starts as portrait and is changed only in onConfigurationChanged; every orientation branch
     * in the class reads this field.
     */
    int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Swaps the portrait bars for the landscape overlay or back, sizes the pager to fill the
     * parent or to 200dp, and rebuilds PTZ and talk UI for the new orientation. orientation is
     * updated first because the rebuild methods branch on it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        orientation = newConfig.orientation;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            operateLayout.setVisibility(View.GONE);
            mRealPlayControlRl.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            mRealPlayFullOperateLayout.setVisibility(View.VISIBLE);

            LayoutParams layoutParams = viewPager.getLayoutParams();
            layoutParams.height = LayoutParams.MATCH_PARENT;
            viewPager.setLayoutParams(layoutParams);
        } else {
            operateLayout.setVisibility(View.VISIBLE);
            mRealPlayControlRl.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            mRealPlayFullOperateLayout.setVisibility(View.GONE);
            // Popup height is the operate bar minus its button row, for example 400 px - 100 px =
            // 300 px.
            popHeight = operateLayout.getHeight() - mRealplayOprateLayout.getHeight();
            Log.i(TAG, "------------22popHeight>>" + popHeight);


            LayoutParams layoutParams = viewPager.getLayoutParams();
            layoutParams.height = Utils.dip2px(this, 200);
            viewPager.setLayoutParams(layoutParams);
        }
        // 旋转屏幕时判断云台UI
        updataPTZUI();
        // 旋转屏幕时判断对讲UI
        updataTalkUI();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 手机竖屏时对讲弹出声音小波纹，横屏时继续全双工对讲
     */
    private void updataTalkUI() {
        if (!mIsOnTalk) {
            return;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            closeTalkPopupWindow(false, false);
            Log.i(TAG, "updataTalkUI>> closeTalkPopupWindow");
            mRealPlayFullTalkAnimBtn.setVisibility(View.VISIBLE);
        } else if (talkMode == EZTalkbackCapability.EZTalkbackHalfDuplex.getCapability()) {
            openHalfDuplexTalkPopupWindow(talkMode, false);
            mRealPlayFullTalkAnimBtn.setVisibility(View.GONE);
        } else {
            openTalkPopupWindow(talkMode, false);
            mRealPlayFullTalkAnimBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 屏幕旋转时云台是否展开
     */
    private void updataPTZUI() {
        if (!mIsOnPtz) {
            return;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            closePtzPopupWindow();
            setFullPtzStartUI(false);
        } else {
            setFullPtzStopUI(false);
            openPtzPopupWindow(mRealPlayPlayRl);
        }
    }

    /**
     * Enables or disables the portrait and landscape play toggles together.
     */
    public void setPlayEnable(boolean enable) {
        mRealPlayBtn.setEnabled(enable);
        mRealPlayFullPlayBtn.setEnabled(enable);
    }

    public void setSoundEnable(boolean enable) {
        mRealPlaySoundBtn.setEnabled(enable);
        mRealPlayFullSoundBtn.setEnabled(enable);
    }

    public void setQualityEnable(boolean enable) {
        mRealPlayQualityBtn.setEnabled(enable);
    }

    public void setOperateVisible(boolean enable) {
        operateLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (enable) {
            popHeight = operateLayout.getHeight() - mRealplayOprateLayout.getHeight();
        }
        Log.i(TAG, "popHeight>>" + popHeight);
    }

    /**
     * Checks both play toggles together; a change of checked state fires onCheckedChanged for each
     * toggle.
     */
    public void setPlayStatus(boolean status) {
        mRealPlayBtn.setChecked(status);
        mRealPlayFullPlayBtn.setChecked(status);
    }

    public void setSoundStatus(boolean status) {
        mRealPlaySoundBtn.setChecked(status);
        mRealPlayFullSoundBtn.setChecked(status);
    }

    /**
     * Sets both quality labels; a level other than these three leaves the labels unchanged.
     */
    public void setQualityStatus(EZVideoLevel mCurrentQulityMode) {
        if (mCurrentQulityMode == EZVideoLevel.VIDEO_LEVEL_FLUNET) {
            mRealPlayQualityBtn.setText(R.string.quality_flunet);
            mRealPlayFullQualitytBtn.setText(R.string.quality_flunet);
        } else if (mCurrentQulityMode == EZVideoLevel.VIDEO_LEVEL_BALANCED) {
            mRealPlayQualityBtn.setText(R.string.quality_balanced);
            mRealPlayFullQualitytBtn.setText(R.string.quality_balanced);
        } else if (mCurrentQulityMode == EZVideoLevel.VIDEO_LEVEL_HD) {
            mRealPlayQualityBtn.setText(R.string.quality_hd);
            mRealPlayFullQualitytBtn.setText(R.string.quality_hd);
        }
    }

    /**
     * Replaces any open PTZ popup with a new one below popParent, resets the fragment's zoom to
     * 1.0 and sets mIsOnPtz. mPtzControlLy is pointed at the popup's pad so onTouch highlights
     * that pad.
     */
    private void openPtzPopupWindow(View view) {
        LogUtil.infoLog(TAG, "111openPtzPopupWindow");
        // Closing first also clears mIsOnPtz, so the flag is set after this call, not before.
        closePtzPopupWindow();
        currentFragment.setPlayScaleUI(1.0f, null, null);
        mIsOnPtz = true;
        LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup layout =
                (ViewGroup) inflater.inflate(R.layout.realplay_ptz_wnd, null, true);
        mPtzControlLy = (LinearLayout) layout.findViewById(R.id.ptz_control_ly);
        ImageButton mPtzCloseButton = (ImageButton) layout.findViewById(R.id.ptz_close_btn);
        mPtzCloseButton.setOnClickListener(mOnPopWndClickListener);

        ImageButton mPtzTopButton = (ImageButton) layout.findViewById(R.id.ptz_top_btn);
        ImageButton mPtzBottomButton = (ImageButton) layout.findViewById(R.id.ptz_bottom_btn);
        ImageButton mPtzLeftButton = (ImageButton) layout.findViewById(R.id.ptz_left_btn);
        ImageButton mPtzRightButton = (ImageButton) layout.findViewById(R.id.ptz_right_btn);
        mPtzTopButton.setOnTouchListener(this);
        mPtzBottomButton.setOnTouchListener(this);
        mPtzLeftButton.setOnTouchListener(this);
        mPtzRightButton.setOnTouchListener(this);

        ImageButton mPtzFlipButton = (ImageButton) layout.findViewById(R.id.ptz_flip_btn);
        mPtzFlipButton.setOnClickListener(mOnPopWndClickListener);

        // Height is recomputed from the current bar sizes each time, because the bars may have
        // been laid out again since the last popup.
        popHeight = operateLayout.getHeight() - mRealplayOprateLayout.getHeight();
        Log.i(TAG, "-----------333popHeight>>" + popHeight);
        // 创建PopupWindow实例
        mPtzPopupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
                popHeight, true);

        // A background is set so touches outside the window and the back key can dismiss it.
        mPtzPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPtzPopupWindow.setAnimationStyle(R.style.popwindowUpAnim);
        mPtzPopupWindow.setFocusable(true);

        mPtzPopupWindow.setOutsideTouchable(true);
        mPtzPopupWindow.showAsDropDown(popParent);

        // Fields are nulled before closePtzPopupWindow runs, so that call only clears mIsOnPtz and
        // does not dismiss the window a second time.
        mPtzPopupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                LogUtil.infoLog(TAG, "KEYCODE_BACK DOWN");
                mPtzPopupWindow = null;
                mPtzControlLy = null;
                closePtzPopupWindow();
            }
        });
        mPtzPopupWindow.update();
    }

    /**
     * Clears mIsOnPtz even when no popup exists; the window is dismissed only if one is held.
     */
    public void closePtzPopupWindow() {
        LogUtil.infoLog(TAG, "closePtzPopupWindow");
        mIsOnPtz = false;
        if (mPtzPopupWindow != null) {
            dismissPopWindow(mPtzPopupWindow);
            mPtzPopupWindow = null;
            mPtzControlLy = null;
        }
    }

    /**
     * Shared by the quality, PTZ and talk popups. Quality choices close their popup before asking
     * the fragment for the new level, and the talk close buttons stop talk.
     */
    private OnClickListener mOnPopWndClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.quality_hd_btn) {
                closeQualityPopupWindow();
                currentFragment.setQualityMode(EZVideoLevel.VIDEO_LEVEL_HD);
            } else if (v.getId() == R.id.quality_balanced_btn) {
                closeQualityPopupWindow();
                currentFragment.setQualityMode(EZVideoLevel.VIDEO_LEVEL_BALANCED);
            } else if (v.getId() == R.id.quality_flunet_btn) {
                closeQualityPopupWindow();
                currentFragment.setQualityMode(EZVideoLevel.VIDEO_LEVEL_FLUNET);
            } else if (v.getId() == R.id.ptz_close_btn) {
                closePtzPopupWindow();
            } else if (v.getId() == R.id.ptz_flip_btn) {

            } else if (v.getId() == R.id.talkback_close_btn
                    || v.getId() == R.id.imgbtn_talk_stop) {
                stopVoiceTalk();
            }
        }
    };

    /**
     * Replaces any quality popup with a 115dp-tall one placed above the anchor. The y offset is
     * -(115dp + anchor height + 8dp); at density 2 with an 80 px anchor that is -(230 + 80 + 16) =
     * -326 px, and x is shifted 5dp left. Any exception closes the popup.
     */
    private void openQualityPopupWindow(View parent) {
        try {
            closeQualityPopupWindow();
            LayoutInflater inflater =
                    (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup layout =
                    (ViewGroup) inflater.inflate(R.layout.realplay_quality_items, null, true);
            // 高清
            Button mQualityHDBtn = (Button) layout.findViewById(R.id.quality_hd_btn);
            mQualityHDBtn.setOnClickListener(mOnPopWndClickListener);
            // 均衡
            Button mQualityBalancedBtn = (Button) layout.findViewById(R.id.quality_balanced_btn);
            mQualityBalancedBtn.setOnClickListener(mOnPopWndClickListener);
            // 流畅
            Button mQualityFluentBtn = (Button) layout.findViewById(R.id.quality_flunet_btn);
            mQualityFluentBtn.setOnClickListener(mOnPopWndClickListener);

            int mPopHeight = Utils.dip2px(this, 115);
            mQualityPopupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT,
                    mPopHeight, true);
            mQualityPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mQualityPopupWindow.setOnDismissListener(new OnDismissListener() {

                // Nulls the field first so closeQualityPopupWindow does not dismiss again.
                @Override
                public void onDismiss() {
                    LogUtil.infoLog(TAG, "KEYCODE_BACK DOWN");
                    mQualityPopupWindow = null;
                    closeQualityPopupWindow();
                }
            });
            mQualityPopupWindow.showAsDropDown(parent, -Utils.dip2px(this, 5),
                    -(mPopHeight + parent.getHeight() + Utils.dip2px(this, 8)));
        } catch (Exception e) {
            e.printStackTrace();
            closeQualityPopupWindow();
        }

    }

    /**
     * 关闭清晰度选择窗口
     */
    private void closeQualityPopupWindow() {
        if (mQualityPopupWindow != null) {
            dismissPopWindow(mQualityPopupWindow);
            mQualityPopupWindow = null;
        }
    }

    /**
     * Skips dismissal while the activity is finishing and swallows any exception thrown by
     * dismiss.
     */
    private void dismissPopWindow(PopupWindow mPopupWindow) {
        if (mPopupWindow != null && !isFinishing()) {
            try {
                mPopupWindow.dismiss();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Ripple animations of the talk popup most recently opened; each open replaces them, and
     * onTouch starts and stops them for push-to-talk.
     */
    AnimationDrawable animationDrawableLeft;
    AnimationDrawable animationDrawableRight;

    /**
     * -1 until a talk mode is stored by handleVoiceTalkSucceed or a talk popup; updataTalkUI uses
     * it to reopen the matching popup after rotation.
     */
    int talkMode = -1;



    /**
     * Push-to-talk panel: holding talkback_control_btn runs talk through onTouch, so the ripples
     * are not started here. The window is neither focusable nor outside-touchable, so the screen
     * behind it stays usable. The back key listener closes the window and stops talk.
     */
    private void openHalfDuplexTalkPopupWindow(int talkType, boolean showAnim) {
        talkMode = talkType;
        closeTalkPopupWindow(false, false);
        LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup layout =
                (ViewGroup) inflater.inflate(R.layout.realplay_talkback_wnd, null, true);
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);
        layout.setOnKeyListener(new OnKeyListener() {


            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    LogUtil.infoLog(TAG, "KEYCODE_BACK DOWN");
                    closeTalkPopupWindow(true, false);
                    return false;
                }
                return false;
            }

        });

        ImageButton mTalkCloseButton = (ImageButton) layout.findViewById(R.id.talkback_close_btn);
        mTalkCloseButton.setOnClickListener(mOnPopWndClickListener);

        Button mTalkControlButton = (Button) layout.findViewById(R.id.talkback_control_btn);
        mTalkControlButton.setOnTouchListener(this);

        ImageView animationLeft = (ImageView) layout.findViewById(R.id.iv_anim_left);
        ImageView animationRight = (ImageView) layout.findViewById(R.id.iv_anim_right);
        animationDrawableLeft = (AnimationDrawable) animationLeft.getBackground();
        animationDrawableRight = (AnimationDrawable) animationRight.getBackground();
        // Sized like the PTZ popup from the current bar heights.
        popHeight = operateLayout.getHeight() - mRealplayOprateLayout.getHeight();
        Log.i(TAG, "-----------333popHeight>>"+popHeight+"  "+operateLayout.getHeight()+"  "+mRealplayOprateLayout.getHeight());
        // 创建PopupWindow实例
        mTalkPopupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
                popHeight, true);
        // The slide-in animation is used only when opened by a talk start, not when reopened after
        // rotation.
        if (showAnim) {
            // 动画效果
            mTalkPopupWindow.setAnimationStyle(R.style.popwindowUpAnim);
        }
        mTalkPopupWindow.setFocusable(false);
        mTalkPopupWindow.setOutsideTouchable(false);
        mTalkPopupWindow.showAsDropDown(popParent);
        mTalkPopupWindow.update();
    }

    /**
     * 点击对讲按钮后PopupWindow展示
     *
     * @param talkType
     * @param showAnim
     */
    private void openTalkPopupWindow(int talkType, boolean showAnim) {
        talkMode = talkType;
        closeTalkPopupWindow(false, false);
        LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup layout =
                (ViewGroup) inflater.inflate(R.layout.realplay_talkback_wnd1, null, true);
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);
        layout.setOnKeyListener(new OnKeyListener() {


            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    LogUtil.infoLog(TAG, "KEYCODE_BACK DOWN");
                    closeTalkPopupWindow(true, false);
                    return false;
                }
                return false;
            }

        });

        ImageButton mTalkCloseButton = (ImageButton) layout.findViewById(R.id.imgbtn_talk_stop);
        mTalkCloseButton.setOnClickListener(mOnPopWndClickListener);

        ImageView animationLeft = (ImageView) layout.findViewById(R.id.iv_anim_left);
        ImageView animationRight = (ImageView) layout.findViewById(R.id.iv_anim_right);
        animationDrawableLeft = (AnimationDrawable) animationLeft.getBackground();
        animationDrawableRight = (AnimationDrawable) animationRight.getBackground();

        popHeight = operateLayout.getHeight() - mRealplayOprateLayout.getHeight();
        Log.i(TAG, "-----------333popHeight>>"+popHeight+"  "+operateLayout.getHeight()+"  "+mRealplayOprateLayout.getHeight());
        // 创建PopupWindow实例
        mTalkPopupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
                popHeight, true);
        if (showAnim) {
            // 动画效果
            mTalkPopupWindow.setAnimationStyle(R.style.popwindowUpAnim);
        }
        mTalkPopupWindow.setFocusable(false);
        mTalkPopupWindow.setOutsideTouchable(false);
        mTalkPopupWindow.showAsDropDown(popParent);
        mTalkPopupWindow.update();
        animationDrawableLeft.start();
        animationDrawableRight.start();
    }

    /**
     * @param isStopVoiceTalk
     * @param isFullOp
     */
    public void closeTalkPopupWindow(boolean isStopVoiceTalk, boolean isFullOp) {
        if (mTalkPopupWindow != null) {
            LogUtil.infoLog(TAG, "closeTalkPopupWindow");
            dismissPopWindow(mTalkPopupWindow);
            mTalkPopupWindow = null;
        }
        if (isStopVoiceTalk) {
            mRealPlayTalkBtn.setEnabled(true);
            mRealPlayFullTalkAnimBtn.setVisibility(View.GONE);
            currentFragment.stopVoiceTalk();
        }
    }

    /**
     * 控制ptz云台控制按钮
     */
    public void setPTZViewEnable(boolean enable) {
        mRealPlayFullPtzBtn.setEnabled(enable);
    }

    /**
     * 控制对讲按钮
     */
    public void setTalkViewEnable(boolean enable) {
        mRealPlayTalkBtn.setEnabled(enable);
        mRealPlayFullTalkBtn.setEnabled(enable);
    }

    /**
     * 横屏的操作栏
     *
     * @param enabel
     */
    public void setFullOperateEnable(boolean enabel) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (enabel) {
                if (mRealPlayFullOperateBar.getVisibility() == View.GONE) {
                    mRealPlayFullOperateBar.setVisibility(View.VISIBLE);
                } else {
                    mRealPlayFullOperateBar.setVisibility(View.GONE);
                }
            } else {
                mRealPlayFullOperateBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the landscape arrows, resets zoom and sets mIsOnPtz; the animated path hides the bar
     * when the slide ends, the direct path hides it at once.
     */
    private void setFullPtzStartUI(boolean isAnim) {
        mIsOnPtz = true;
        currentFragment.setPlayScaleUI(1.0f, null, null);
        mRealPlayFullPtzBtnLayout.setVisibility(View.VISIBLE);
        // Counts how often PTZ was opened, capped at 3: counts 0, 1 and 2 are raised by one, and 3
        // or more is left as is.
        if (mLocalInfo.getPtzPromptCount() < 3) {
            mLocalInfo.setPtzPromptCount(mLocalInfo.getPtzPromptCount() + 1);
        }
        if (isAnim) {
            mRealPlayFullAnimBtn.setVisibility(View.VISIBLE);
            mRealPlayFullAnimBtn.setBackgroundResource(R.drawable.yuntai_pressed);

            mRealPlayFullPtzBtn.getLocationInWindow(mStartXy);
            mEndXy[0] = Utils.dip2px(this, 20);
            mEndXy[1] = mStartXy[1];
            startFullBtnAnim(mRealPlayFullAnimBtn, mStartXy, mEndXy, new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRealPlayFullPtzAnimBtn.setVisibility(View.VISIBLE);
                    mRealPlayFullAnimBtn.setVisibility(View.GONE);
                    setFullOperateEnable(false);
                }
            });
        } else {
            setFullOperateEnable(false);
            mRealPlayFullPtzAnimBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the arrows and clears mIsOnPtz; the animated path slides the floating icon back from
     * mEndXy to mStartXy. setFullOperateEnable(true) then toggles the landscape bar.
     */
    public void setFullPtzStopUI(boolean isAnim) {
        mIsOnPtz = false;
        mRealPlayFullPtzBtnLayout.setVisibility(View.GONE);
        if (isAnim) {
            mRealPlayFullPtzAnimBtn.setVisibility(View.GONE);
            mRealPlayFullAnimBtn.setBackgroundResource(R.drawable.yuntai_pressed);
            startFullBtnAnim(mRealPlayFullAnimBtn, mEndXy, mStartXy, new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRealPlayFullAnimBtn.setVisibility(View.GONE);
                }
            });
        } else {
            mRealPlayFullPtzAnimBtn.setVisibility(View.GONE);
        }
        setFullOperateEnable(true);
    }

    /**
     * Enables or disables sound, quality and the operation buttons together.
     */
    public void setAllOperateEnable(boolean enabled) {
        setSoundEnable(enabled);
        setQualityEnable(enabled);
        setOperateEnable(enabled);
    }

    /**
     * 停止云台、对讲、录像操作
     */
    public void stopOperate() {
        if (mIsOnPtz) {
            closePtzPopupWindow();
            // Called in both orientations, so any landscape arrows are hidden even when the
            // portrait popup was the one open.
            setFullPtzStopUI(true);
        }
        if (mIsOnTalk) {
            stopVoiceTalk();
        }
        if (mIsRecording) {
            stopRealPlayRecord();
        }
    }

    /**
     * Enables or disables the portrait and landscape capture buttons together.
     */
    public void setCaptureEnable(boolean enable) {
        mRealPlayCaptureBtn.setEnabled(enable);
        mRealPlayFullCaptureBtn.setEnabled(enable);
    }

    /**
     * Enables or disables the portrait and landscape record buttons together.
     */
    public void setRecordEnable(boolean enable) {
        mRealPlayRecordBtn.setEnabled(enable);
        mRealPlayFullRecordBtn.setEnabled(enable);
    }

    /**
     * Writes the title to both title bars so the loading prompt matches the top bar.
     */
    public void setTitleName(String title) {
        titleTextView.setText(title);
        titleTextView2.setText(title);
    }

    public void showPTZTalkView(boolean flag) {

    }

    /**
     * true shows the PTZ and inline talk controls and hides mTalkButton, and false does the
     * reverse. talkType is not read.
     */
    public void setOperateStatus(boolean flag, int talkType) {
        if (flag) {
            mRealPlayTalkBtn.setVisibility(View.VISIBLE);
            mQualityLine.setVisibility(View.VISIBLE);
            mPtzControlRy.setVisibility(View.VISIBLE);
            mTalkButton.setVisibility(View.GONE);
            mRealPlayFullPtzBtn.setVisibility(View.VISIBLE);
            mRealPlayFullTalkBtn.setVisibility(View.VISIBLE);
        } else {
            mRealPlayTalkBtn.setVisibility(View.GONE);
            mQualityLine.setVisibility(View.GONE);
            mPtzControlRy.setVisibility(View.GONE);
            mRealPlayFullPtzBtn.setVisibility(View.GONE);
            mRealPlayFullTalkBtn.setVisibility(View.GONE);
            mTalkButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Last computed popup height; it is recomputed before each PTZ or talk popup opens and on each
     * return to portrait.
     */
    int popHeight;
}

/*
 * Lists the calls a presenter makes on a four-pane replay page. Some set the state of one pane:
 * loading and its progress, success, failure, stop, stream flow and surface enabling. Others set
 * the shared controls: play, sound, quality, capture, record, PTZ and talk. The rest report
 * capture and record results and switch between one pane and all four.
 */
package com.landenex.ezviz.view;

import android.graphics.Bitmap;

import com.videogo.openapi.EZConstants;

/**
 * What ReplayFragmentPresenter calls on its page of four panes; pane indexes run 0 to 3.
 */
public interface ReplayFragmentView {
    void setRealPlayFailUI(int i, String msg);

    void setRealPlayLoadingUI(int i);

    void handlePlaySuccess(int i);

    void setRealPlayStopUI(int i);

    void setPlayStatus(boolean state);

    void setSoundStatus(boolean state);

    void setQualityStatus(EZConstants.EZVideoLevel level);

    void showWaitDialog(String content);

    void closeWaitDialog();

    void setPtzDirectionIv(int layoutIdx, int direction);

    void handleVoiceTalkSucceed(int talkType);

    void closeTalkPopupWindow(boolean isStopVoiceTalk, boolean isFullOp);

    void handleVoiceTalkStoped(boolean startTalk);

    void setPTZViewEnable(boolean enable);

    void setTalkViewEnable(boolean enable);

    void showPTZTalkView(boolean isshow);

    void setFullOperateEnable(boolean enable);

    void updateCaptureUI(Bitmap bitmap);

    void handleRecordSuccess(String fileName);

    void handleRecordFail();

    void setSurfaceViewDisable(int index, boolean enable);

    void stopOperate();

    void updateRecordTime();

    void setCaptureEnable(boolean enable);

    void setRecordEnable(boolean enable);

    void showStreamFlow(int index, long streamFlow);

    void setTitleName(String name);

    void setOperateStatus(boolean state, int talkType);

    void updateLoadingProgress(int i, int value);

    void setPlayEnable(boolean enable);

    void setSoundEnable(boolean enable);

    void setQualityEnable(boolean enable);

    void setOperateVisible(boolean isvisible);

    /**
     * Shows only the pane at index; showfourFrame goes back to the four-pane layout.
     */
    void showOneFrame(int index);

    void showfourFrame();
}

package com.landenex.ezviz.view;

/**
 * What EZRealPlayPresenter calls on its screen.
 */
public interface EZRealPlayView {
    void showToast(String msg);

    void finish();

    void showWaitDialog();

    void dismissWaitDialog();
}

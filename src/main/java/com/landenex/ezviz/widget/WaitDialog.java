/*
 * A themed Dialog built from the wait_dialog layout, whose line of text can be set or hidden.
 */
package com.landenex.ezviz.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.landenex.bathH.R;

/**
 * 等待对话框: a spinner with an optional line of text.
 */
public class WaitDialog extends Dialog {
    private TextView mWaitTv;

    public WaitDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.wait_dialog);
        mWaitTv = (TextView) findViewById(R.id.wait_tv);
    }

    public void setWaitText(String text) {
        mWaitTv.setText(text);
        // Null hides the text view so no blank line is left; any non-null string shows it.
        mWaitTv.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}

/*
 * Builds an alert dialog with a masked text field but does not show it; the caller must show it.
 * Only the confirm button passes the typed text to the listener. Cancel has no listener and only
 * closes the dialog.
 */
package com.landenex.ezviz.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.landenex.bathH.R;

/**
 * 设备验证码输入框: the code typed is handed to the listener on confirm.
 */
public class VerifyCodeInput {

    public interface VerifyCodeInputListener {
        void onInputVerifyCode(String verifyCode);
    }

    public static Dialog VerifyCodeInputDialog(Context context, final VerifyCodeInputListener listener) {
        // Declared final so that the anonymous click listener below can read it.
        final EditText editText = new EditText(context);
        editText.setHint(R.string.realplay_verifycode_error_placehold);
        // The password variation hides each character as it is typed.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return new AlertDialog.Builder(context)
                .setTitle(R.string.camera_detail_verifycode_error_title)
                .setView(editText)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null listener is allowed; confirm then just closes the dialog.
                        if (listener != null) {
                            // The text is passed on without any check, so it may be empty.
                            listener.onInputVerifyCode(editText.getText().toString());
                        }
                    }
                })
                .create();
    }
}

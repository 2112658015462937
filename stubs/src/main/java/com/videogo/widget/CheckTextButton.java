// Stand-in for the Ezviz open SDK's com.videogo.widget.CheckTextButton: a text button that keeps a
// checked state (here the full-screen switch).
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class CheckTextButton extends CheckedTextView {

    public CheckTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

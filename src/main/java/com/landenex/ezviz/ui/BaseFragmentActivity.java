package com.landenex.ezviz.ui;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Base of the Ezviz screens: a FragmentActivity with the view members the presenters call.
 */
public class BaseFragmentActivity extends FragmentActivity {

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Holds the Activity and the typed view that presenter subclasses use directly through
 * package-private fields.
 */
package com.landenex.ezviz.presenter;

import android.app.Activity;

public class BasePresenter<T> {
    T view;
    Activity context;

    public BasePresenter(Activity context, T view) {
        this.view = view;
        this.context = context;
    }
}

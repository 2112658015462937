/*
 * A ViewPager that ignores touch paging until setCanScroll(true) is called. It starts locked.
 */
package com.landenex.ezviz.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose page swiping can be switched off.
 */
public class PlayerViewPager extends ViewPager {
    /**
     * False by default, so a newly inflated pager does not page on swipes.
     */
    private boolean canScroll = false;

    public PlayerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false without calling super stops the pager from taking touches from its
        // children or paging. A setCurrentItem call still changes the page.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}

// Stand-in for the Ezviz open SDK's com.videogo.widget.CustomTouchListener: turns touches on a play
// view into click, drag and end callbacks for its subclass.
package com.videogo.widget;

import android.view.MotionEvent;
import android.view.View;

public abstract class CustomTouchListener implements View.OnTouchListener {
    private float mDownX;
    private float mDownY;
    private int mDragDirection = -1;

    public abstract void onSingleClick();

    public abstract void onDoubleClick(MotionEvent e);

    /** direction: 0 left, 1 right, 2 up, 3 down. */
    public abstract boolean canDrag(int direction);

    public abstract void onDrag(int direction, float xVelocity, float yVelocity);

    public abstract void onEnd(int direction);

    public abstract boolean canZoom(float zRatio);

    public abstract void onZoom(float zRatio);

    public abstract void onZoomChange(float zRatio, CustomRect realRect, CustomRect oRect);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragDirection = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (mDragDirection < 0 && Math.max(Math.abs(dx), Math.abs(dy)) > 30) {
                    int direction = Math.abs(dx) > Math.abs(dy) ? (dx < 0 ? 0 : 1) : (dy < 0 ? 2 : 3);
                    if (canDrag(direction)) {
                        mDragDirection = direction;
                        onDrag(direction, dx, dy);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragDirection >= 0) {
                    onEnd(mDragDirection);
                } else {
                    onSingleClick();
                }
                mDragDirection = -1;
                break;
        }
        return true;
    }
}

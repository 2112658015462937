// Stand-in for the Ezviz open SDK's com.videogo.util.RotateViewUtil: turns a container about its
// vertical axis and swaps which of its two children shows.
package com.videogo.util;

import android.view.View;

public class RotateViewUtil {

    public void applyRotation(View container, View fromView, View toView, float start, float end) {
        container.setRotationY(start);
        fromView.setVisibility(View.GONE);
        toView.setVisibility(View.VISIBLE);
        container.animate().rotationY(end).withEndAction(new Runnable() {
            @Override
            public void run() {
                container.setRotationY(0);
            }
        });
    }
}

/*
 * Collapses the ad container to zero height. It then removes every view from the parent layout, so
 * ShowAdRunnable must add the container again later.
 */
package com.quanelin;

import android.widget.LinearLayout;

class CollapseAdRunnable implements Runnable {
    final SDKUtils utils;
    CollapseAdRunnable(SDKUtils utils){
        this.utils=utils;
    }
    public void run() {
        utils.adContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0));
        utils.parentLayout.removeAllViews();
    }
}

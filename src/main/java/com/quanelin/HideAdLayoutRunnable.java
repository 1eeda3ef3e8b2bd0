/*
 * Sets the ad container to zero height without removing it from the parent layout. This differs
 * from CollapseAdRunnable, which also clears the parent.
 */
package com.quanelin;

import android.widget.LinearLayout;

class HideAdLayoutRunnable implements Runnable {
    final SDKUtils utils;
    HideAdLayoutRunnable(SDKUtils utils){
        this.utils=utils;
    }
    public void run() {
        utils.adContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0));
    }
}

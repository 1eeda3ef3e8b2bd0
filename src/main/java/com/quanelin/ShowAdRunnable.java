/*
 * Sizes the ad container and adds it to the parent layout if it is not already attached. The
 * height comes from heightText, or is derived from the width when no height is given.
 */
package com.quanelin;

import android.widget.LinearLayout;

class ShowAdRunnable implements Runnable {
    final SDKUtils utils;
    final String heightText;
    ShowAdRunnable(SDKUtils utils, String heightText){
        this.utils=utils;
        this.heightText=heightText;
    }

    public void run() {
        int adWidth = utils.initAdWidth();
        /** 未指定高度时按宽度/6.4计算 **/
        int height = SDKUtils.isNull(heightText) ? (int) (adWidth / 6.4f)
        : Integer.parseInt(heightText);
        utils.adContainer.setLayoutParams(new LinearLayout.LayoutParams(adWidth, height));

        /** 尚未添加到布局时才添加 **/
        if (utils.adContainer.getParent() == null) {
            utils.parentLayout.addView(utils.adContainer);
        }
    }
}

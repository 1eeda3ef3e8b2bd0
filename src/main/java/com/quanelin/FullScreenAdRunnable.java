/*
 * Resizes the ad container to the full width and height of the default display. utils.context must
 * be an Activity.
 */
package com.quanelin;

import android.app.Activity;
import android.widget.LinearLayout;

class FullScreenAdRunnable implements Runnable {
final SDKUtils utils;
FullScreenAdRunnable(SDKUtils utils){
	this.utils=utils;
}
public void run() {
utils.adContainer.setLayoutParams(new LinearLayout.LayoutParams(((Activity)utils.context).getWindowManager().getDefaultDisplay().getWidth(),
					((Activity)utils.context).getWindowManager().getDefaultDisplay().getHeight()));
}
}

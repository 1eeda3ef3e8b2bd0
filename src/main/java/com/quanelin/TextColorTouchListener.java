/*
 * Touch feedback for the mini ad: a press turns the ad text grey, and a release or cancel restores
 * the MiniAdView's textColor. It returns false so that the layout's click handling still receives
 * the events.
 */
package com.quanelin;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class TextColorTouchListener implements View.OnTouchListener {
	final TouchListenerSetter owner;

	TextColorTouchListener(TouchListenerSetter owner) {
		this.owner = owner;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.owner.owner.adText.setTextColor(Color.argb(255, 180, 180, 180));
			break;
		case MotionEvent.ACTION_UP:
			this.owner.owner.adText.setTextColor(this.owner.owner.textColor);
			break;
		case MotionEvent.ACTION_CANCEL:
			this.owner.owner.adText.setTextColor(this.owner.owner.textColor);
			break;
		}
		return false;
	}
}

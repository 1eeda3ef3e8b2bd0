/*
 * Runnable that attaches the press-colour touch listener to the ad view's layout when it runs.
 */
package com.quanelin;

class TouchListenerSetter implements Runnable {
	final MiniAdView owner;

	TouchListenerSetter(MiniAdView owner) {
		this.owner = owner;
	}

	public void run() {
		owner.adLayout.setOnTouchListener(new TextColorTouchListener(this));	 
	}
}

/*
 * Wraps a call to MiniAdView.updateView so that it can be run as a Runnable.
 */
package com.quanelin;

class AdViewRunnable implements Runnable {
	final MiniAdView adView;

	AdViewRunnable(MiniAdView adView) {
		this.adView = adView;
	}

	public void run() {
		adView.updateView();
	}
}

/*
 * Stand-in for the analytics SDK (com.mobclick.android): the app only reports page starts and stops,
 * which this stand-in drops.
 */
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}

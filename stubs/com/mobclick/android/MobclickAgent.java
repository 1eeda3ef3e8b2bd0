/*
 * Stand-in for the analytics SDK (com.mobclick.android): the app only reports page starts and stops,
 * which this stand-in counts and otherwise drops.
 */
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {

	private static int resumed;

	public static void onResume(Context context) {
		resumed++;
	}

	public static void onPause(Context context) {
		resumed--;
	}
}

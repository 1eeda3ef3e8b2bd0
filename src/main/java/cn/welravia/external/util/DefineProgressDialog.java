/*
 * Keeps one shared progress dialog; showProgress creates it on first use and sets its message, and
 * hideProgress dismisses it.
 */
package cn.welravia.external.util;

import android.app.Activity;
import android.app.ProgressDialog;

public class DefineProgressDialog {

	private static ProgressDialog mProgressDialog;

	public static void showProgress(Activity context, String string) {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(context);
		}
		mProgressDialog.setMessage(string);
		mProgressDialog.show();
	}

	public static void hideProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			// Clearing the reference makes the next showProgress build a new dialog for the
			// Activity passed then.
			mProgressDialog = null;
		}
	}

}

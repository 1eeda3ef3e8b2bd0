/*
 * Cancel handler for an OffersWebView dialog that closes the activity when closeAfterAction is
 * "true" and ignores any exception raised.
 */
package com.quanelin;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {
	final OffersWebView owner;

	FinishOnCancelListener(OffersWebView owner) {
		this.owner = owner;
	}

	public void onCancel(DialogInterface p1) {
		try {
			if ((!SDKUtils.isNull(owner.closeAfterAction))
					&& (owner.closeAfterAction.equals("true")))
				owner.finish();
		} catch (Exception e) {
		}
	}
}

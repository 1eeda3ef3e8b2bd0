/*
 * Dialog button handler that confirms an offer download: it shows a preparing toast, deletes the
 * old APK file, starts the OffersWebView's pending download task, and closes the view when
 * closeAfterAction is "true".
 */
package com.quanelin;

import android.content.DialogInterface;
import android.widget.Toast;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
	final OffersWebView owner;

	DownloadConfirmListener(OffersWebView owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface p1, int p2) {
		Toast.makeText(owner, (CharSequence) OffersWebView.strings.get("prepare_to_download"), Toast.LENGTH_SHORT).show();
		owner.apkFile.delete();
		owner.downloadTask.execute(new String[]{ owner.downloadUrl });
		if ((owner.closeAfterAction != null) && ("true").equals(owner.closeAfterAction))
			owner.finish();
	}
}

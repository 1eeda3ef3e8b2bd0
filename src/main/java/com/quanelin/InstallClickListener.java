/*
 * Dialog button handler for an APK that is already downloaded: it sets the shared
 * DownloadTask.installStarted flag, opens the package installer on downloadDir plus fileName, and
 * closes the OffersWebView when closeAfterAction is "true".
 */
package com.quanelin;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

class InstallClickListener implements DialogInterface.OnClickListener {
	final OffersWebView owner;

	InstallClickListener(OffersWebView owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface p1, int p2) {
		DownloadTask.installStarted = true;
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(
				Uri.fromFile(new File(owner.downloadDir + owner.fileName)),
				"application/vnd.android.package-archive");
		owner.startActivity(intent);
		if ((owner.closeAfterAction != null) && ("true").equals(owner.closeAfterAction))
			owner.finish();
	}
}

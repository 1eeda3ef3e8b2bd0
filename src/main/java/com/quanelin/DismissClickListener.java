/*
 * Alert button listener that only dismisses its dialog. AdUrlHandler uses it for the
 * market-unavailable notice.
 */
package com.quanelin;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final AdUrlHandler adHandler;

    DismissClickListener(AdUrlHandler adHandler) {
        this.adHandler = adHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Dialog button listener that cancels the dialog and then finishes the host screen. utils.context
 * must be an Activity, or the cast fails.
 */
package com.quanelin;

import android.app.Activity;
import android.content.DialogInterface;

class CancelAndFinishListener implements DialogInterface.OnClickListener {
    final SDKUtils utils;
    CancelAndFinishListener(SDKUtils utils){
        this.utils=utils;
    }
    public void onClick(final DialogInterface dialogInterface, final int i) {
        dialogInterface.cancel();
        ((Activity) utils.context).finish();
    }
}

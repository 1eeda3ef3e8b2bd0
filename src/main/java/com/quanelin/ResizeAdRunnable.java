/*
 * Sizes the AdView layout once a page has loaded. It recomputes the ad width and leaves the layout
 * unchanged when the page title is "error", ignoring case. Otherwise it uses zero height after a
 * recorded load failure, or content height after a good load.
 */
package com.quanelin;

import android.webkit.WebView;
import android.widget.LinearLayout;

class ResizeAdRunnable implements Runnable{
    final AdWebViewClient client;
    final WebView view;
    ResizeAdRunnable(AdWebViewClient client, WebView view){
        this.client=client;
        this.view=view;
    }

    public void run() {
        // The width is recalculated on every run, so a change in screen size since the last page
        // is picked up.
        client.adView.adWidth = new SDKUtils(client.adView.context).initAdWidth();
        if (!"error".equalsIgnoreCase(view.getTitle())) {
            if (client.adView.loadFailed) {
                client.adView.adLayout.setLayoutParams(new LinearLayout.LayoutParams(client.adView.adWidth,0));
            }else{
                client.adView.adLayout.setLayoutParams(new LinearLayout.LayoutParams(client.adView.adWidth,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}

/*
 * Background task that sends the AdLoader's request, passes a non-empty XML reply to parseAdXml,
 * and reports failures to the loader's listener from the worker thread.
 */
package com.quanelin;

import android.os.AsyncTask;

class AdFetchTask extends AsyncTask<Void, Integer, Boolean> {
	final AdLoader owner;
	
	AdFetchTask(AdLoader owner) {
		this.owner = owner;
	}
	
	protected Boolean doInBackground(Void... params) {
		 boolean isSuccess = false;
		String xmlString ="";
       xmlString = owner.requester.sendRequest(owner.requestUrl, owner.requestParams);
		// A null or empty reply counts as a network error.
		if (xmlString != null && xmlString.length() != 0) {
		    isSuccess = owner.parseAdXml(xmlString);
		    if (!isSuccess)  
		    	owner.listener.getDisplayAdResponseFailed("Ad content has error.");
		}
		else  
			owner.listener.getDisplayAdResponseFailed("Network Error.");
		return isSuccess;
	}
}

/*
 * Ad load callback: one method gets four parsed fields, the other a failure message.
 */
package com.quanelin;

public interface DisplayAdListener {

	void getDisplayAdResponse(String imageUrl, String content ,String clickUrl, String newBrowser);
	
	void getDisplayAdResponseFailed(String text);
}

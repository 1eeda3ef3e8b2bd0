package com.quanelin;

public interface DisplayAdListener {

	void getDisplayAdResponse(String text, String content ,String backgroundimg, String type);
	
	void getDisplayAdResponseFailed(String text);
}

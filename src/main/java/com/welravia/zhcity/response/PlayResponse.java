/*
 * Playback reply that carries the camera to play and an alternate activity camera, both filled
 * through the setters and read back after the request returns.
 */
package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.domain.ActionGeye;
import com.welravia.zhcity.domain.GlobalEyeEntity;

/***
 * 点播响应
 * 
 */
public class PlayResponse extends FFCSResponse {

	private static final long serialVersionUID = 6924430264617066924L;
	
	/**
	 * Alternate activity camera sent with the main one; the field keeps the spelling used by its
	 * getter and setter.
	 */
	private ActionGeye buckupActionGeye;
	private GlobalEyeEntity geye;
	public ActionGeye getBuckupActionGeye() {
		return buckupActionGeye;
	}
	public GlobalEyeEntity getGeye() {
		return geye;
	}
	public void setBuckupActionGeye(ActionGeye buckupActionGeye) {
		this.buckupActionGeye = buckupActionGeye;
	}
	public void setGeye(GlobalEyeEntity geye) {
		this.geye = geye;
	}
}

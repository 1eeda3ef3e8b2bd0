/*
 * Stream server addresses for one channel, a PTZ address and port plus an RTSP address and port,
 * kept as the strings the service returned. Being Serializable, it can travel in a Bundle or
 * Intent extra.
 */
package com.welravia.zhcity.net.ws;

import java.io.Serializable;

@SuppressWarnings("serial")
public class VauAddress implements Serializable {

	private String vauPtzAdd;
	private String vauPtzPort;

	private String vauRtspAdd;

	private String vauRtspPort;

	public String getVauPtzAdd() {
		return vauPtzAdd;
	}

	public String getVauPtzPort() {
		return vauPtzPort;
	}

	public String getVauRtspAdd() {
		return vauRtspAdd;
	}

	public String getVauRtspPort() {
		return vauRtspPort;
	}

	public void setVauPtzAdd(String vauPtzAdd) {
		this.vauPtzAdd = vauPtzAdd;
	}

	public void setVauPtzPort(String vauPtzPort) {
		this.vauPtzPort = vauPtzPort;
	}

	public void setVauRtspAdd(String vauRtspAdd) {
		this.vauRtspAdd = vauRtspAdd;
	}

	public void setVauRtspPort(String vauRtspPort) {
		this.vauRtspPort = vauRtspPort;
	}

}

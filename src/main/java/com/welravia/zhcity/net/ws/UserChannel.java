/*
 * One camera channel a user can access, as parsed from the SOAP channel lists: ids, a name, three
 * capability flags and an optional stream address.
 */
package com.welravia.zhcity.net.ws;

@SuppressWarnings("serial")
public class UserChannel {

	private String userId;
	/**
	 * Holds the combined puId_ChannelNo string from the service; CategoryTree uses it as the map
	 * key.
	 */
	private String puIdAndChannelNo;
	private String puName;
	private boolean online;
	private boolean ptzFlag;
	private boolean playbackFlag;

	/**
	 * The SOAP channel parsing never sets this; it stays null until a caller stores a reqVauAdd
	 * result.
	 */
	private VauAddress vauAddress;

	public String getPuIdAndChannelNo() {
		return puIdAndChannelNo;
	}

	public String getPuName() {
		return puName;
	}

	public String getUserId() {
		return userId;
	}

	public VauAddress getVauAddress() {
		return vauAddress;
	}

	public boolean isOnline() {
		return online;
	}

	public boolean isPlaybackFlag() {
		return playbackFlag;
	}

	public boolean isPtzFlag() {
		return ptzFlag;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public void setPlaybackFlag(boolean playbackFlag) {
		this.playbackFlag = playbackFlag;
	}

	public void setPtzFlag(boolean ptzFlag) {
		this.ptzFlag = ptzFlag;
	}

	public void setPuIdAndChannelNo(String puIdAndChannelNo) {
		this.puIdAndChannelNo = puIdAndChannelNo;
	}

	public void setPuName(String puName) {
		this.puName = puName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVauAddress(VauAddress vauAddress) {
		this.vauAddress = vauAddress;
	}

}

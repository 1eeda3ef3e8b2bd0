/*
 * Mutable holder for one notification's settings and payload: an integer ID, an on/off flag,
 * title, content text, an integer icon value, vibrate and sound flags, a URL string and an
 * attached MsgEntity. Each field has a plain getter and setter with no checks, so unset references
 * stay null, ints stay 0 and booleans stay false.
 */
package cn.welravia.wisdom.notify;

/**
 * Holds the data of a notification.
 * 
 */
public class NotificationIQ {

	/**
	 * The notification ID.
	 */
	private int id;

	private boolean enable;
	private String content;
	private int icon;
	private String title;

	private boolean vibrate;
	private boolean sound;

	private String wapUrl;

	/**
	 * Held by reference, so getMsgEntity hands back the same object that was passed to
	 * setMsgEntity.
	 */
	private MsgEntity msgEntity;

	public String getContent() {
		return content;
	}

	public int getIcon() {
		return icon;
	}

	/**
	 * Returns the notification ID.
	 * 
	 * @return the notification ID
	 */
	public int getId() {
		return id;
	}

	public MsgEntity getMsgEntity() {
		return msgEntity;
	}

	public String getTitle() {
		return title;
	}

	public String getWapUrl() {
		return wapUrl;
	}

	public boolean isEnable() {
		return enable;
	}

	public boolean isSound() {
		return sound;
	}

	public boolean isVibrate() {
		return vibrate;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	/**
	 * Sets the notification ID.
	 * 
	 * @param id
	 *            the notification ID
	 */
	public void setId(int id) {
		this.id = id;
	}

	public void setMsgEntity(MsgEntity msgEntity) {
		this.msgEntity = msgEntity;
	}

	public void setSound(boolean sound) {
		this.sound = sound;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}

	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}

}

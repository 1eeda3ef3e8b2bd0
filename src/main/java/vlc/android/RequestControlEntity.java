package vlc.android;

/**
 * 云台控制命令(application/global_eye_v10+xml 消息体)
 */
public class RequestControlEntity {

	private String userId;
	private String destID;
	private String opId;
	private String param1;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setDestID(String destID) {
		this.destID = destID;
	}

	public void setOpId(String opId) {
		this.opId = opId;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public String toXmlString() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<Message><UserID>" + text(userId) + "</UserID><DestID>" + text(destID) + "</DestID><OpID>"
				+ text(opId) + "</OpID><Param1>" + text(param1) + "</Param1></Message>";
	}

	private static String text(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}

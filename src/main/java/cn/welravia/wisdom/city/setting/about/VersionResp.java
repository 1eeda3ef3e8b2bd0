package cn.welravia.wisdom.city.setting.about;

/**
 * 版本检查结果；update_type：1普通，2重要，3强制
 */
public class VersionResp {

	private boolean needupdate;
	private String update_type;
	private String download_url;
	private String update_desc;

	public boolean getNeedupdate() {
		return needupdate;
	}

	public String getUpdate_type() {
		return update_type;
	}

	public String getDownload_url() {
		return download_url;
	}

	public String getUpdate_desc() {
		return update_desc;
	}
}

package cn.welravia.logincn.login;

/**
 * 登录信息:账号,密码,营运商
 */
public class LoginInfo {

	private String account;
	private String password;
	private String carrier;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}
}

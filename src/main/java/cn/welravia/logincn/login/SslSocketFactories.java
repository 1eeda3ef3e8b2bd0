package cn.welravia.logincn.login;

import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 认证客户端https连接所用的套接字工厂
 */
final class SslSocketFactories {

	private SslSocketFactories() {
	}

	static SocketFactory getSocketFactory() {
		return SSLSocketFactory.getSocketFactory();
	}
}

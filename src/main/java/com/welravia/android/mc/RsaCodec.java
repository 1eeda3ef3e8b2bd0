package com.welravia.android.mc;

import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * RSA密钥与密文的十六进制编码
 */
public class RsaCodec {

	public static String publicKeyToString(PublicKey key) throws Exception {
		return HexCodec.toHexString(key.getEncoded());
	}

	public static String privateKeyToString(PrivateKey key) throws Exception {
		return HexCodec.toHexString(key.getEncoded());
	}

	/** 解密十六进制的RSA密文 */
	public static String decrypt(PrivateKey key, String cipherText) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
		cipher.init(Cipher.DECRYPT_MODE, key);
		return new String(cipher.doFinal(HexCodec.fromHexString(cipherText)), "UTF-8");
	}
}

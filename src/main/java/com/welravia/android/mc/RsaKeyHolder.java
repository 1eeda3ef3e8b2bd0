package com.welravia.android.mc;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 利用非对称加密算法生成密钥对
 *
 */
public class RsaKeyHolder {

    private PrivateKey privateKey = null;
    private PublicKey publicKey = null;

    static {
        Security.addProvider(new BouncyCastleProvider());
    }

    public RsaKeyHolder(){

        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "BC");

            keyPairGenerator.initialize(1024);
            KeyPair keyPair = keyPairGenerator.generateKeyPair();
            this.privateKey = (RSAPrivateKey)keyPair.getPrivate();
            this.publicKey = (RSAPublicKey) keyPair.getPublic();

        }catch(Exception e) {
            e.printStackTrace();
        }

    }

    public static void main(String[] args) {
    }


    /**
     * 获得私钥的字符串形式
     *
     * @return
     */
    public String getPrivateKeyString( ) {
        String str = null;
        try {
            str = RsaCodec.privateKeyToString(privateKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public void setPrivateKey(PrivateKey pk) {
        this.privateKey = pk;
    }

    public void setPublicKey(PublicKey pk) {
        this.publicKey = pk;
    }

    public PublicKey getPublicKey( ) {
        return this.publicKey;
    }

    public PrivateKey getPrivateKey( ) {
        return this.privateKey;
    }
    /**
     * 获得公钥的字符串形式
     *
     * @return
     */
    public String getPublicKeyString() {
        String str = null;
        try {
            str = RsaCodec.publicKeyToString(publicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

}

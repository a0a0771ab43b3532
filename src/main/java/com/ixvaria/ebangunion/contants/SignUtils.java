/*
 * Signs order text with an RSA private key. The base64 PKCS#8 key is decoded into a PrivateKey,
 * the UTF-8 bytes of the content are signed, and the signature is returned as base64. Any failure
 * along the way is caught inside sign.
 */
package com.ixvaria.ebangunion.contants;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 订单信息的RSA签名
 */
public class SignUtils {

    private static final String ALGORITHM = "RSA";

    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    private static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * 用PKCS#8格式（base64）的私钥对内容做SHA1WithRSA签名，返回base64的签名。
     * 私钥无效时签名失败，返回""（调用处会对结果做URL编码，不能为null），支付将不被受理
     * @param content 待签名内容
     * @param privateKey 私钥
     */
    public static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(
                    Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey priKey = KeyFactory.getInstance(ALGORITHM).generatePrivate(keySpec);

            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(priKey);
            signature.update(content.getBytes(DEFAULT_CHARSET));
            // NO_WRAP keeps the base64 signature on one line, with no line breaks inside it.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

package com.talvavia.dysdk.common.crypto;

import android.annotation.SuppressLint;

import com.talvavia.dysdk.common.utils.LogHelper;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * Rsa 非对称加解密
 *
 */
@SuppressLint("TrulyRandom")
public class RsaCrypto implements Crypto {

    private final String tag = RsaCrypto.class.getSimpleName();
    private final String algorithm = "RSA";
    //公钥
    private PublicKey publicKey;
    //私钥
    private PrivateKey privateKey;

    private final String modulus = "10103166745709600780215616551837697832816413714471062522342538060943596036859967333870827790358555455232243383580565187280643159050869924436081447583051139";
    private final String publicExponent = "65537";
    private final String privateExponent = "RSA_PRIVATE_EXPONENT_PLACEHOLDER";


    public RsaCrypto() {
        initKeys(modulus, publicExponent, privateExponent);
    }

    public RsaCrypto(String modulus,String publicExponent,String privateExponent){
        initKeys(modulus, publicExponent, privateExponent);
    }

    public RsaCrypto(PublicKey publicKey, PrivateKey privateKey) {
        if (publicKey == null || privateKey == null) {
            throw new NullPointerException("公钥或者私钥不能为空");
        }
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    private void initKeys(String N,String e,String d){
        try {
            //生成模
            BigInteger modulus = new BigInteger(N);
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            //生成公钥
            BigInteger publicExponent = new BigInteger(e);
            RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus, publicExponent);
            publicKey = keyFactory.generatePublic(rsaPublicKeySpec);
            //生成私钥
            BigInteger privateExponent = new BigInteger(d);
            RSAPrivateKeySpec rsaPrivateKeySpec = new RSAPrivateKeySpec(modulus, privateExponent);
            privateKey = keyFactory.generatePrivate(rsaPrivateKeySpec);
        } catch (Exception ep) {
            LogHelper.w(tag, ep);
            publicKey = null;
            privateKey = null;
        }
        if (publicKey == null || privateKey == null) {
            throw new NullPointerException("公钥或者私钥生成失败");
        }
    }

    /**
     * 使用公钥加密
     *
     * @param source 原始数据
     * @return 加密数据
     */
    @Override
    public byte[] encrypt(byte[] source) {
        if (source == null || source.length == 0) {
            return new byte[0];
        }
        try {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(source);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    @Override
    public byte[] decrypt(byte[] source) {
        if (source == null || source.length == 0) {
            return new byte[0];
        }
        try {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(source);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}

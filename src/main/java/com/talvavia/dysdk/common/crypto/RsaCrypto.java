/*
 * RSA encryption with a key pair that is always complete once construction succeeds. The keys are
 * either given directly as PublicKey and PrivateKey, or rebuilt from decimal strings for the
 * modulus and the public and private exponents; the no-arg constructor uses the fixed triple held
 * in the fields. encrypt uses the public key and decrypt the private key, so data decrypts only
 * with the matching pair. Null or empty input, and any cipher error such as input longer than the
 * key allows, return an empty array.
 */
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

    // 本地保存密码用的密钥对
    private final String modulus = "7822935491342459465052365891160066728206835179720858937989093789646518808702378266179880363977308973728359844197465140290182199489352224023012801729767817";
    private final String publicExponent = "65537";
    private final String privateExponent = "3136479438645566090967178329128918219484608712366225024865365036799852422562200803182577884835390723661021406662240330954892112000478022564575569087364753";


    public RsaCrypto() {
        initKeys(modulus, publicExponent, privateExponent);
    }

    public RsaCrypto(String modulus,String publicExponent,String privateExponent){
        initKeys(modulus, publicExponent, privateExponent);
    }

    /**
     * Both keys are required, so a null key fails here instead of at the first encrypt or decrypt.
     */
    public RsaCrypto(PublicKey publicKey, PrivateKey privateKey) {
        if (publicKey == null || privateKey == null) {
            throw new NullPointerException("公钥或者私钥不能为空");
        }
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    /**
     * Parses N, e and d as base-10 BigIntegers that share one modulus. Any failure, including a
     * non-numeric or null string, is logged and then surfaces as a NullPointerException, so no
     * instance exists with missing keys.
     */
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
            // The bare name "RSA" leaves the padding to the provider default, which also sets the
            // largest input one doFinal accepts.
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

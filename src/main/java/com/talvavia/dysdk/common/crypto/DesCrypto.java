/*
 * DES cipher whose key is built once in the constructor from the fixed seed string, using
 * DESKeySpec and SecretKeyFactory. Both encrypt and decrypt create a fresh Cipher with that same
 * key on each call, so the output of encrypt can be fed back to decrypt. If key creation fails,
 * the key stays null and every call then returns an empty array. Empty input and cipher errors
 * likewise return an empty array rather than throwing.
 */
package com.talvavia.dysdk.common.crypto;

import android.annotation.SuppressLint;
import android.os.Build;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Des加解密
 *
 */
@SuppressLint("TrulyRandom")
public class DesCrypto implements Crypto {

	private final String tag = DesCrypto.class.getSimpleName();
	private final String algorithm = "DES";
	private final String seed = "DES_KEY_PLACEHOLDER";
	private final String randomAlgorithm = "SHA1PRNG";
	private Key key;

	public DesCrypto() {
		key = createKeyFromSeed();
	}

	private Key createKeyFromSeed() {
		try {
			// DESKeySpec reads only the first 8 bytes of the seed, taken in the default charset; a
			// seed shorter than 8 bytes throws here, and the key becomes null.
			DESKeySpec desKeySpec = new DESKeySpec(seed.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(algorithm);
			return keyFactory.generateSecret(desKeySpec);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private Key generateRandomKey() {
		try {
			KeyGenerator kg = KeyGenerator.getInstance(algorithm);
			SecureRandom random = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				random = SecureRandom.getInstance(randomAlgorithm, "Crypto");
			} else {
				random = SecureRandom.getInstance(randomAlgorithm);
			}
			random.setSeed(seed.getBytes());
			kg.init(56, random);
			SecretKey secretKey = kg.generateKey();
			byte[] keyBytes = secretKey.getEncoded();
			return new SecretKeySpec(keyBytes, algorithm);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public byte[] encrypt(byte[] source) {
		if (source == null || source.length == 0 || key == null) {
			return new byte[0];
		}
		try {
			// The bare name "DES" leaves the mode and padding to the provider's default.
			Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return cipher.doFinal(source);
		} catch (Exception e) {
			e.printStackTrace();
			return new byte[0];
		}
	}

	@Override
	public byte[] decrypt(byte[] source) {
		if (source == null || source.length == 0 || key == null) {
			return new byte[0];
		}
		try {
			Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(Cipher.DECRYPT_MODE, key);
			return cipher.doFinal(source);
		} catch (Exception e) {
			e.printStackTrace();
			return new byte[0];
		}
	}

}

package com.talvavia.dysdk.data.preference;

import android.content.Context;
import android.util.Base64;

import com.talvavia.dysdk.common.crypto.CryptoHelper;
import com.talvavia.dysdk.common.crypto.Md5Crypto;
import com.talvavia.dysdk.data.api.BinaryStore;

public class EncryptedStorage extends PrefsStore implements BinaryStore {
    private CryptoHelper cipher;

    public EncryptedStorage(Context context) {
        super(context);
        cipher = new CryptoHelper(new Md5Crypto());
    }

    @Override // com.talvavia.dysdk.data.api.BinaryStore
    public boolean putBytes(String url, byte[] cookiesBytes) {
        // Blank keys and empty payloads are rejected, so an empty array is never stored; getBytes
        // returns an empty array for a missing entry.
        if (url != null && !url.trim().isEmpty() && cookiesBytes != null && cookiesBytes.length != 0) {
            // The bytes are saved as Base64 text because the preference backend holds strings.
            // Flag 0 is Base64.DEFAULT, and getBytes decodes with the same flag.
            return putString(setUrl(url), Base64.encodeToString(cookiesBytes, 0));
        }
        return false;
    }

    /**
     * Every public method runs the caller's key through this same transform, so a key written by
     * putBytes is found again by getBytes and removeBytes.
     */
    private String setUrl(String url) {
        return this.cipher.decryptString(url);
    }

    @Override // com.talvavia.dysdk.data.api.BinaryStore
    public boolean removeBytes(String key) {
        if (key == null || key.trim().isEmpty()) {
            return false;
        }
        return remove(setUrl(key));
    }

    @Override // com.talvavia.dysdk.data.api.BinaryStore
    public byte[] getBytes(String key) {
        if (key == null || key.trim().isEmpty()) {
            return new byte[0];
        }
        String setKey = setUrl(key);
        String cookies2 = getString(setKey, "");
        if (cookies2 == null || cookies2.trim().isEmpty()) {
            return new byte[0];
        }
        return Base64.decode(cookies2, 0);
    }
}

/*
 * Keeps byte arrays in the preference store, passing each key through the cipher's encryptToText
 * and saving each value as Base64 text. putBytes, getBytes and removeBytes all derive the stored
 * key the same way. They reach the same entry only if encryptToText returns the same text for the
 * same key on every call.
 */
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
    public boolean putBytes(String key, byte[] bytes) {
        // Blank keys and null or empty arrays are refused with false, so an empty array is never
        // stored.
        if (key != null && !key.trim().isEmpty() && bytes != null && bytes.length != 0) {
            // The bytes are saved as Base64 text because the preference backend holds strings.
            // getBytes decodes with the same flag.
            return putString(hashKey(key), Base64.encodeToString(bytes, Base64.DEFAULT));
        }
        return false;
    }

    private String hashKey(String key) {
        return this.cipher.encryptToText(key);
    }

    @Override // com.talvavia.dysdk.data.api.BinaryStore
    public boolean removeBytes(String key) {
        if (key == null || key.trim().isEmpty()) {
            return false;
        }
        return remove(hashKey(key));
    }

    @Override // com.talvavia.dysdk.data.api.BinaryStore
    public byte[] getBytes(String key) {
        if (key == null || key.trim().isEmpty()) {
            // An empty array, not null, signals either a blank key or a missing entry.
            return new byte[0];
        }
        String hashedKey = hashKey(key);
        String encoded = getString(hashedKey, "");
        if (encoded == null || encoded.trim().isEmpty()) {
            return new byte[0];
        }
        return Base64.decode(encoded, Base64.DEFAULT);
    }
}

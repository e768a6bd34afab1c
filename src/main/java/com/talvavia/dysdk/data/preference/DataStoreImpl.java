/*
 * A preference-backed DataStore that routes each group of operations to its own store, each built
 * on the application context. AccountPrefStore handles accounts, CookiePrefStore cookies,
 * FloatViewStore the float and int values, EncryptedStorage byte arrays and PurchaseStore maps. It
 * keeps no state beyond these five references. Its only logic of its own is that getAllAccounts
 * and the no-argument getPrimaryAccount pass a null platform.
 */
package com.talvavia.dysdk.data.preference;

import android.content.Context;

import com.talvavia.dysdk.data.api.AccountStore;
import com.talvavia.dysdk.data.api.BinaryStore;
import com.talvavia.dysdk.data.api.CookieStore;
import com.talvavia.dysdk.data.api.DataStore;
import com.talvavia.dysdk.data.api.MapStore;
import com.talvavia.dysdk.data.api.PrimitiveStore;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.entity.AccountEntity;
import com.talvavia.dysdk.data.entity.CookieEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * This class delegates each group of data operations to a dedicated store:
 * accounts, cookies, primitives, binary data and maps.
 */
public final class DataStoreImpl implements DataStore {
    /**
     * Declared by interface type and set only in the constructor, so each group of methods always
     * reaches the same store object.
     */
    private MapStore mapStore;
    private BinaryStore binaryStore;
    private CookieStore cookieStore;
    private PrimitiveStore primitiveStore;
    private AccountStore accountStore;


    public DataStoreImpl(Context context) {
        // Checked first because the calls below dereference context.
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        // AccountPrefStore and CookiePrefStore both use PrefsStore's default file, so account and
        // cookie keys share one preference file.
        accountStore = new AccountPrefStore(context.getApplicationContext());
        cookieStore = new CookiePrefStore(context.getApplicationContext());
        primitiveStore = new FloatViewStore(context.getApplicationContext());
        binaryStore = new EncryptedStorage(context.getApplicationContext());
        mapStore = new PurchaseStore(context.getApplicationContext());
    }

    @Override
    public long saveAccount(AccountEntity account) {
        return accountStore.saveAccount(account);
    }

    @Override
    public List<AccountEntity> getAllAccounts() {
        // A null platform makes AccountPrefStore return accounts from every platform.
        return getAccountsByPlatform(null);
    }

    @Override
    public List<AccountEntity> getAccountsByPlatform(Platform platform) {
        return accountStore.getAccountsByPlatform(platform);
    }

    /**
     * All float and int methods go to primitiveStore; how the set/get pair differs from the
     * store/load pair is decided there.
     */
    @Override
    public void setFloat(float value) {
        primitiveStore.setFloat(value);
    }

    @Override
    public void setInt(int value) {
        primitiveStore.setInt(value);
    }

    @Override
    public boolean saveCookie(CookieEntity cookie) {
        return cookieStore.saveCookie(cookie);
    }

    @Override
    public boolean removeCookie(String key) {
        return cookieStore.removeCookie(key);
    }

    /**
     * Byte operations go to binaryStore under the caller's key, unchanged.
     */
    @Override
    public boolean putBytes(String key, byte[] values) {
        return binaryStore.putBytes(key, values);
    }

    /**
     * putMap and replaceMap both go to mapStore, which decides how they differ.
     */
    @Override
    public boolean putMap(Map<String, String> value) {
        return mapStore.putMap(value);
    }

    @Override
    public float getFloat(float defaultValue) {
        return primitiveStore.getFloat(defaultValue);
    }

    @Override
    public int getInt(int defaultValue) {
        return primitiveStore.getInt(defaultValue);
    }

    @Override
    public int removeAccount(AccountEntity account) {
        return accountStore.removeAccount(account);
    }

    @Override
    public AccountEntity getPrimaryAccount() {
        // A null platform selects the newest login among all platforms.
        return getPrimaryAccount(null);
    }

    @Override
    public AccountEntity getPrimaryAccount(Platform platform) {
        return accountStore.getPrimaryAccount(platform);
    }

    @Override
    public HashSet<String> getCookiesFor(String url) {
        return cookieStore.getCookiesFor(url);
    }

    @Override
    public boolean replaceMap(Map<String, String> value) {
        return mapStore.replaceMap(value);
    }

    @Override
    public int updateAccountFlag(AccountEntity account) {
        return accountStore.updateAccountFlag(account);
    }

    @Override
    public List<CookieEntity> getAllCookies() {
        return cookieStore.getAllCookies();
    }

    @Override
    public void storeFloat(float value) {
        primitiveStore.storeFloat(value);
    }

    @Override
    public void storeInt(int value) {
        primitiveStore.storeInt(value);
    }

    @Override
    public boolean removeBytes(String key) {
        return binaryStore.removeBytes(key);
    }

    @Override
    public float loadFloat(float defaultValue) {
        return primitiveStore.loadFloat(defaultValue);
    }

    @Override
    public int loadInt(int defaultValue) {
        return primitiveStore.loadInt(defaultValue);
    }

    @Override
    public int updateAccountDetails(AccountEntity account) {
        return accountStore.updateAccountDetails(account);
    }

    @Override
    public List<Map<String, String>> getMaps() {
        return mapStore.getMaps();
    }

    @Override
    public byte[] getBytes(String key) {
        return binaryStore.getBytes(key);
    }
}

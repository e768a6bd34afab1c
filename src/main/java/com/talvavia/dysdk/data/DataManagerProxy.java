/*
 * A process-wide singleton DataStore that forwards every call unchanged to one DataManagerImpl.
 * getInstance creates it lazily with double-checked locking. The first caller's context decides
 * the stores, and later calls get the same instance whatever context they pass. All permission
 * checks and account merging happen in the manager, not here.
 */
package com.talvavia.dysdk.data;

import android.content.Context;

import com.talvavia.dysdk.data.api.DataStore;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.entity.AccountEntity;
import com.talvavia.dysdk.data.entity.CookieEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DataManagerProxy implements DataStore {

    /**
     * Read without synchronization on the fast path. Volatile, so a thread that sees the instance
     * also sees its manager; one that still sees null falls into the locked block.
     */
    private static volatile DataStore instance;

    private DataManagerProxy() {
    }

    /**
     * Assigned once in the constructor and never reassigned, so every call from any thread goes to
     * the same manager.
     */
    private DataManagerImpl manager;

    private DataManagerProxy(Context context) {
        manager = new DataManagerImpl(context);
    }

    public static DataStore getInstance(Context context) {
        // Once the instance exists its context argument is ignored, so a null context is accepted
        // on this path.
        if (instance != null) {
            return instance;
        }
        // The null check only happens while the instance is still missing, before the lock is
        // taken.
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        synchronized (DataManagerProxy.class) {
            // Checked again under the lock, so when two threads both saw null, only the first one
            // to enter builds the instance.
            if (instance == null) {
                // The application context keeps the singleton from holding a short-lived caller
                // context.
                instance = new DataManagerProxy(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * Each override below passes its arguments to manager and returns its result as is.
     */
    @Override
    public long saveAccount(AccountEntity account) {
        return manager.saveAccount(account);
    }

    @Override
    public List<AccountEntity> getAllAccounts() {
        return manager.getAllAccounts();
    }

    @Override
    public List<AccountEntity> getAccountsByPlatform(Platform platform) {
        return manager.getAccountsByPlatform(platform);
    }

    @Override
    public void setFloat(float value) {
        manager.setFloat(value);
    }

    @Override
    public void setInt(int value) {
        manager.setInt(value);
    }

    @Override
    public boolean saveCookie(CookieEntity cookie) {
        return manager.saveCookie(cookie);
    }

    @Override
    public boolean removeCookie(String key) {
        return manager.removeCookie(key);
    }

    @Override
    public boolean putBytes(String key, byte[] values) {
        return manager.putBytes(key, values);
    }

    @Override
    public boolean putMap(Map<String, String> value) {
        return manager.putMap(value);
    }

    @Override
    public float getFloat(float defaultValue) {
        return manager.getFloat(defaultValue);
    }

    @Override
    public int getInt(int defaultValue) {
        return manager.getInt(defaultValue);
    }

    @Override
    public int removeAccount(AccountEntity account) {
        return manager.removeAccount(account);
    }

    @Override
    public AccountEntity getPrimaryAccount() {
        return manager.getPrimaryAccount();
    }

    @Override
    public AccountEntity getPrimaryAccount(Platform platform) {
        return manager.getPrimaryAccount(platform);
    }

    @Override
    public HashSet<String> getCookiesFor(String url) {
        return manager.getCookiesFor(url);
    }

    @Override
    public boolean replaceMap(Map<String, String> value) {
        return manager.replaceMap(value);
    }

    @Override
    public int updateAccountFlag(AccountEntity account) {
        return manager.updateAccountFlag(account);
    }

    @Override
    public List<CookieEntity> getAllCookies() {
        return manager.getAllCookies();
    }

    @Override
    public void storeFloat(float value) {
        manager.storeFloat(value);
    }

    @Override
    public void storeInt(int value) {
        manager.storeInt(value);
    }

    @Override
    public boolean removeBytes(String key) {
        return manager.removeBytes(key);
    }

    @Override
    public float loadFloat(float defaultValue) {
        return manager.loadFloat(defaultValue);
    }

    @Override
    public int loadInt(int defaultValue) {
        return manager.loadInt(defaultValue);
    }

    @Override
    public int updateAccountDetails(AccountEntity account) {
        return manager.updateAccountDetails(account);
    }

    @Override
    public List<Map<String, String>> getMaps() {
        return manager.getMaps();
    }

    @Override
    public byte[] getBytes(String key) {
        return manager.getBytes(key);
    }
}

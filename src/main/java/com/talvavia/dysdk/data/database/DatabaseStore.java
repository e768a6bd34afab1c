/*
 * Implements the DataStore interface on SQLite by building one DatabaseManager and giving it to
 * both an AccountDao and a CookieDao. Both DAOs therefore share the same counted read and write
 * handles. Account operations go to the account DAO and cookie operations to the cookie DAO, and
 * their results are returned unchanged. Each DatabaseStore instance has its own manager, helper
 * and counters.
 */
package com.talvavia.dysdk.data.database;

import android.content.Context;

import com.talvavia.dysdk.data.api.AccountStore;
import com.talvavia.dysdk.data.api.CookieStore;
import com.talvavia.dysdk.data.api.DataStore;
import com.talvavia.dysdk.data.database.dao.AccountDao;
import com.talvavia.dysdk.data.database.dao.CookieDao;
import com.talvavia.dysdk.data.entity.AccountEntity;
import com.talvavia.dysdk.data.entity.CookieEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 写入媒介为数据库
 */
public final class DatabaseStore implements DataStore {

    /**
     * Typed by the store interfaces rather than the DAO classes, and set only in the constructor.
     */
    private AccountStore accounts;
    private CookieStore cookies;

    @SuppressWarnings("unused")
    private DatabaseStore(){
        throw new RuntimeException("不允许被构造");
    }

    public DatabaseStore(Context context){
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        // database
        DatabaseManager dbManager = new DatabaseManager(context.getApplicationContext());

        accounts = new AccountDao(context, dbManager);
        cookies = new CookieDao(context, dbManager);
    }

    @Override
    public long saveAccount(AccountEntity entity) {
        // Returns the row id written by replace, or -1 when the uid is missing or blank or the
        // write fails.
        return accounts.saveAccount(entity);
    }

    @Override
    public List<AccountEntity> getAllAccounts() {
        // A null platform means no platform_id filter, so every account is returned ordered by
        // last_login_time, newest first.
        return getAccountsByPlatform(null);
    }

    @Override
    public List<AccountEntity> getAccountsByPlatform(Platform platform) {
        return accounts.getAccountsByPlatform(platform);
    }

    @Override
    public int removeAccount(AccountEntity entity) {
        // Returns the number of rows deleted by uid, which is 0 when none matched and -1 on a
        // blank uid or a failure.
        return accounts.removeAccount(entity);
    }

    @Override
    public AccountEntity getPrimaryAccount() {
        // Passing null picks the most recently logged-in account across all platforms, or null
        // when the table has no usable row.
        return getPrimaryAccount(null);
    }

    @Override
    public AccountEntity getPrimaryAccount(Platform platform) {
        return accounts.getPrimaryAccount(platform);
    }

    @Override
    public boolean saveCookie(CookieEntity entity) {
        // True whenever the replace did not fail, not only when a row actually changed.
        return cookies.saveCookie(entity);
    }

    @Override
    public boolean removeCookie(String url) {
        // Also true when no row had this url, because a delete that matches nothing returns 0
        // rather than -1.
        return cookies.removeCookie(url);
    }

    @Override
    public List<CookieEntity> getAllCookies() {
        return cookies.getAllCookies();
    }

    @Override
    public HashSet<String> getCookiesFor(String url) {
        // Returns the cookie set of the first row whose url equals the argument exactly, or an
        // empty set when there is none.
        return cookies.getCookiesFor(url);
    }

    @Override
    public int updateAccountFlag(AccountEntity entity) {
        // Only the password column is rewritten, and the return value is the count of rows whose
        // uid matched.
        return accounts.updateAccountFlag(entity);
    }

    @Override
    public int updateAccountDetails(AccountEntity entity) {
        // Only the remember-password and auto-login flags are rewritten.
        return accounts.updateAccountDetails(entity);
    }

    @Override
    public boolean putBytes(String key, byte[] values) {
        return false;
    }

    @Override
    public byte[] getBytes(String key) {
        return new byte[0];
    }

    @Override
    public boolean removeBytes(String key) {
        return false;
    }

    @Override
    public boolean replaceMap(Map<String, String> replace) {
        return false;
    }

    @Override
    public boolean putMap(Map<String, String> map) {
        return false;
    }

    @Override
    public List<Map<String, String>> getMaps() {
        return null;
    }

    @Override
    public void setFloat(float vFloat) {

    }

    @Override
    public float getFloat(float defaultValue) {
        return 0;
    }

    @Override
    public void setInt(int vInt) {

    }

    @Override
    public int getInt(int defaultValue) {
        return 0;
    }

    @Override
    public void storeFloat(float val) {

    }

    @Override
    public float loadFloat(float defaultValue) {
        return 0;
    }

    @Override
    public void storeInt(int val) {

    }

    @Override
    public int loadInt(int defaultValue) {
        return 0;
    }
}

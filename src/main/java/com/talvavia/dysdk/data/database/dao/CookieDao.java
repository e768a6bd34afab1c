/*
 * Keeps CookieEntity rows in the "cookie" table, with each row identified by its url for removal
 * and lookup. It follows the same pattern as the account DAO: acquire a handle, run one SQL call,
 * and release the handle in finally. Write methods report success as a boolean that is true
 * whenever the SQLite call did not fail. getCookiesFor reads every row through getAllCookies and
 * searches them in memory.
 */
package com.talvavia.dysdk.data.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.data.api.CookieStore;
import com.talvavia.dysdk.data.database.DatabaseManager;
import com.talvavia.dysdk.data.entity.CookieEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Cookie管理的方法实现
 */
public class CookieDao extends BaseDao implements CookieStore {

    private final String tag = CookieDao.class.getSimpleName();

    public CookieDao(Context context, DatabaseManager dbManager) {
        super(context, dbManager);
    }

    @Override
    public boolean saveCookie(CookieEntity entity) {
        ContentValues values = entity == null ? null : entity.toContentValues();
        // Blank or null urls are rejected before a write handle is taken, so nothing has to be
        // released.
        if (entity == null || entity.getUrl() == null || entity.getUrl().trim().isEmpty() || values == null){
            return false;
        }
        long rst = -1;
        try {
            rst = getWriteDb().replace("cookie", null, values);
        } catch (Exception e){
            LogHelper.w(tag, e);
        } finally {
            releaseWriteDb();
        }
        // replace yields -1 on error, and an exception leaves rst at -1, so both cases return
        // false.
        return rst > -1;
    }

    @Override
    public boolean removeCookie(String url) {
        if (url == null || url.trim().isEmpty()){
            return false;
        }
        int rst = -1;
        try {
            rst = getWriteDb().delete("cookie", "url = ? ", new String[]{url});
        } catch (Exception e){
            LogHelper.w(tag, e);
        } finally {
            releaseWriteDb();
        }
        // delete returns a count of 0 or more, so this is false only on a blank url or an
        // exception.
        return rst > -1;
    }

    @Override
    public HashSet<String> getCookiesFor(String url) {
        // Every row is loaded and scanned, so the cost grows with the size of the table.
        List<CookieEntity> all = getAllCookies();
        HashSet<String> rst = new HashSet<>();
        for (CookieEntity temp : all){
            // The comparison is exact and case-sensitive, and the first match in url-descending
            // order wins. A null url matches nothing and yields the empty set.
            if (temp.getUrl().equals(url)){
                rst = temp.getCookies();
                break;
            }
        }
        return rst;
    }

    @Override
    public List<CookieEntity> getAllCookies() {
        List<CookieEntity> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Rows come back sorted by url in descending order, and that order is the order
            // getCookiesFor scans them in.
            cursor = getReadDb().query("cookie", null, null, null, null, null, "url DESC");
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    CookieEntity entity = new CookieEntity();
                    if (entity.loadFromCursor(cursor)) {
                        list.add(entity);
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            LogHelper.w(tag, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            releaseReadDb();
        }
        return list;
    }
}

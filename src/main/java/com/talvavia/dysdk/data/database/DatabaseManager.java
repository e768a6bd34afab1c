/*
 * Opens the app's SQLite database through a private SQLiteOpenHelper, whose onCreate builds the
 * account and cookie tables from SQL supplied by the entity classes. It hands out one cached read
 * handle and one cached write handle, each guarded by an AtomicInteger use counter. Every
 * openReadDb/openWriteDb call raises its counter, and every closeReadDb/closeWriteDb call lowers
 * it; the handle is closed and dropped when the count reaches zero. Callers must pair each open
 * with exactly one close, as the DAOs do in finally blocks.
 */
package com.talvavia.dysdk.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvavia.dysdk.data.entity.AccountEntity;
import com.talvavia.dysdk.data.entity.CookieEntity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据库管理
 */
public final class DatabaseManager {

    // 数据库名称
    private final String dbName = "database.db";

    // 数据库创建帮助
    private OpenHelper helper;

    // 读缓存
    private SQLiteDatabase readDb;
    /**
     * Number of openReadDb calls not yet matched by closeReadDb; 0 means no read handle is held.
     */
    private AtomicInteger readCount = new AtomicInteger();
    // 写缓存
    private SQLiteDatabase writeDb;
    private AtomicInteger writeCount = new AtomicInteger();

    @SuppressWarnings("unused")
    private DatabaseManager(){
        // Blocks construction without a Context, for example through reflection.
        throw new RuntimeException("不允许被构造");
    }

    public DatabaseManager(Context context){
        if (context == null){
            throw new NullPointerException("context is null");
        }
        // The application context is used so the helper does not keep a shorter-lived context such
        // as an Activity alive.
        helper = new OpenHelper(context.getApplicationContext());
    }

    private String getDbPath(){
        // Only a bare file name is returned, so SQLiteOpenHelper places the file in the app's
        // default database directory.
        return dbName;
    }

    /**
     * 获取可读数据库
     */
    public SQLiteDatabase openReadDb(){
        if (readDb == null){
            readDb = helper.getReadableDatabase();
        }
        // When the count goes from 0 to 1, any handle fetched just above is closed and a fresh one
        // is opened. For example, the first call opens, closes and reopens, while the second and
        // third calls only raise the count to 2 and 3 and return the same handle.
        if (readCount.incrementAndGet() == 1){
            if (readDb != null && readDb.isOpen()){
                readDb.close();
            }
            readDb = helper.getReadableDatabase();
        }
        return readDb;
    }

    /**
     * 关闭可读数据库
     */
    public void closeReadDb(){
        // With two opens, the first close lowers the count to 1 and keeps the handle, and the
        // second lowers it to 0 and closes it. An unmatched extra close would give -1, so the
        // count is reset to 0 so that the next open still sees the 0-to-1 transition.
        if (readCount.decrementAndGet() <= 0){
            readCount.set(0);
            if (readDb != null && readDb.isOpen()){
                readDb.close();
            }
            readDb = null;
        }
    }

    /**
     * 获取可写数据库
     */
    public SQLiteDatabase openWriteDb(){
        if (writeDb == null){
            writeDb = helper.getWritableDatabase();
        }
        if (writeCount.incrementAndGet() == 1){
            if (writeDb != null && writeDb.isOpen()){
                writeDb.close();
            }
            writeDb = helper.getWritableDatabase();
        }
        return writeDb;
    }

    public void closeWriteDb(){
        if (writeCount.decrementAndGet() <= 0){
            writeCount.set(0);
            if (writeDb != null && writeDb.isOpen()){
                writeDb.close();
            }
            writeDb = null;
        }
    }


    private class OpenHelper extends SQLiteOpenHelper{

        // 数据库版本号
        private static final int DB_VERSION = 1;

        public OpenHelper(Context context) {
            // getDbPath belongs to the outer instance, and it is reachable here because OpenHelper
            // is a non-static inner class.
            super(context.getApplicationContext(), getDbPath(), null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // SQLiteOpenHelper calls onCreate only when the database file does not exist yet, so
            // both tables are created together on the first open.
            db.execSQL(new AccountEntity().buildCreateTableSql());
            db.execSQL(new CookieEntity().buildCreateTableSql());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}

/*
 * Holds one DaoSession over the local SQLite file youcai.db, opened on first use; the first
 * getSession call creates the file and its search-history table, and later calls return the same
 * session and ignore their context.
 */
package com.solbevel.youcai.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solbevel.youcai.dao.impl.DaoSession;
import com.solbevel.youcai.dao.impl.SearchHistoryDao;

/**
 * 本地数据库
 */
public class DBUtils {
    private static final String DB_NAME = "youcai.db";
    private static final int DB_VERSION = 1;
    private static DBUtils instance;
    private DaoSession daoSession;

    public static DBUtils getInstants() {
        if (instance == null) {
            instance = new DBUtils();
        }
        return instance;
    }

    public DaoSession getSession(Context context) {
        if (daoSession == null) {
            // The application context is used so the helper holds no activity.
            SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL(SearchHistoryDao.CREATE_TABLE);
                }

                // Nothing to migrate at version 1; raising DB_VERSION with this left empty keeps
                // existing tables as they are.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            // getWritableDatabase opens or creates the file on the calling thread.
            daoSession = new DaoSession(helper.getWritableDatabase());
        }
        return daoSession;
    }
}

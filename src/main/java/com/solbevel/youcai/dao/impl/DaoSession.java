package com.solbevel.youcai.dao.impl;

import android.database.sqlite.SQLiteDatabase;

/**
 * Gives the table access objects of the local database.
 */
public class DaoSession {
    private final SearchHistoryDao searchHistoryDao;

    public DaoSession(SQLiteDatabase db) {
        searchHistoryDao = new SearchHistoryDao(db);
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }
}

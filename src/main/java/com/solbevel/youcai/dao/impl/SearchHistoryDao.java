/*
 * Stores search history in the SQLite table SEARCH_HISTORY, whose rows hold an auto-increment _id,
 * the keywords and a category. Writes go straight through insert and deleteByKey. Reads go through
 * a QueryBuilder: Properties hands out the column names, Property.eq turns a column and a value
 * into a WhereCondition, and list() turns the collected conditions into one equality query and
 * maps each row back to a SearchHistory. The only shared state is the SQLiteDatabase passed to the
 * constructor, which every builder from queryBuilder() also uses.
 */
package com.solbevel.youcai.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史表的读写
 */
public class SearchHistoryDao {
    public static final String TABLENAME = "SEARCH_HISTORY";
    /**
     * The table is created only if it is missing, so running this statement again keeps the rows
     * already stored.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLENAME + " ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, KEYWORDS TEXT, CATEGORY TEXT)";

    /**
     * Columns that queries can filter on.
     */
    public static class Properties {
        public static final Property Primary_id = new Property("_id");
        public static final Property Keywords = new Property("KEYWORDS");
        public static final Property Category = new Property("CATEGORY");
    }

    /**
     * The caller supplies the database and owns it; this class never opens or closes it.
     */
    private final SQLiteDatabase db;

    public SearchHistoryDao(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Adds a row; the new row's id is set on the entity.
     */
    public long insert(SearchHistory entity) {
        ContentValues values = new ContentValues();
        values.put("KEYWORDS", entity.getKeywords());
        values.put("CATEGORY", entity.getCategory());
        // SQLiteDatabase.insert returns -1 when the row could not be written, so in that case the
        // entity gets -1 as its id.
        long rowId = db.insert(TABLENAME, null, values);
        entity.setPrimary_id(rowId);
        return rowId;
    }

    public void deleteByKey(Long key) {
        // String.valueOf turns a null key into the text "null" before it is bound to the _id
        // comparison.
        db.delete(TABLENAME, "_id=?", new String[]{String.valueOf(key)});
    }

    public QueryBuilder queryBuilder() {
        return new QueryBuilder();
    }

    /**
     * The builder is an inner class so it can read the outer db. Conditions only ever accumulate,
     * so calling list() twice on the same builder runs the same filter again.
     */
    public class QueryBuilder {
        private final List<WhereCondition> conditions = new ArrayList<>();

        public QueryBuilder where(WhereCondition condition) {
            conditions.add(condition);
            return this;
        }

        public List<SearchHistory> list() {
            StringBuilder selection = new StringBuilder();
            String[] args = new String[conditions.size()];
            for (int i = 0; i < conditions.size(); i++) {
                if (i > 0) {
                    selection.append(" AND ");
                }
                // Conditions are joined with AND as column=? placeholders, and every value is
                // bound as text through String.valueOf. For example, Keywords.eq("steel") and
                // Category.eq(2) give "KEYWORDS=? AND CATEGORY=?" with args ["steel", "2"].
                selection.append(conditions.get(i).column).append("=?");
                args[i] = String.valueOf(conditions.get(i).value);
            }
            List<SearchHistory> result = new ArrayList<>();
            // With no conditions, both selection and args are null, so every row comes back; no
            // orderBy is given, so the row order is whatever SQLite returns.
            Cursor cursor = db.query(TABLENAME, new String[]{"_id", "KEYWORDS", "CATEGORY"},
                    conditions.isEmpty() ? null : selection.toString(), conditions.isEmpty() ? null : args,
                    null, null, null);
            try {
                while (cursor.moveToNext()) {
                    SearchHistory entity = new SearchHistory();
                    // The indexes 0, 1 and 2 follow the order of the projection above, so the two
                    // lists must change together.
                    entity.setPrimary_id(cursor.getLong(0));
                    entity.setKeywords(cursor.getString(1));
                    entity.setCategory(cursor.getString(2));
                    result.add(entity);
                }
            } finally {
                // The cursor is closed in finally, so it is released even if reading a row throws.
                cursor.close();
            }
            return result;
        }
    }

    public static class Property {
        private final String column;

        public Property(String column) {
            this.column = column;
        }

        public WhereCondition eq(Object value) {
            return new WhereCondition(column, value);
        }
    }

    /**
     * Holds one column-value pair. Its fields are private, but QueryBuilder can still read them
     * because both types are nested in the same outer class.
     */
    public static class WhereCondition {
        private final String column;
        private final Object value;

        WhereCondition(String column, Object value) {
            this.column = column;
            this.value = value;
        }
    }
}

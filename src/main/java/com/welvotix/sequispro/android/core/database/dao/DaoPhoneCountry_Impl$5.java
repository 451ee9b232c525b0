/*
 * Callable that runs the select query it was given against the DAO's database and maps each cursor
 * row into a DBPhoneCountry, returning them as a list. It holds the query for its whole life and
 * can be called again.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import com.welvotix.sequispro.android.core.database.table.DBPhoneCountry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class DaoPhoneCountry_Impl$5 implements Callable<List<DBPhoneCountry>> {
    public final DaoPhoneCountry_Impl dao;
    public final RoomSQLiteQuery statement;

    public DaoPhoneCountry_Impl$5(DaoPhoneCountry_Impl daoPhoneCountry_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = daoPhoneCountry_Impl;
        this.statement = roomSQLiteQuery;
    }

    /**
     * The query is released here rather than at the end of call, so repeated calls can reuse it;
     * it stays held until this object is collected.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override // java.util.concurrent.Callable
    public final List<DBPhoneCountry> call() {
        RoomDatabase roomDatabase = this.dao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        // The null argument passes no cancellation signal, so the query cannot be cancelled
        // midway.
        Cursor cursor = roomDatabase.query(roomSQLiteQuery, null);
        try {
            // Each column index is looked up by name once, before the loop; a missing column
            // throws IllegalArgumentException instead of reading a wrong field.
            int primaryIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primaryId");
            int countryCodeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int countryNameEnColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryNameEn");
            int countryNameIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryNameId");
            int serverUpdatedAtColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverUpdatedAt");
            int lastUpdateTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateTime");
            // getCount only presizes the list; an empty table gives an empty list, never null.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow the constructor's order of the six columns, with primaryId read
                // as an int.
                list.add(new DBPhoneCountry(cursor.getInt(primaryIdColumnIndex), cursor.getString(countryCodeColumnIndex), cursor.getString(countryNameEnColumnIndex), cursor.getString(countryNameIdColumnIndex), cursor.getString(serverUpdatedAtColumnIndex), cursor.getString(lastUpdateTimeColumnIndex)));
            }
            return list;
        } finally {
            // Closing in finally frees the cursor even when a column lookup or a row read throws.
            cursor.close();
        }
    }
}

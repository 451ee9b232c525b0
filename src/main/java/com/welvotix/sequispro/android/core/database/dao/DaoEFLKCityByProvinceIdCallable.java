/*
 * Runs the province lookup, already bound by DaoEFLKCity_Impl, when its Single is subscribed, and
 * maps the first matching row to a DBEFLKCity. The RoomSQLiteQuery belongs to this callable and
 * goes back to Room's pool only in finalize. Because of that, the same bound query can run again
 * on each subscription until the callable is collected.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.room.rxjava3.EmptyResultSetException;

import androidx.room.util.CursorUtil;
import com.welvotix.sequispro.android.core.database.table.DBEFLKCity;

import java.util.concurrent.Callable;

class DaoEFLKCityByProvinceIdCallable implements Callable {
    public final DaoEFLKCity_Impl dao;
    public final RoomSQLiteQuery query;

    public DaoEFLKCityByProvinceIdCallable(DaoEFLKCity_Impl dao, RoomSQLiteQuery query) {
        super();
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() {
        RoomDatabase database = dao.database;
        RoomSQLiteQuery query = this.query;
        // A null cancellation signal means the read cannot be cancelled partway through.
        Cursor cursor = database.query(query, null);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter, but a
            // missing column throws before any row is read.
            int primaryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primaryId");
            int provinceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provinceId");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            DBEFLKCity it = null;
            // Only the first row is read; any further rows with the same province id are ignored.
            if (cursor.moveToFirst()) {
                int primaryId = cursor.getInt(primaryIdIndex);
                // The constructor takes primaryId, provinceId, content, createdDate, the column
                // order.
                it = new DBEFLKCity(primaryId, cursor.getLong(provinceIdIndex), cursor.getString(contentIndex), cursor.getLong(createdDateIndex));
            }
            // An empty result fails the Single with EmptyResultSetException, because a Single
            // cannot emit null; the message ends with the SQL text.
            if (it == null) {
                throw new EmptyResultSetException("Query returned empty result set: ".concat(query.getSql()));
            }
            return it;
        } finally {
            // Runs on success and also when the column lookup or the empty check throws.
            cursor.close();
        }
    }
}

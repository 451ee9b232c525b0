/*
 * Runs the bound name lookup on general_master when its Single is subscribed and maps the first
 * row to a DBGeneralMaster. The query is owned by this callable and goes back to Room's pool only
 * in finalize. Resubscribing therefore reruns the same bound query.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.room.rxjava3.EmptyResultSetException;

import androidx.room.util.CursorUtil;
import com.welvotix.sequispro.android.core.database.table.DBGeneralMaster;

import java.util.concurrent.Callable;

class DaoGeneralMasterByNameCallable implements Callable {
    public final DaoGeneralMaster_Impl dao;
    public final RoomSQLiteQuery query;

    public DaoGeneralMasterByNameCallable(DaoGeneralMaster_Impl dao, RoomSQLiteQuery query) {
        super();
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        RoomDatabase database = dao.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = database.query(query, null);
        try {
            // Columns are found by name; a missing column throws before any row is read.
            int primaryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primaryId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            DBGeneralMaster it = null;
            // Only the first row is used; further rows with the same name are ignored.
            if (cursor.moveToFirst()) {
                int primaryId = cursor.getInt(primaryIdIndex);
                // The constructor takes primaryId, name, content, createdDate, the column order.
                it = new DBGeneralMaster(primaryId, cursor.getString(nameIndex), cursor.getString(contentIndex), cursor.getLong(createdDateIndex));
            }
            // No row fails the Single with EmptyResultSetException instead of emitting null; the
            // message ends with the SQL text.
            if (it == null) {
                throw new EmptyResultSetException("Query returned empty result set: ".concat(query.getSql()));
            }
            return it;
        } finally {
            // Runs on success and when the mapping or the empty check throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        query.release();
    }
}

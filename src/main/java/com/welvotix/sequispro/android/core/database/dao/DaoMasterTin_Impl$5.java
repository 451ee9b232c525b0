/*
 * Reads the rows of mastertin into a list of DBMasterTin for the Single that getAll() returns.
 * call() runs the stored query, resolves the six columns by name, builds one object per row and
 * closes the cursor in finally. The query goes back to Room's pool only when finalize() runs.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import com.welvotix.sequispro.android.core.database.table.DBMasterTin;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class DaoMasterTin_Impl$5 implements Callable {
    public final DaoMasterTin_Impl dao;
    public final RoomSQLiteQuery statement;

    public DaoMasterTin_Impl$5(DaoMasterTin_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        Cursor cursor = this.dao.database.query(this.statement, null);
        try {
            // A missing or renamed column makes getColumnIndexOrThrow throw before any row is
            // read.
            int primaryIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primaryId");
            int countryCodeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int countryNameEnColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryNameEn");
            int countryNameIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryNameId");
            int serverUpdatedAtColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverUpdatedAt");
            int lastUpdateTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateTime");
            // An empty table gives an empty list, not null.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // countryCode is read with getLong, matching bindLong in the insertion adapter.
                // The rest are strings in column order, which must match the DBMasterTin
                // constructor.
                list.add(new DBMasterTin(cursor.getInt(primaryIdColumnIndex), cursor.getLong(countryCodeColumnIndex), cursor.getString(countryNameEnColumnIndex), cursor.getString(countryNameIdColumnIndex), cursor.getString(serverUpdatedAtColumnIndex), cursor.getString(lastUpdateTimeColumnIndex)));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    /**
     * call() never releases the statement itself, so it stays usable until this callable is
     * finalized.
     */
    public final void finalize() {
        this.statement.release();
    }
}

/*
 * Reads the rows of masterplan into a list of DBMasterPlan for the Single that getAll() returns.
 * call() runs the stored query, resolves the six columns by name, builds one object per row and
 * closes the cursor in finally. The query goes back to Room's pool only when finalize() runs.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import com.welvotix.sequispro.android.core.database.table.DBMasterPlan;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class DaoMasterPlan_Impl$5 implements Callable {
    public final DaoMasterPlan_Impl dao;
    public final RoomSQLiteQuery statement;

    public DaoMasterPlan_Impl$5(DaoMasterPlan_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public Object call() {
        Cursor cursor = this.dao.database.query(this.statement, null);
        try {
            // A missing or renamed column makes getColumnIndexOrThrow throw, so call() fails
            // before building any object.
            int primaryIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primaryId");
            int planCodeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "planCode");
            int planNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "planName");
            int expiredDateColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expiredDate");
            int serverUpdatedAtColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverUpdatedAt");
            int lastUpdateTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateTime");
            // An empty table gives an empty list, not null.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The arguments go in column order: primaryId, planCode, planName, expiredDate,
                // serverUpdatedAt, lastUpdateTime. This must match the DBMasterPlan constructor.
                list.add(new DBMasterPlan(cursor.getInt(primaryIdColumnIndex), cursor.getString(planCodeColumnIndex), cursor.getString(planNameColumnIndex), cursor.getString(expiredDateColumnIndex), cursor.getString(serverUpdatedAtColumnIndex), cursor.getString(lastUpdateTimeColumnIndex)));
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

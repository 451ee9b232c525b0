/*
 * Reads the rows of masterbankcode into a list of DBMasterBankCode for the Single that getAll()
 * returns. call() runs the query held in statement, finds each column by name, builds one object
 * per cursor row and closes the cursor. finalize() returns the query to Room's pool once the
 * garbage collector finalizes this object.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import com.welvotix.sequispro.android.core.database.table.DBMasterBankCode;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class DaoMasterBankCode_Impl$5 implements Callable {
    public final DaoMasterBankCode_Impl dao;
    public final RoomSQLiteQuery statement;

    public DaoMasterBankCode_Impl$5(DaoMasterBankCode_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public Object call() {
        Cursor cursor = this.dao.database.query(this.statement, null);
        try {
            // Columns are found by name, not by position, so a renamed or missing column makes
            // call() throw before any row is read.
            int primaryIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primaryId");
            int bankCodeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bankCode");
            int bankNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bankName");
            int serverUpdatedAtColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverUpdatedAt");
            int lastUpdateTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateTime");
            // The list is sized from the row count, so an empty table gives an empty list, not
            // null.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor takes primaryId, bankCode, bankName, serverUpdatedAt and
                // lastUpdateTime in that order, the column order. Keep it aligned with
                // DBMasterBankCode.
                list.add(new DBMasterBankCode(cursor.getInt(primaryIdColumnIndex), cursor.getString(bankCodeColumnIndex), cursor.getString(bankNameColumnIndex), cursor.getString(serverUpdatedAtColumnIndex), cursor.getString(lastUpdateTimeColumnIndex)));
            }
            return list;
        } finally {
            // The cursor is closed in finally, so it is released even when reading a column
            // throws.
            cursor.close();
        }
    }

    /**
     * call() never releases the query itself, so the same statement can still be used until this
     * callable is finalized.
     */
    public final void finalize() {
        this.statement.release();
    }
}

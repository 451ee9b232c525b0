package com.welvotix.sequispro.android.core.database.dao;

import room.RoomSQLiteQuery;

import android.database.Cursor;

import com.bumptech.glide.e_2;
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
        Cursor cursor = this.dao.database.k(this.statement, null);
        try {
            int primaryIdColumnIndex = e_2.v(cursor, "primaryId");
            int bankCodeColumnIndex = e_2.v(cursor, "bankCode");
            int bankNameColumnIndex = e_2.v(cursor, "bankName");
            int serverUpdatedAtColumnIndex = e_2.v(cursor, "serverUpdatedAt");
            int lastUpdateTimeColumnIndex = e_2.v(cursor, "lastUpdateTime");
            // The list is sized from getCount, so an empty result gives an empty list, never null.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor takes bankCode, bankName, primaryId, serverUpdatedAt and
                // lastUpdateTime in that order, which is not the column order. Keep it aligned
                // with DBMasterBankCode.
                list.add(new DBMasterBankCode(cursor.getString(bankCodeColumnIndex), cursor.getString(bankNameColumnIndex), cursor.getInt(primaryIdColumnIndex), cursor.getString(serverUpdatedAtColumnIndex), cursor.getString(lastUpdateTimeColumnIndex)));
            }
            Object list2 = list;
            return list2;
        } finally {
            // The cursor is closed even if a column lookup or a row read throws.
            cursor.close();
        }
    }

    /**
     * The query is released only when this object is collected, not at the end of call(), so
     * call() can run more than once on it.
     */
    public final void finalize() {
        this.statement.release();
    }
}

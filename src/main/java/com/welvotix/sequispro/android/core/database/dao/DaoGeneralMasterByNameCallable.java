package com.welvotix.sequispro.android.core.database.dao;

import persistence.Database;
import persistence.SqlQuery;

import android.database.Cursor;

import androidx.room.rxjava3.EmptyResultSetException;

import com.bumptech.glide.e_2;
import com.welvotix.sequispro.android.core.database.table.DBGeneralMaster;

import java.util.concurrent.Callable;

class DaoGeneralMasterByNameCallable implements Callable {
    public final DaoGeneralMaster_Impl dao;
    public final SqlQuery query;

    public DaoGeneralMasterByNameCallable(DaoGeneralMaster_Impl dao, SqlQuery query) {
        super();
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Database database = dao.database;
        SqlQuery query = this.query;
        Cursor cursor = database.query(query, null);
        try {
            int primaryIdIndex = e_2.v(cursor, "primaryId");
            int nameIndex = e_2.v(cursor, "name");
            int contentIndex = e_2.v(cursor, "content");
            int createdDateIndex = e_2.v(cursor, "createdDate");
            DBGeneralMaster it = null;
            // Only the first row is read, and any further matches are ignored.
            if (cursor.moveToFirst()) {
                int primaryId = cursor.getInt(primaryIdIndex);
                // The constructor takes primaryId, createdDate, name, content, which is not the
                // column order.
                it = new DBGeneralMaster(primaryId, cursor.getLong(createdDateIndex), cursor.getString(nameIndex), cursor.getString(contentIndex));
            }
            // An empty result fails the Single, and the exception message includes the SQL.
            if (it == null) {
                throw new EmptyResultSetException("Query returned empty result set: ".concat(query.getSql()));
            }
            return it;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        query.release();
    }
}

package com.welvotix.sequispro.android.core.database.dao;

import persistence.Database;
import persistence.SqlQuery;

import android.database.Cursor;

import androidx.room.rxjava3.EmptyResultSetException;

import com.bumptech.glide.e_2;
import com.welvotix.sequispro.android.core.database.table.DBEFLKCity;

import java.util.concurrent.Callable;

class DaoEFLKCityByProvinceIdCallable implements Callable {
    public final DaoEFLKCity_Impl dao;
    public final SqlQuery query;

    public DaoEFLKCityByProvinceIdCallable(DaoEFLKCity_Impl dao, SqlQuery query) {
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
        Database database = dao.database;
        SqlQuery query = this.query;
        Cursor cursor = database.query(query, null);
        try {
            int primaryIdIndex = e_2.v(cursor, "primaryId");
            int provinceIdIndex = e_2.v(cursor, "provinceId");
            int contentIndex = e_2.v(cursor, "content");
            int createdDateIndex = e_2.v(cursor, "createdDate");
            DBEFLKCity it = null;
            // Only the first row is read, and any further matches are ignored.
            if (cursor.moveToFirst()) {
                int primaryId = cursor.getInt(primaryIdIndex);
                // The constructor takes primaryId, provinceId, createdDate, content, which is not
                // the column order.
                it = new DBEFLKCity(primaryId, cursor.getLong(provinceIdIndex), cursor.getLong(createdDateIndex), cursor.getString(contentIndex));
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
}

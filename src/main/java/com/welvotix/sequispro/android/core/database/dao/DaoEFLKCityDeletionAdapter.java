/*
 * Shared, reusable DELETE statement for eflk_city; its one parameter is the province id that
 * DaoEFLKCityDeleteCallable binds.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DaoEFLKCityDeletionAdapter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM eflk_city where ? = provinceId";
    }

    public DaoEFLKCityDeletionAdapter(RoomDatabase database) {
        super(database);
    }
}

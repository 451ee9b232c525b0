/*
 * Builds and binds the eflk_city INSERT that DaoEFLKCityInsertCallable runs.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvotix.sequispro.android.core.database.table.DBEFLKCity;

class DaoEFLKCityInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL when primaryId is 0, as for a new DBEFLKCity built with id 0,
        // and stores the given id otherwise.
        return "INSERT OR ABORT INTO `eflk_city` (`primaryId`,`provinceId`,`content`,`createdDate`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement db, Object o) {
        DBEFLKCity value = (DBEFLKCity) o;
        // The bind positions 1 to 4 must follow the column list in createQuery.
        db.bindLong(1, value.getPrimaryId());
        db.bindLong(2, value.getProvinceId());
        db.bindString(3, value.getContent());
        db.bindLong(4, value.getCreatedDate());
    }

    public DaoEFLKCityInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}

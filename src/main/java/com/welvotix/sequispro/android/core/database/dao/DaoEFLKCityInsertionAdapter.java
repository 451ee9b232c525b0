package com.welvotix.sequispro.android.core.database.dao;

import persistence.ApplicationInterceptor;
import persistence.Database;

import sqlite.SqlStatement;

import com.welvotix.sequispro.android.core.database.table.DBEFLKCity;

class DaoEFLKCityInsertionAdapter extends ApplicationInterceptor {
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores a primaryId of 0 as NULL. OR ABORT makes a constraint clash fail the
        // insert.
        return "INSERT OR ABORT INTO `eflk_city` (`primaryId`,`provinceId`,`content`,`createdDate`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SqlStatement db, Object o) {
        DBEFLKCity value = (DBEFLKCity) o;
        // Bind indexes must follow the column order of the INSERT above.
        db.bindLong(1, value.primaryId);
        db.bindLong(2, value.provinceId);
        db.bindString(3, value.content);
        db.bindLong(4, value.createdDate);
    }

    public DaoEFLKCityInsertionAdapter(Database database) {
        super(database);
    }
}

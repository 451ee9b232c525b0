package com.welvotix.sequispro.android.core.database.dao;

import persistence.ApplicationInterceptor;
import persistence.Database;

import sqlite.SqlStatement;

import com.welvotix.sequispro.android.core.database.table.DBGeneralMaster;

class DaoGeneralMasterInsertionAdapter extends ApplicationInterceptor {
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores a primaryId of 0 as NULL. OR ABORT makes a constraint clash fail the
        // insert.
        return "INSERT OR ABORT INTO `general_master` (`primaryId`,`name`,`content`,`createdDate`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SqlStatement db, Object o) {
        DBGeneralMaster value = (DBGeneralMaster) o;
        // Bind indexes must follow the column order of the INSERT above.
        db.bindLong(1, value.primaryId);
        db.bindString(2, value.name);
        db.bindString(3, value.content);
        db.bindLong(4, value.createdDate);
    }

    public DaoGeneralMasterInsertionAdapter(Database database) {
        super(database);
    }
}

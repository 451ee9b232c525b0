package com.welvotix.sequispro.android.core.database.dao;

import room.EntityInsertionAdapter;
import room.RoomDatabase;

import sqlite.SupportSQLiteStatement;

import com.welvotix.sequispro.android.core.database.table.DBMasterTin;

class DaoMasterTin_InsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String c() {
        // nullif stores a primaryId of 0 as NULL. OR ABORT makes a constraint conflict fail the
        // statement instead of replacing the existing row.
        return "INSERT OR ABORT INTO `mastertin` (`primaryId`,`countryCode`,`countryNameEn`,`countryNameId`,`serverUpdatedAt`,`lastUpdateTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void e(SupportSQLiteStatement statement, Object value) {
        DBMasterTin datum = (DBMasterTin) value;
        statement.y(1, datum.primaryId);
        // countryCode is bound with y, like primaryId, and not with k like the name fields. It is
        // read back with getLong.
        statement.y(2, datum.countryCode);
        statement.k(3, datum.countryNameEn);
        statement.k(4, datum.countryNameId);
        statement.k(5, datum.serverUpdatedAt);
        statement.k(6, datum.lastUpdateTime);
    }

    public DaoMasterTin_InsertionAdapter(RoomDatabase database) {
        super(database);
    }
}

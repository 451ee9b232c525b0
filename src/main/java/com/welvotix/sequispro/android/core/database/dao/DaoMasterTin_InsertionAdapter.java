/*
 * Turns each DBMasterTin into one row of an INSERT into mastertin. Room's EntityInsertionAdapter
 * prepares the SQL from createQuery and calls bind once for each entity.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvotix.sequispro.android.core.database.table.DBMasterTin;

class DaoMasterTin_InsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL when primaryId is 0, while a value such as 3 is kept as given.
        // With OR ABORT, a constraint clash makes insert() throw, so the insertAll transaction is
        // not committed.
        return "INSERT OR ABORT INTO `mastertin` (`primaryId`,`countryCode`,`countryNameEn`,`countryNameId`,`serverUpdatedAt`,`lastUpdateTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        DBMasterTin datum = (DBMasterTin) value;
        // Positions 1 to 6 must follow the column order in the SQL from createQuery(), and so must
        // the getters.
        statement.bindLong(1, datum.getPrimaryId());
        // countryCode is bound with bindLong, like primaryId, and not with bindString like the name
        // fields. It is
        // read back with getLong.
        statement.bindLong(2, datum.getCountryCode());
        statement.bindString(3, datum.getCountryNameEn());
        statement.bindString(4, datum.getCountryNameId());
        statement.bindString(5, datum.getServerUpdatedAt());
        statement.bindString(6, datum.getLastUpdateTime());
    }

    public DaoMasterTin_InsertionAdapter(RoomDatabase database) {
        super(database);
    }
}

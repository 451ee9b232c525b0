/*
 * Builds the insert statement Room uses to write DBPhoneCountry rows into phone_country, and binds
 * one entity's six fields to it for each execution.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvotix.sequispro.android.core.database.table.DBPhoneCountry;

class DaoPhoneCountry_Impl$1 extends EntityInsertionAdapter {
    public DaoPhoneCountry_Impl$1(RoomDatabase database) {
        super(database);
    }

    @Override // room.EntityInsertionAdapter
    public final String createQuery() {
        // nullif(?, 0) binds NULL whenever primaryId is 0, so an unsaved entity does not insert
        // the literal key 0; OR ABORT makes a conflicting row fail the statement.
        return "INSERT OR ABORT INTO `phone_country` (`primaryId`,`countryCode`,`countryNameEn`,`countryNameId`,`serverUpdatedAt`,`lastUpdateTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override // room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object value) {
        DBPhoneCountry entity = (DBPhoneCountry) value;
        // Parameter indexes 1 to 6 follow the column order in createQuery above, so reordering
        // either side needs the other changed too.
        statement.bindLong(1, entity.getPrimaryId());
        statement.bindString(2, entity.getCountryCode());
        statement.bindString(3, entity.getCountryNameEn());
        statement.bindString(4, entity.getCountryNameId());
        statement.bindString(5, entity.getServerUpdatedAt());
        statement.bindString(6, entity.getLastUpdateTime());
    }
}

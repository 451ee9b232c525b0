package com.welvotix.sequispro.android.core.database.dao;

import persistence.Database;
import persistence.SharedStatement;

class DaoGeneralMasterDeleteAllQuery extends SharedStatement {
    @Override
    public final String createQuery() {
        // Clears the whole table. There is nothing to bind.
        return "DELETE FROM general_master";
    }

    public DaoGeneralMasterDeleteAllQuery(Database database) {
        super(database);
    }
}

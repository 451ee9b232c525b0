package com.welvotix.sequispro.android.core.database.dao;

import persistence.Database;
import persistence.SharedStatement;

class DaoGeneralMasterDeleteByNameQuery extends SharedStatement {
    @Override
    public final String createQuery() {
        // Deletes every row whose name equals the bound string.
        return "DELETE FROM general_master where ? = name";
    }

    public DaoGeneralMasterDeleteByNameQuery(Database database) {
        super(database);
    }
}

package com.welvotix.sequispro.android.core.database.dao;

import persistence.Database;
import persistence.SharedStatement;

class DaoEFLKCityDeletionAdapter extends SharedStatement {
    @Override
    public final String createQuery() {
        // Removes every city of one province. The id is bound on each call.
        return "DELETE FROM eflk_city where ? = provinceId";
    }

    public DaoEFLKCityDeletionAdapter(Database database) {
        super(database);
    }
}

package com.welvotix.sequispro.android.core.database.dao;

import com.welvotix.sequispro.android.core.database.table.DBGeneralMaster;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

public interface DaoGeneralMaster {

    /**
     * Emits the first entry with this name, or fails with EmptyResultSetException when none
     * matches.
     */
    SingleCreate getByName(String name);

    CompletableFromCallable insert(DBGeneralMaster master);

    CompletableFromCallable deleteByName(String name);
}

package com.welvotix.sequispro.android.core.database.dao;

import com.welvotix.sequispro.android.core.database.table.DBEFLKCity;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

public interface DaoEFLKCity {

    /**
     * Emits one city for the province, or fails with EmptyResultSetException when none matches.
     */
    SingleCreate getByProvinceId(long provinceId);

    CompletableFromCallable insert(DBEFLKCity city);

    CompletableFromCallable deleteByProvinceId(long provinceId);
}

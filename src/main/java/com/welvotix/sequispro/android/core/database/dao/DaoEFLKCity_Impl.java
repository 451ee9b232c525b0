package com.welvotix.sequispro.android.core.database.dao;

import persistence.ApplicationInterceptor;
import persistence.SharedStatement;
import persistence.SqlQuery;

import com.welvotix.sequispro.android.core.database.AppDatabase_Impl;
import com.welvotix.sequispro.android.core.database.table.DBEFLKCity;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

import rx.RangesKt;

public final class DaoEFLKCity_Impl implements DaoEFLKCity {
    public final AppDatabase_Impl database;
    public final ApplicationInterceptor insertionAdapter;
    public final SharedStatement deletionAdapter;

    /**
     * Each statement is built once per DAO and reused, and every callable runs its transaction on
     * this database.
     */
    public DaoEFLKCity_Impl(AppDatabase_Impl database) {
        this.database = database;
        insertionAdapter = new DaoEFLKCityInsertionAdapter(database);
        deletionAdapter = new DaoEFLKCityDeletionAdapter(database);
    }

    @Override
    public final SingleCreate getByProvinceId(long provinceId) {
        // The query takes one argument. The callable reads only its first matching row.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM eflk_city where ? = provinceId");
        query.bindLong(1, provinceId);
        return RangesKt.createSingle(new DaoEFLKCityByProvinceIdCallable(this, query));
    }

    @Override
    public final CompletableFromCallable insert(DBEFLKCity city) {
        // Nothing runs until subscription, and each subscription inserts the city again.
        return new CompletableFromCallable(new DaoEFLKCityInsertCallable(this, city));
    }

    @Override
    public final CompletableFromCallable deleteByProvinceId(long provinceId) {
        return new CompletableFromCallable(new DaoEFLKCityDeleteCallable(this, provinceId));
    }
}

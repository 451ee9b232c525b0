/*
 * Room implementation of DaoEFLKCity. It builds its two write statements once per DAO and wraps
 * each operation in a deferred Rx source. Nothing touches the database until a returned Single or
 * Completable is subscribed. The callables then reach back into the public database,
 * insertionAdapter and deletionAdapter fields.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import com.welvotix.sequispro.android.core.database.AppDatabase_Impl;
import com.welvotix.sequispro.android.core.database.table.DBEFLKCity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import androidx.room.rxjava3.RxRoom;

public final class DaoEFLKCity_Impl implements DaoEFLKCity {
    public final AppDatabase_Impl database;
    public final EntityInsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement deletionAdapter;

    public DaoEFLKCity_Impl(AppDatabase_Impl database) {
        this.database = database;
        insertionAdapter = new DaoEFLKCityInsertionAdapter(database);
        deletionAdapter = new DaoEFLKCityDeletionAdapter(database);
    }

    @Override
    public final Single<DBEFLKCity> getByProvinceId(long provinceId) {
        // The query is taken from Room's pool and bound here, when the method is called, so the
        // province id is fixed even if the Single is subscribed later.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM eflk_city where ? = provinceId", 1);
        query.bindLong(1, provinceId);
        return RxRoom.createSingle(new DaoEFLKCityByProvinceIdCallable(this, query));
    }

    @Override
    public final Completable insert(DBEFLKCity city) {
        // fromCallable defers the insert until subscription and signals completion or the thrown
        // error.
        return Completable.fromCallable(new DaoEFLKCityInsertCallable(this, city));
    }

    @Override
    public final Completable deleteByProvinceId(long provinceId) {
        return Completable.fromCallable(new DaoEFLKCityDeleteCallable(this, provinceId));
    }
}

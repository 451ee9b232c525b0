/*
 * Room DAO for the phone_country table that offers insert, delete-all and read-all as RxJava
 * types. The constructor builds an insertion adapter and a shared delete statement on the
 * database, and the Callables it hands out read these fields back when run. No SQL runs until the
 * returned Completable or Single is subscribed.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.welvotix.sequispro.android.core.database.AppDatabase_Impl;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import com.welvotix.sequispro.android.core.database.table.DBPhoneCountry;

import java.util.List;

import androidx.room.rxjava3.RxRoom;

public final class DaoPhoneCountry_Impl implements DaoPhoneCountry {
    public final AppDatabase_Impl database;

    public final EntityInsertionAdapter insertAdapter;

    public final SharedSQLiteStatement deleteAdapter;

    public DaoPhoneCountry_Impl(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new DaoPhoneCountry_Impl$1(database);
        this.deleteAdapter = new DaoPhoneCountry_Impl$2(database);
    }

    @Override
    public final Completable insertAll(final List<DBPhoneCountry> list) {
        // Each subscription runs the insert again with the same list.
        return Completable.fromCallable(new DaoPhoneCountry_Impl$3(this, list));
    }

    @Override
    public final Completable deleteAll() {
        return Completable.fromCallable(new DaoPhoneCountry_Impl$4(this));
    }

    @Override
    public final Single<List<DBPhoneCountry>> getAll() {
        // A fresh query with zero bind arguments is acquired on every getAll call; releasing it is
        // left to the callable.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM phone_country", 0);
        return RxRoom.createSingle(new DaoPhoneCountry_Impl$5(this, acquire));
    }
}

package com.welvotix.sequispro.android.core.database.dao;

import room.EntityInsertionAdapter;
import room.RoomSQLiteQuery;
import room.SharedSQLiteStatement;

import com.welvotix.sequispro.android.core.database.AppDatabase_Impl;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

import java.util.ArrayList;

import z6.b_2;

/**
 * Each method builds a deferred Rx source. No SQL runs until that source is subscribed, and every
 * subscription runs the work again.
 */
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
    public final CompletableFromCallable insertAll(final ArrayList list) {
        return new CompletableFromCallable(new DaoPhoneCountry_Impl$3(this, list));
    }

    @Override
    public final CompletableFromCallable deleteAll() {
        return new CompletableFromCallable(new DaoPhoneCountry_Impl$4(this));
    }

    @Override
    public final SingleCreate getAll() {
        // The query takes zero bind arguments. It is released only when the callable holding it is
        // finalized, not after each read.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.c(0, "SELECT * FROM phone_country");
        return b_2.x(new DaoPhoneCountry_Impl$5(this, acquire));
    }
}

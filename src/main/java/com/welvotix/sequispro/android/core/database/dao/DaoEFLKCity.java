/*
 * Reactive access to eflk_city rows by province: it reads one row as a Single, inserts a row, or
 * deletes that province's rows.
 */
package com.welvotix.sequispro.android.core.database.dao;

import com.welvotix.sequispro.android.core.database.table.DBEFLKCity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface DaoEFLKCity {

    Single<DBEFLKCity> getByProvinceId(long provinceId);

    Completable insert(DBEFLKCity city);

    Completable deleteByProvinceId(long provinceId);
}

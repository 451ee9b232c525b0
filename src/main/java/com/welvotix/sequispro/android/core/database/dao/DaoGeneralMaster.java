/*
 * Reactive access to general_master rows by name: it reads one row as a Single, inserts one, or
 * deletes all rows with a given name.
 */
package com.welvotix.sequispro.android.core.database.dao;

import com.welvotix.sequispro.android.core.database.table.DBGeneralMaster;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface DaoGeneralMaster {

    Single<DBGeneralMaster> getByName(String name);

    Completable insert(DBGeneralMaster master);

    Completable deleteByName(String name);
}

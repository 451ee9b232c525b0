/*
 * Keeps GeneralMaster records under a String key, saving, loading or deleting one record per call
 * through a Single or Completable.
 */
package com.welvotix.sequispro.android.core.gateway.database;

import com.welvotix.sequispro.android.core.entity.GeneralMaster;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface GeneralMasterGateway {

    Completable deleteMaster(String key);

    Single<GeneralMaster> getMaster(String key);

    Completable saveMaster(GeneralMaster generalMaster);
}

/*
 * Stores, loads and deletes single EFLKCity records by their long id, each call returning a
 * reactive Single or Completable.
 */
package com.welvotix.sequispro.android.core.gateway.database;

import com.welvotix.sequispro.android.core.entity.EFLKCity;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface EFLKCityGateway {

    Single<EFLKCity> getCity(long id);

    Completable saveCity(EFLKCity city);

    Completable deleteCity(long id);
}

/*
 * EFLK master-city reads: getCityList takes a city id and emits one city, while getCityDetail
 * takes a province id and emits a list.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.EFLKMasterCity;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface EFLKCityUsecase {
    Single<EFLKMasterCity> getCityList(long cityId);
    Single<List<EFLKMasterCity>> getCityDetail(long provinceId);
}

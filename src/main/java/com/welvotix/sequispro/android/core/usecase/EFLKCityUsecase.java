package com.welvotix.sequispro.android.core.usecase;

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

public interface EFLKCityUsecase {
    /**
     * Ids are numeric here, unlike the String ids used in AddressMasterDataUsecase.
     */
    SingleMap getCityList(long provinceId);
    SingleFlatMap getCityDetail(long cityId);
}

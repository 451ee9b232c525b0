package com.welvotix.sequispro.android.core.usecase;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

/**
 * Each lookup takes the id from the level above: province, then city, then district, then postal
 * code.
 */
public interface AddressMasterDataUsecase {
    SingleMap getAddressTypes();
    Single getPostalCodes(String districtId);
    Single searchAddress(String keyword, String provinceId, String cityId, String districtId, String postalCode);
    Single getCities(String provinceId);
    Single getDistricts(String cityId);
    Single getProvinces();
}

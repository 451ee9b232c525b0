/*
 * Address master-data lookups, each an RxJava Single that emits once or errors. There are two
 * parameterless reads, for provinces and for country responses. Three per-code reads map a
 * province code to city responses, a city code to kecamatan responses and a district code to
 * kelurahan responses. One free-text search completes the set.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCityResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCountryResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKecamatanResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKelurahanResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterProvinceResponse;
import io.reactivex.rxjava3.core.Single;
import java.util.List;

public interface AddressMasterDataUsecase {
    Single<List<GetAddressMasterCountryResponse>> getAddressTypes();
    Single<List<GetAddressMasterCityResponse>> getPostalCodes(String provinceCode);
    /**
     * Takes a keyword plus four filter ids and emits a single AddressFieldData rather than a list.
     */
    Single<AddressFieldData> searchAddress(String keyword, String provinceId, String cityId, String districtId, String postalCode);
    Single<List<GetAddressMasterKecamatanResponse>> getCities(String cityCode);
    Single<List<GetAddressMasterKelurahanResponse>> getDistricts(String districtCode);
    Single<List<GetAddressMasterProvinceResponse>> getProvinces();
}

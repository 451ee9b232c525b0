/*
 * Wraps a GeneralApiGateway to serve address master lists and to turn address names into an
 * AddressFieldData. The list methods return the gateway's Single unchanged, except the country
 * list, which is reordered. searchAddress resolves five levels in order: country, province,
 * getCityList entries, getKecamatanList entries, then getKelurahanList entries. Each level is
 * fetched with the code found at the level above. The chain stops at the first empty input or
 * unmatched name, so every later field stays null.
 */
package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCityResponse
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCountryResponse
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKecamatanResponse
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKelurahanResponse
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterProvinceResponse
import io.reactivex.rxjava3.core.Single

/**
 * Holds no state beyond the gateway, so every call builds a fresh Single and nothing is cached
 * between searches.
 */
class AddressMasterDataUsecaseImpl(private val gateway: GeneralApiGateway) :
    AddressMasterDataUsecase {

    override fun getAddressTypes(): Single<List<GetAddressMasterCountryResponse>> {
        return gateway.getCountryList().map { list ->
            // Indonesia is moved to the top of the country list
            val mutable = list.toMutableList()
            // The match is exact and case-sensitive, and only the first "Indonesia" entry is
            // moved; others keep their relative order, e.g. [A, Indonesia, B] becomes [Indonesia,
            // A, B].
            val idx = mutable.indexOfFirst { it.countryName == "Indonesia" }
            // When nothing matches, idx is -1 and the list comes back in gateway order.
            if (idx >= 0) {
                val indo = mutable.removeAt(idx)
                mutable.add(0, indo)
            }
            // Returns a read-only copy so callers cannot mutate the working list.
            mutable.toList()
        }
    }

    override fun getProvinces(): Single<List<GetAddressMasterProvinceResponse>> = gateway.getProvinceList()

    /**
     * Passes kabCode straight to getKecamatanList, so the result holds kecamatan entries for that
     * code.
     */
    override fun getCities(kabCode: String): Single<List<GetAddressMasterKecamatanResponse>> = gateway.getKecamatanList(kabCode)

    /**
     * Returns getCityList for propCode, the same request searchAddress uses to find a city under a
     * province.
     */
    override fun getPostalCodes(propCode: String): Single<List<GetAddressMasterCityResponse>> =
        gateway.getCityList(propCode)

    /**
     * Returns getKelurahanList for kecCode, the request searchAddress uses for its last level.
     */
    override fun getDistricts(kecCode: String): Single<List<GetAddressMasterKelurahanResponse>> =
        gateway.getKelurahanList(kecCode)

    override fun searchAddress(
        countryName: String,
        provinceName: String,
        cityName: String,
        districtName: String,
        postalCode: String,
    ): Single<AddressFieldData> {
        // An empty string disables that level, but a string of spaces is not empty and still
        // triggers a lookup that will likely miss.
        val needCountry = countryName.isNotEmpty()
        val needProvince = provinceName.isNotEmpty()
        val needCity = cityName.isNotEmpty()
        val needDistrict = districtName.isNotEmpty()
        val needPostal = postalCode.isNotEmpty()

        // Without a country, nothing is fetched and an AddressFieldData with default fields is
        // returned.
        return if (!needCountry) {
            Single.just(AddressFieldData())
        } else {
            // At every level, a name miss falls back to MasterParam(). Any param whose isEmpty()
            // is true is stored as null, and that null halts the levels below. The country name
            // fills all three MasterParam slots.
            gateway.getCountryList()
                .map { list ->
                    list.find { it.countryName == countryName }
                        ?.let { MasterParam(it.countryName.orEmpty(), it.countryName.orEmpty(), it.countryName.orEmpty()) }
                        ?: MasterParam()
                }
                .map { param -> AddressFieldData(countryMasterParam = param.takeIf { !it.isEmpty() }) }
                .flatMap { data ->
                    // Province and lower levels are only resolved for Indonesian addresses
                    if (data.countryMasterParam == null || !needProvince || countryName != "Indonesia") {
                        // Also short-circuits for a non-Indonesian match even when a province was
                        // given, so country "Malaysia" with a province name returns only
                        // countryMasterParam.
                        Single.just(data)
                    } else {
                        // Provinces are matched on propName, and the param's customCode is what
                        // the next request receives.
                        gateway.getProvinceList()
                            .map { list ->
                                list.find { it.propName == provinceName }
                                    ?.let { MasterParam(it.propCode.orEmpty(), it.propName.orEmpty(), it.propName.orEmpty()) }
                                    ?: MasterParam()
                            }
                            .map { param -> data.copy(provinceMasterParam = param.takeIf { !it.isEmpty() }) }
                            .flatMap { prov ->
                                if (prov.provinceMasterParam == null || !needCity) {
                                    // Stops here when the province was not found or no city name
                                    // was supplied.
                                    Single.just(prov)
                                } else {
                                    // The city level matches cityName against kabName in the list
                                    // returned for the province's customCode.
                                    gateway.getCityList(prov.provinceMasterParam.customCode)
                                        .map { list ->
                                            list.find { it.kabName == cityName }
                                                ?.let { MasterParam(it.kabCode.orEmpty(), it.kabName.orEmpty(), it.kabName.orEmpty()) }
                                                ?: MasterParam()
                                        }
                                        .map { param -> prov.copy(cityMasterParam = param.takeIf { !it.isEmpty() }) }
                                        .flatMap { city ->
                                            if (city.cityMasterParam == null || !needDistrict) {
                                                Single.just(city)
                                            } else {
                                                // Kecamatan entries are requested with the city's
                                                // customCode and matched on kecName against
                                                // districtName.
                                                gateway.getKecamatanList(city.cityMasterParam.customCode)
                                                    .map { list ->
                                                        list.find { it.kecName == districtName }
                                                            ?.let { MasterParam(it.kecCode.orEmpty(), it.kecName.orEmpty(), it.kecName.orEmpty()) }
                                                            ?: MasterParam()
                                                    }
                                                    .map { param -> city.copy(kecamatanMasterParam = param.takeIf { !it.isEmpty() }) }
                                                    .flatMap { dist ->
                                                        if (dist.kecamatanMasterParam == null || !needPostal) {
                                                            Single.just(dist)
                                                        } else {
                                                            // The last level matches postalCode against kelName
                                                            // in the list for the kecamatan's customCode. On a
                                                            // miss, kelurahanMasterParam stays null while the
                                                            // levels above are kept.
                                                            gateway.getKelurahanList(dist.kecamatanMasterParam.customCode)
                                                                .map { list ->
                                                                    list.find { it.kelName == postalCode }
                                                                        ?.let { MasterParam(it.kelCode.orEmpty(), it.kelName.orEmpty(), it.kelName.orEmpty()) }
                                                                        ?: MasterParam()
                                                                }
                                                                .map { param -> dist.copy(kelurahanMasterParam = param.takeIf { !it.isEmpty() }) }
                                                        }
                                                    }
                                            }
                                        }
                                }
                            }
                    }
                }
        }
    }
}

package com.welvotix.sequispro.android.newlead.address

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCityResponse
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCountryResponse
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKecamatanResponse
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKelurahanResponse
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterProvinceResponse
import io.reactivex.rxjava3.functions.Function

/*
 * The address lists as the choose-search fields offer them (ReducerFunction): each entry becomes a MasterParam of
 * its code and name, as AddressMasterDataUsecase.searchAddress makes them, so a saved name finds its entry.
 */

/** The countries; a country is known by its name. */
class CountryParamMapper : Function<List<GetAddressMasterCountryResponse>, List<MasterParam>> {
    override fun apply(t: List<GetAddressMasterCountryResponse>) =
        t.map { MasterParam(it.countryName.orEmpty(), it.countryName.orEmpty(), it.countryName.orEmpty()) }

    companion object { @JvmField val instance = CountryParamMapper() }
}

class ProvinceParamMapper : Function<List<GetAddressMasterProvinceResponse>, List<MasterParam>> {
    override fun apply(t: List<GetAddressMasterProvinceResponse>) =
        t.map { MasterParam(it.propCode.orEmpty(), it.propName.orEmpty(), it.propName.orEmpty()) }

    companion object { @JvmField val instance = ProvinceParamMapper() }
}

class CityParamMapper : Function<List<GetAddressMasterCityResponse>, List<MasterParam>> {
    override fun apply(t: List<GetAddressMasterCityResponse>) =
        t.map { MasterParam(it.kabCode.orEmpty(), it.kabName.orEmpty(), it.kabName.orEmpty()) }

    companion object { @JvmField val instance = CityParamMapper() }
}

class KecamatanParamMapper : Function<List<GetAddressMasterKecamatanResponse>, List<MasterParam>> {
    override fun apply(t: List<GetAddressMasterKecamatanResponse>) =
        t.map { MasterParam(it.kecCode.orEmpty(), it.kecName.orEmpty(), it.kecName.orEmpty()) }

    companion object { @JvmField val instance = KecamatanParamMapper() }
}

class KelurahanParamMapper : Function<List<GetAddressMasterKelurahanResponse>, List<MasterParam>> {
    override fun apply(t: List<GetAddressMasterKelurahanResponse>) =
        t.map { MasterParam(it.kelCode.orEmpty(), it.kelName.orEmpty(), it.kelName.orEmpty()) }

    companion object { @JvmField val instance = KelurahanParamMapper() }
}

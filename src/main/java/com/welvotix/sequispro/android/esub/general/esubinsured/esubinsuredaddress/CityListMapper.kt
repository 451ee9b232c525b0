package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCityResponse
import io.reactivex.rxjava3.functions.Function

/**
 * Null response fields become empty strings. customCode takes the code, while nameId and nameEn
 * take the name. An empty response gives an empty list.
 */
object CityListMapper: Function<List<GetAddressMasterCityResponse>,  MutableList<MasterParam>> {
    override fun apply(t: List<GetAddressMasterCityResponse>): MutableList<MasterParam> {
        return t.map {
            MasterParam(
                    customCode = it.kabCode ?: "",
                    nameId = it.kabName ?: "",
                    nameEn = it.kabName ?: ""
            )
        }.toMutableList()
    }
}

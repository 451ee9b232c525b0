/*
 * Converts a list of city lookup responses into MasterParam choices, one per response and in the
 * same order. kabCode becomes customCode and kabName fills both nameId and nameEn, with a null
 * replaced by an empty string.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCityResponse
import io.reactivex.rxjava3.functions.Function

object CityFieldMapper : Function<List<GetAddressMasterCityResponse>, List<MasterParam>> {
    override fun apply(response: List<GetAddressMasterCityResponse>): List<MasterParam> {
        return response.map {
            MasterParam(
                customCode = it.kabCode ?: "",
                nameId = it.kabName ?: "",
                nameEn = it.kabName ?: "",
            )
        }
    }
}

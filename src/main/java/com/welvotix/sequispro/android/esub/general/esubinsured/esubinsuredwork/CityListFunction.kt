/*
 * Converts city lookup responses into MasterParam options for the city choose-search field.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCityResponse
import io.reactivex.rxjava3.functions.Function

internal object CityListFunction : Function<List<GetAddressMasterCityResponse>, List<MasterParam>> {
    override fun apply(t: List<GetAddressMasterCityResponse>): List<MasterParam> {
        return t.map { response ->
            val code = response.kabCode ?: ""
            val name = response.kabName ?: ""
            MasterParam(customCode = code, nameId = name, nameEn = name)
        }
    }
}

/*
 * Converts country lookup responses into MasterParam options for the country field.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCountryResponse
import io.reactivex.rxjava3.functions.Function

internal object CountryListFunction : Function<List<GetAddressMasterCountryResponse>, List<MasterParam>> {
    override fun apply(t: List<GetAddressMasterCountryResponse>): List<MasterParam> {
        return t.map { response ->
            val code = response.countryName ?: ""
            val name = response.countryName ?: ""
            MasterParam(customCode = code, nameId = name, nameEn = name)
        }
    }
}

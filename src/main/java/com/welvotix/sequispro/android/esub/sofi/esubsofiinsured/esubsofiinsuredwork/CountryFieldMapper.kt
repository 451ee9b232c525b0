/*
 * Converts country lookup responses into MasterParam choices in input order. countryName fills
 * customCode, nameId and nameEn alike, so customCode holds a name rather than a code, and a null
 * name becomes an empty string.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCountryResponse
import io.reactivex.rxjava3.functions.Function

object CountryFieldMapper : Function<List<GetAddressMasterCountryResponse>, List<MasterParam>> {
    override fun apply(response: List<GetAddressMasterCountryResponse>): List<MasterParam> {
        return response.map {
            MasterParam(
                customCode = it.countryName ?: "",
                nameId = it.countryName ?: "",
                nameEn = it.countryName ?: "",
            )
        }
    }
}

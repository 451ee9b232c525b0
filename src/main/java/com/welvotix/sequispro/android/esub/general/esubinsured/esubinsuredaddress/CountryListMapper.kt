/*
 * Maps country lookup rows to MasterParam with customCode, nameId and nameEn all set to the
 * country name, with null becoming an empty string. The customCode compared with "Indonesia"
 * elsewhere is therefore the name itself. Empty input gives an empty list.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCountryResponse
import io.reactivex.rxjava3.functions.Function

object CountryListMapper: Function<List<GetAddressMasterCountryResponse>, MutableList<MasterParam>> {
    override fun apply(t: List<GetAddressMasterCountryResponse>): MutableList<MasterParam> {
        return t
                .map {
                    MasterParam(
                            customCode = it.countryName ?: "",
                            nameId = it.countryName ?: "",
                            nameEn = it.countryName ?: ""
                    )
                }.toMutableList()
    }
}

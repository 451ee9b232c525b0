/*
 * Turns country responses into options whose customCode, nameId and nameEn are all the country
 * name, with null becoming an empty string. AddressFieldMapper and OnFieldContentChangeMapper
 * compare that customCode with "Indonesia" to enable the province field.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCountryResponse

import io.reactivex.rxjava3.functions.Function

internal object CountryListMapper : Function<List<GetAddressMasterCountryResponse>, List<MasterParam>> {

    override fun apply(t: List<GetAddressMasterCountryResponse>): List<MasterParam> {
        return t
            .map {
                (it.countryName ?: "").let { country ->
                    MasterParam(
                        customCode = country,
                        nameId = country,
                        nameEn = country
                    )
                }
            }
    }

}

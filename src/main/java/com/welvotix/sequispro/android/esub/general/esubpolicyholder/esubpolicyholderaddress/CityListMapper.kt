/*
 * Converts city responses into MasterParam options, using kabCode as customCode and kabName as
 * both names; a null code or name becomes an empty string. AddressFieldMapper applies it to the
 * getPostalCodes result, and the output keeps the input's order and size.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCityResponse

import io.reactivex.rxjava3.functions.Function

internal object CityListMapper : Function<List<GetAddressMasterCityResponse>, List<MasterParam>> {

    override fun apply(t: List<GetAddressMasterCityResponse>): List<MasterParam> {
        return t
            .map {
                MasterParam(
                    customCode = it.kabCode ?: "",
                    nameId = it.kabName ?: "",
                    nameEn = it.kabName ?: ""
                )
            }
    }
}

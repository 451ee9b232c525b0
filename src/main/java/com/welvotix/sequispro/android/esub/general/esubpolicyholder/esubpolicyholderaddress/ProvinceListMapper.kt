/*
 * Maps province responses to options with propCode as customCode and propName as both names, with
 * null values becoming empty strings. AddressFieldMapper applies it to getProvinces, and the
 * chosen customCode keys the city lookup.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterProvinceResponse

import io.reactivex.rxjava3.functions.Function

internal object ProvinceListMapper : Function<List<GetAddressMasterProvinceResponse>, List<MasterParam>> {

    override fun apply(t: List<GetAddressMasterProvinceResponse>): List<MasterParam> {
        return t
            .map {
                MasterParam(
                    customCode = it.propCode ?: "",
                    nameId = it.propName ?: "",
                    nameEn = it.propName ?: ""
                )
            }
    }
}

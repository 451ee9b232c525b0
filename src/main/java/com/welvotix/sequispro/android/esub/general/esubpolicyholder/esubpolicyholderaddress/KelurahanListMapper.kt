/*
 * Maps kelurahan responses to options with kelCode as customCode and kelName as both names, with
 * null values becoming empty strings; AddressFieldMapper applies it to the getDistricts result.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKelurahanResponse

import io.reactivex.rxjava3.functions.Function

internal object KelurahanListMapper : Function<List<GetAddressMasterKelurahanResponse>, List<MasterParam>> {

    override fun apply(t: List<GetAddressMasterKelurahanResponse>): List<MasterParam> {
        return t
            .map {
                MasterParam(
                    customCode = it.kelCode ?: "",
                    nameId = it.kelName ?: "",
                    nameEn = it.kelName ?: ""
                )
            }
    }

}

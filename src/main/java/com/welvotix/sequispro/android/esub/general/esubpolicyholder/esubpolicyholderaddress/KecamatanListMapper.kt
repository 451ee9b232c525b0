/*
 * Maps kecamatan responses to options with kecCode as customCode and kecName as both names, with
 * null values becoming empty strings; AddressFieldMapper applies it to the getCities result.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKecamatanResponse

import io.reactivex.rxjava3.functions.Function

internal object KecamatanListMapper : Function<List<GetAddressMasterKecamatanResponse>, List<MasterParam>> {

    override fun apply(t: List<GetAddressMasterKecamatanResponse>): List<MasterParam> {
        return t
            .map {
                MasterParam(
                    customCode = it.kecCode ?: "",
                    nameId = it.kecName ?: "",
                    nameEn = it.kecName ?: ""
                )
            }
    }
}

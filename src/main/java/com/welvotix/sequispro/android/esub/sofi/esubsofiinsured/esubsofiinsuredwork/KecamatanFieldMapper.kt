/*
 * Converts kecamatan lookup responses into MasterParam choices in input order. kecCode becomes
 * customCode and kecName fills both nameId and nameEn, with any null replaced by an empty string.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKecamatanResponse
import io.reactivex.rxjava3.functions.Function

object KecamatanFieldMapper : Function<List<GetAddressMasterKecamatanResponse>, List<MasterParam>> {
    override fun apply(response: List<GetAddressMasterKecamatanResponse>): List<MasterParam> {
        return response.map {
            MasterParam(
                customCode = it.kecCode ?: "",
                nameId = it.kecName ?: "",
                nameEn = it.kecName ?: "",
            )
        }
    }
}

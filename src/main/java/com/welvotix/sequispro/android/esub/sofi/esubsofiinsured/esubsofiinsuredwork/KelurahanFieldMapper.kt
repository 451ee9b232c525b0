/*
 * Converts kelurahan lookup responses into MasterParam choices in input order. kelCode becomes
 * customCode and kelName fills both nameId and nameEn, with any null replaced by an empty string.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKelurahanResponse
import io.reactivex.rxjava3.functions.Function

object KelurahanFieldMapper : Function<List<GetAddressMasterKelurahanResponse>, List<MasterParam>> {
    override fun apply(response: List<GetAddressMasterKelurahanResponse>): List<MasterParam> {
        return response.map {
            MasterParam(
                customCode = it.kelCode ?: "",
                nameId = it.kelName ?: "",
                nameEn = it.kelName ?: "",
            )
        }
    }
}

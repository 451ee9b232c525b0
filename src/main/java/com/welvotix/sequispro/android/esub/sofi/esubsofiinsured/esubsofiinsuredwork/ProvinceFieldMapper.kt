/*
 * Converts province lookup responses into MasterParam choices in input order. propCode becomes
 * customCode and propName fills both nameId and nameEn, with any null replaced by an empty string.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterProvinceResponse
import io.reactivex.rxjava3.functions.Function

object ProvinceFieldMapper : Function<List<GetAddressMasterProvinceResponse>, List<MasterParam>> {
    override fun apply(response: List<GetAddressMasterProvinceResponse>): List<MasterParam> {
        return response.map {
            MasterParam(
                customCode = it.propCode ?: "",
                nameId = it.propName ?: "",
                nameEn = it.propName ?: "",
            )
        }
    }
}

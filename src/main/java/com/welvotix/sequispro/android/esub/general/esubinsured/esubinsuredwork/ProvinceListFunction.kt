/*
 * Converts province lookup responses into MasterParam options for the province choose-search
 * field.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterProvinceResponse
import io.reactivex.rxjava3.functions.Function

internal object ProvinceListFunction : Function<List<GetAddressMasterProvinceResponse>, List<MasterParam>> {
    override fun apply(t: List<GetAddressMasterProvinceResponse>): List<MasterParam> {
        return t.map { response ->
            val code = response.propCode ?: ""
            val name = response.propName ?: ""
            MasterParam(customCode = code, nameId = name, nameEn = name)
        }
    }
}

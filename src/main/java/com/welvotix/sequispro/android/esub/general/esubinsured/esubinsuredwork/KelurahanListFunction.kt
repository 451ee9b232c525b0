/*
 * Converts kelurahan lookup responses into MasterParam options for the kelurahan choose-search
 * field.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKelurahanResponse
import io.reactivex.rxjava3.functions.Function

internal object KelurahanListFunction : Function<List<GetAddressMasterKelurahanResponse>, List<MasterParam>> {
    override fun apply(t: List<GetAddressMasterKelurahanResponse>): List<MasterParam> {
        return t.map { response ->
            val code = response.kelCode ?: ""
            val name = response.kelName ?: ""
            MasterParam(customCode = code, nameId = name, nameEn = name)
        }
    }
}

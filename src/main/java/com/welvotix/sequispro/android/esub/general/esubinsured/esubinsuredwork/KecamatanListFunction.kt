/*
 * Converts kecamatan lookup responses into MasterParam options for the kecamatan choose-search
 * field.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKecamatanResponse
import io.reactivex.rxjava3.functions.Function

internal object KecamatanListFunction : Function<List<GetAddressMasterKecamatanResponse>, List<MasterParam>> {
    override fun apply(t: List<GetAddressMasterKecamatanResponse>): List<MasterParam> {
        return t.map { response ->
            val code = response.kecCode ?: ""
            val name = response.kecName ?: ""
            MasterParam(customCode = code, nameId = name, nameEn = name)
        }
    }
}

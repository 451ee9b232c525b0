package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKelurahanResponse
import io.reactivex.rxjava3.functions.Function

/**
 * Null response fields become empty strings. localeName takes the code, while value and customCode
 * take the name. An empty response gives an empty list.
 */
object KelurahanListMapper: Function<List<GetAddressMasterKelurahanResponse>,  MutableList<MasterParam?>> {
    override fun apply(t: List<GetAddressMasterKelurahanResponse>): MutableList<MasterParam?> {
        return t.map {
            MasterParam(
                    localeName = it.kelCode ?: "",
                    value = it.kelName ?: "",
                    customCode = it.kelName ?: ""
            )
        }.toMutableList()
    }
}

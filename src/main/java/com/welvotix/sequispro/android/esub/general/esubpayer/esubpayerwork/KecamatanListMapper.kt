/*
 * Turns kecamatan responses into MasterParam entries for the kecamatan choose-search, keeping
 * their order.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKecamatanResponse
import io.reactivex.rxjava3.functions.Function

internal object KecamatanListMapper :
    Function<List<GetAddressMasterKecamatanResponse>, ArrayList<MasterParam>> {

    override fun apply(t: List<GetAddressMasterKecamatanResponse>): ArrayList<MasterParam> {
        val list = ArrayList<MasterParam>()
        t.forEach {
            // Null code or name becomes an empty string, so every response adds an entry; the name
            // fills both the second and third MasterParam arguments.
            val kecCode = it.kecCode ?: ""
            val kecName = it.kecName ?: ""
            list.add(MasterParam(kecCode, kecName, kecName))
        }
        return list
    }
}

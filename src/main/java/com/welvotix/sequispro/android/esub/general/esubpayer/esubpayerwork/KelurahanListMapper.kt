/*
 * Turns kelurahan responses into MasterParam entries for the kelurahan choose-search, keeping
 * their order.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKelurahanResponse
import io.reactivex.rxjava3.functions.Function

internal object KelurahanListMapper :
    Function<List<GetAddressMasterKelurahanResponse>, ArrayList<MasterParam>> {

    override fun apply(t: List<GetAddressMasterKelurahanResponse>): ArrayList<MasterParam> {
        val list = ArrayList<MasterParam>()
        t.forEach {
            // Null code or name becomes an empty string, so every response adds an entry; the name
            // fills both the second and third MasterParam arguments.
            val kelCode = it.kelCode ?: ""
            val kelName = it.kelName ?: ""
            list.add(MasterParam(kelCode, kelName, kelName))
        }
        return list
    }
}

/*
 * Converts the kelurahan response list into MasterParam entries one for one, with kelCode in the
 * first slot and kelName in the other two; null values become empty strings.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKelurahanResponse
import io.reactivex.rxjava3.functions.Function

internal object KelurahanListMapper :
    Function<List<GetAddressMasterKelurahanResponse>, List<MasterParam>> {
    override fun apply(list: List<GetAddressMasterKelurahanResponse>): List<MasterParam> {
        return list.map {
            MasterParam(
                it.kelCode ?: "",
                it.kelName ?: "",
                it.kelName ?: ""
            )
        }
    }
}

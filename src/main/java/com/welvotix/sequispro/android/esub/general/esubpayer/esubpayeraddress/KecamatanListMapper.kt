/*
 * Converts the kecamatan response list into MasterParam entries one for one, with kecCode in the
 * first slot and kecName in the other two; null values become empty strings.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKecamatanResponse
import io.reactivex.rxjava3.functions.Function

internal object KecamatanListMapper :
    Function<List<GetAddressMasterKecamatanResponse>, List<MasterParam>> {
    override fun apply(list: List<GetAddressMasterKecamatanResponse>): List<MasterParam> {
        return list.map {
            MasterParam(
                it.kecCode ?: "",
                it.kecName ?: "",
                it.kecName ?: ""
            )
        }
    }
}

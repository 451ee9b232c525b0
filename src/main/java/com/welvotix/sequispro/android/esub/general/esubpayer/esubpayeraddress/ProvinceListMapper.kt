/*
 * Converts the province response list into MasterParam entries one for one, with propCode in the
 * first slot and propName in the other two; null values become empty strings.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterProvinceResponse
import io.reactivex.rxjava3.functions.Function

internal object ProvinceListMapper :
    Function<List<GetAddressMasterProvinceResponse>, List<MasterParam>> {
    override fun apply(list: List<GetAddressMasterProvinceResponse>): List<MasterParam> {
        return list.map {
            MasterParam(
                it.propCode ?: "",
                it.propName ?: "",
                it.propName ?: ""
            )
        }
    }
}

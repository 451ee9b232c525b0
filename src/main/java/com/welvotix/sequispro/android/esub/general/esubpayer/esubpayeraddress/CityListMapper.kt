/*
 * Converts the city response list into MasterParam entries one for one, with kabCode in the first
 * slot and kabName in the other two; null values become empty strings.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCityResponse
import io.reactivex.rxjava3.functions.Function

internal object CityListMapper :
    Function<List<GetAddressMasterCityResponse>, List<MasterParam>> {
    override fun apply(list: List<GetAddressMasterCityResponse>): List<MasterParam> {
        return list.map {
            MasterParam(
                it.kabCode ?: "",
                it.kabName ?: "",
                it.kabName ?: ""
            )
        }
    }
}

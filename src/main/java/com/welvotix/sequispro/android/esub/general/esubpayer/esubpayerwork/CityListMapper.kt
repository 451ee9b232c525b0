/*
 * Turns city responses into MasterParam entries for a choose-search list, keeping their order.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCityResponse
import io.reactivex.rxjava3.functions.Function

internal object CityListMapper :
    Function<List<GetAddressMasterCityResponse>, ArrayList<MasterParam>> {

    override fun apply(t: List<GetAddressMasterCityResponse>): ArrayList<MasterParam> {
        val list = ArrayList<MasterParam>()
        t.forEach {
            // A missing code or name becomes an empty string, so every response still yields one
            // entry; the name fills both the second and third MasterParam arguments.
            val kabCode = it.kabCode ?: ""
            val kabName = it.kabName ?: ""
            list.add(MasterParam(kabCode, kabName, kabName))
        }
        return list
    }
}

/*
 * Turns province responses into MasterParam entries for the province choose-search, keeping their
 * order.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterProvinceResponse
import io.reactivex.rxjava3.functions.Function

internal object ProvinceListMapper :
    Function<List<GetAddressMasterProvinceResponse>, ArrayList<MasterParam>> {

    override fun apply(t: List<GetAddressMasterProvinceResponse>): ArrayList<MasterParam> {
        val list = ArrayList<MasterParam>()
        t.forEach {
            // Null code or name becomes an empty string, so every response still adds an entry;
            // the name fills both the second and third MasterParam arguments.
            val propCode = it.propCode ?: ""
            val propName = it.propName ?: ""
            list.add(MasterParam(propCode, propName, propName))
        }
        return list
    }
}

/*
 * Turns country responses into MasterParam entries for the country choose-search, keeping their
 * order.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCountryResponse
import io.reactivex.rxjava3.functions.Function

internal object CountryListMapper :
    Function<List<GetAddressMasterCountryResponse>, ArrayList<MasterParam>> {

    override fun apply(t: List<GetAddressMasterCountryResponse>): ArrayList<MasterParam> {
        val list = ArrayList<MasterParam>()
        t.forEach {
            // The name fills all three MasterParam arguments, and a null name becomes an empty
            // string, so every response, even one with no name, adds an entry.
            val countryName = it.countryName ?: ""
            list.add(MasterParam(countryName, countryName, countryName))
        }
        return list
    }
}

/*
 * Converts the country response list into MasterParam entries one for one, using countryName for
 * all three slots. A country's customCode is therefore its name, which the province "Indonesia"
 * check compares against. Null names become empty strings.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCountryResponse
import io.reactivex.rxjava3.functions.Function

internal object CountryListMapper :
    Function<List<GetAddressMasterCountryResponse>, List<MasterParam>> {
    override fun apply(list: List<GetAddressMasterCountryResponse>): List<MasterParam> {
        return list.map {
            MasterParam(
                it.countryName ?: "",
                it.countryName ?: "",
                it.countryName ?: ""
            )
        }
    }
}

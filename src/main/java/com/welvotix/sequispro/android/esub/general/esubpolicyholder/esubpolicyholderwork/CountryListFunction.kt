/*
 * Converts country records of an address master response into a MasterParam list, handing each
 * record's country name with the shared result list to ParcelListReader.add.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCountryResponse
import io.reactivex.rxjava3.functions.Function

object CountryListFunction : Function<MutableList<GetAddressMasterCountryResponse>, MutableList<MasterParam>>{

    override fun apply(t: MutableList<GetAddressMasterCountryResponse>): MutableList<MasterParam> {
        val mutableList : MutableList<MasterParam> = mutableListOf()
        // The country name fills all three arguments, so, unlike the other address lists, no
        // separate code is passed; a null name becomes an empty string.
        t.forEach { country ->
            ParcelListReader.add(
                country.countryName.orEmpty(),
                country.countryName.orEmpty(),
                country.countryName.orEmpty(),
                mutableList
            )
        }

        return mutableList
    }
}

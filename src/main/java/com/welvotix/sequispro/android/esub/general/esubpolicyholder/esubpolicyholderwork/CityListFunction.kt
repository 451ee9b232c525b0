/*
 * Converts city records of an address master response into a MasterParam list: the result list
 * starts empty and is handed, with each record's kabCode and then kabName twice, to
 * ParcelListReader.add.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCityResponse
import io.reactivex.rxjava3.functions.Function

object CityListFunction : Function<MutableList<GetAddressMasterCityResponse>, MutableList<MasterParam>>{

    override fun apply(t: MutableList<GetAddressMasterCityResponse>): MutableList<MasterParam> {
        val mutableList : MutableList<MasterParam> = mutableListOf()
        // A null code or name is passed as an empty string rather than null, so a record with
        // missing data is still handed on.
        t.forEach { data ->
            ParcelListReader.add(
                data.kabCode.orEmpty(),
                data.kabName.orEmpty(),
                data.kabName.orEmpty(),
                mutableList
            )
        }

        return mutableList
    }
}

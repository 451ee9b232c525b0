/*
 * Converts province records of an address master response into a MasterParam list by handing each
 * record's propCode, then propName twice, with the shared result list to ParcelListReader.add.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterProvinceResponse
import io.reactivex.rxjava3.functions.Function

object ProvinceListFunction : Function<MutableList<GetAddressMasterProvinceResponse>, MutableList<MasterParam>>{

    override fun apply(t: MutableList<GetAddressMasterProvinceResponse>): MutableList<MasterParam> {
        val mutableList : MutableList<MasterParam> = mutableListOf()
        // A missing code or name is passed as an empty string rather than null.
        t.forEach { province ->
            ParcelListReader.add(
                province.propCode.orEmpty(),
                province.propName.orEmpty(),
                province.propName.orEmpty(),
                mutableList
            )
        }

        return mutableList
    }
}

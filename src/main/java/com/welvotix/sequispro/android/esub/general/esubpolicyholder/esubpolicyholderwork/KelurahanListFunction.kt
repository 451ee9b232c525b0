/*
 * Converts kelurahan records of an address master response into a MasterParam list by handing each
 * record's kelCode, then kelName twice, with the shared result list to ParcelListReader.add.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKelurahanResponse
import io.reactivex.rxjava3.functions.Function

object KelurahanListFunction : Function<MutableList<GetAddressMasterKelurahanResponse>, MutableList<MasterParam>>{

    override fun apply(t: MutableList<GetAddressMasterKelurahanResponse>): MutableList<MasterParam> {
        val mutableList : MutableList<MasterParam> = mutableListOf()
        // A missing code or name is passed as an empty string rather than null.
        t.forEach { data ->
            ParcelListReader.add(
                data.kelCode.orEmpty(),
                data.kelName.orEmpty(),
                data.kelName.orEmpty(),
                mutableList
            )
        }

        return mutableList
    }
}

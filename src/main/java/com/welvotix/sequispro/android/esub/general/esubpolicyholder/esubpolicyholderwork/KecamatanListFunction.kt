/*
 * Converts kecamatan records of an address master response into a MasterParam list by handing each
 * record's kecCode, then kecName twice, with the shared result list to ParcelListReader.add.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKecamatanResponse
import io.reactivex.rxjava3.functions.Function

object KecamatanListFunction : Function<MutableList<GetAddressMasterKecamatanResponse>, MutableList<MasterParam>>{

    override fun apply(t: MutableList<GetAddressMasterKecamatanResponse>): MutableList<MasterParam> {
        val mutableList : MutableList<MasterParam> = mutableListOf()
        // A missing code or name is passed as an empty string rather than null.
        t.forEach { data ->
            ParcelListReader.add(
                data.kecCode.orEmpty(),
                data.kecName.orEmpty(),
                data.kecName.orEmpty(),
                mutableList
            )
        }

        return mutableList
    }
}

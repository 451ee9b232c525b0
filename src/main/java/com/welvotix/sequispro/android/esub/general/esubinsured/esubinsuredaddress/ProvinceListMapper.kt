package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterProvinceResponse
import io.reactivex.rxjava3.functions.Function

/**
 * Null response fields become empty strings. customCode takes the code, while nameId and nameEn
 * take the name. An empty response gives an empty list.
 */
object ProvinceListMapper: Function<List<GetAddressMasterProvinceResponse>, MutableList<MasterParam>> {
    override fun apply(t: List<GetAddressMasterProvinceResponse>): MutableList<MasterParam> {
        return t.map {
            MasterParam(
                    customCode = it.propCode ?: "",
                    nameId = it.propName ?: "",
                    nameEn = it.propName ?: ""
            )
        }.toMutableList()
    }
}

/*
 * Returns its InitResult argument unchanged. InitProcessor uses it as the map step after
 * initialize.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

internal object InitResultIdentity: Function<DetailEditResult.InitResult, DetailEditResult.InitResult> {
    override fun apply(t: DetailEditResult.InitResult): DetailEditResult.InitResult {
        return t
    }

}

/*
 * Turns a hobby update intent into an UpdateHobi result, passing hobi through unchanged.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

internal object HobiFunction: Function<DetailEditIntent.UpdateHobi, DetailEditResult> {
    override fun apply(t: DetailEditIntent.UpdateHobi): DetailEditResult {
        return DetailEditResult.UpdateHobi(t.hobi)
    }

}

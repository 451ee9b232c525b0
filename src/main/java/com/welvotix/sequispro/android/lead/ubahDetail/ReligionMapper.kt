/*
 * Turns a religion update intent into an UpdateReligionCode result, passing religionCode through
 * unchanged.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

internal object ReligionMapper: Function<DetailEditIntent.UpdateReligion, DetailEditResult> {
    override fun apply(t: DetailEditIntent.UpdateReligion): DetailEditResult {
        return DetailEditResult.UpdateReligionCode(t.religionCode)
    }

}

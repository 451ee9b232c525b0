/*
 * Turns a gender update intent into its matching result, passing genderCode through unchanged.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

internal object GenderMapper: Function<DetailEditIntent.UpdateGenderCode, DetailEditResult> {
    override fun apply(t: DetailEditIntent.UpdateGenderCode): DetailEditResult {
        return DetailEditResult.UpdateGenderCode(t.genderCode)
    }

}

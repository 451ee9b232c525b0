/*
 * Turns a marital-status update intent into its matching result, passing statusPerkawinan through
 * unchanged.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

internal object MarriageMapper: Function<DetailEditIntent.UpdateStatusPerkawinan, DetailEditResult> {
    override fun apply(t: DetailEditIntent.UpdateStatusPerkawinan): DetailEditResult {
        return DetailEditResult.UpdateStatusPerkawinan(t.statusPerkawinan)
    }

}

/*
 * Turns a citizenship update intent into an UpdateWargaNegara result, passing wargaNegaraCode
 * through unchanged.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

internal object WargaNegaraMapper: Function<DetailEditIntent.UpdateKewarganegaraan, DetailEditResult> {
    override fun apply(t: DetailEditIntent.UpdateKewarganegaraan): DetailEditResult {
        return DetailEditResult.UpdateWargaNegara(t.wargaNegaraCode)
    }

}

/*
 * Turns the other-income-source update intent into its matching result. The
 * memilikiSumberPenghasilanLain value is carried across unchanged.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

internal object PenghasilanLainMapper: Function<DetailEditIntent.UpdateMemilikiSumberPenghasilanLain, DetailEditResult> {
    override fun apply(t: DetailEditIntent.UpdateMemilikiSumberPenghasilanLain): DetailEditResult {
        return DetailEditResult.UpdateMemilikiSumberPenghasilanLain(t.memilikiSumberPenghasilanLain)
    }

}

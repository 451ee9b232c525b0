/*
 * Turns an identity-number update intent into its matching result, passing noIdentitas through
 * unchanged.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

internal object NoIdentitasMapper: Function<DetailEditIntent.UpdateNoIdentitas, DetailEditResult> {
    override fun apply(t: DetailEditIntent.UpdateNoIdentitas): DetailEditResult {
        return DetailEditResult.UpdateNoIdentitas(t.noIdentitas)
    }

}

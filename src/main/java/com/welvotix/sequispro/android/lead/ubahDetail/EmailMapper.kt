/*
 * Turns an email update intent into its matching result, passing the email through unchanged.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

internal object EmailMapper: Function<DetailEditIntent.UpdateEmail, DetailEditResult> {
    override fun apply(t: DetailEditIntent.UpdateEmail): DetailEditResult {
        return DetailEditResult.UpdateEmail(t.email)
    }

}

/*
 * Turns a phone update intent into its matching result, passing the phone value through unchanged.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

internal object PhoneMapper: Function<DetailEditIntent.UpdatePhone, DetailEditResult> {
    override fun apply(t: DetailEditIntent.UpdatePhone): DetailEditResult {
        return DetailEditResult.UpdatePhone(t.phone)
    }

}

/*
 * Turns a certificate-type update intent into an UpdateCertitype result, passing certiType through
 * unchanged.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

internal object CertiTypeMapper: Function<DetailEditIntent.UpdateCertiType, DetailEditResult> {
    override fun apply(t: DetailEditIntent.UpdateCertiType): DetailEditResult {
        return DetailEditResult.UpdateCertitype(t.certiType)
    }

}

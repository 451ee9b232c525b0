/*
 * Turns a birthday update intent into its matching result, passing tanggalLahir through unchanged.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

internal object BirthdayMapper: Function<DetailEditIntent.UpdateTanggalLahir, DetailEditResult> {
    override fun apply(t: DetailEditIntent.UpdateTanggalLahir): DetailEditResult {
        return DetailEditResult.UpdateTanggalLahir(t.tanggalLahir)
    }

}

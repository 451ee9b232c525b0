/*
 * Defines the closed set of edits for the retirement-fund calculator, each subtype carrying
 * exactly one new value, so code that switches on this type with a when expression must handle
 * every subtype.
 */
package com.welvotix.sequispro.android.calculator

sealed class DanaPensiunIntent {
    data class UpdateNama(val value: String) : DanaPensiunIntent()
    data class UpdateUsia(val value: Long) : DanaPensiunIntent()
    data class UpdateUsiaPensiun(val value: Long) : DanaPensiunIntent()
    data class UpdateLamaPensiun(val value: Long) : DanaPensiunIntent()
    data class UpdatePenghasilanPerbulan(val value: Long) : DanaPensiunIntent()
    data class UpdateTotalAsset(val value: Long) : DanaPensiunIntent()
    data class UpdateRatioPenggantianPenghasilan(val value: Long) : DanaPensiunIntent()
    data class UpdateBungaInvestasi(val value: Long) : DanaPensiunIntent()
    data class UpdatePeriode(val value: Periode) : DanaPensiunIntent()

    /**
     * These assumption rates are whole Long numbers, so a fraction of a percent can't be sent.
     */
    data class UpdateAsumsiBungaDeposito(val value: Long) : DanaPensiunIntent()
    data class UpdateInflasi(val value: Long) : DanaPensiunIntent()
    data class UpdateAsumsiRata2Investasi(val value: Long) : DanaPensiunIntent()
    data class UpdateAsumsiTingkatPertumbuhan(val value: Long) : DanaPensiunIntent()
}

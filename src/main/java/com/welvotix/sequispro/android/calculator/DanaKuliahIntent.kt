/*
 * Defines one message type for each editable calculator input. Each message wraps the single new
 * value for a matching DanaKuliahState field: a String for the name, a Periode for the payment
 * method, and a Long for every age, rate and cost.
 */
package com.welvotix.sequispro.android.calculator

/**
 * Because the class is sealed, a when over these variants can be exhaustive without an else
 * branch.
 */
sealed class DanaKuliahIntent {
    data class UpdateNama(val value : String) : DanaKuliahIntent()
    /**
     * DanaKuliahProcessor requires usiaKuliah to be greater than usiaSaatIni, and throws
     * CalculationErrorException otherwise.
     */
    data class UpdateUsiaSaatIni(val value : Long) : DanaKuliahIntent()
    data class UpdateUsiaKuliah(val value : Long) : DanaKuliahIntent()
    data class UpdateInflasiPendidikan(val value: Long) : DanaKuliahIntent()
    data class UpdatemetodePembayaran(val value: Periode) : DanaKuliahIntent()
    data class UpdateSumbanganBangunan(val value : Long) : DanaKuliahIntent()
    data class UpdateTotalBiayaKuliah(val value : Long) : DanaKuliahIntent()
    data class UpdateTotalBiayaMakan(val value : Long) : DanaKuliahIntent()
    data class UpdateTotalBiayaTinggal(val value : Long) : DanaKuliahIntent()
    data class UpdateTotalBiayaTransportasi(val value : Long) : DanaKuliahIntent()
    data class UpdateTotalBiayaBuku(val value : Long) : DanaKuliahIntent()
    data class UpdateTotalBiayaEkskul(val value : Long) : DanaKuliahIntent()
    data class UpdateUangWisuda(val value : Long) : DanaKuliahIntent()
    data class UpdateLainLainUtama(val value : Long) : DanaKuliahIntent()
    data class UpdateLain2Tambahan(val value : Long) : DanaKuliahIntent()
    data class UpdateBiayaHiburan(val value : Long) : DanaKuliahIntent()
    data class UpdateBiayaPakaian(val value : Long) : DanaKuliahIntent()
    data class UpdateBungaUnitLink(val value : Long) : DanaKuliahIntent()
}

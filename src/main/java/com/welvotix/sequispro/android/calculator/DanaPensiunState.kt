/*
 * Holds the inputs that DanaPensiunCalculation reads, as an immutable value that
 * DanaPensiunStateReducer replaces.
 */
package com.welvotix.sequispro.android.calculator

/**
 * Every number starts at -1 until its intent arrives; metodePembayaran starts at Periode.PerBulan.
 */
data class DanaPensiunState(
    val namaLengkap: String = "",
    val usia: Long = -1,
    val usiaPensiun: Long = -1,
    val lamaPensiun: Long = -1,
    val penghasilanPerbulan: Long = -1,
    val ratioPenggantian: Long = -1,
    val asumsiTingkatPertumbuhan: Long = -1,
    val asumsiBungaDeposito: Long = -1,
    val asumsiInflasi: Long = -1,
    val totalAsset: Long = -1,
    val asumsiRata2PengembalianInvestasi: Long = -1,
    val asumsiBungaInvestasi: Long = -1,
    val metodePembayaran: Periode = Periode.PerBulan
)

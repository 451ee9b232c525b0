/*
 * Holds all calculator inputs as one immutable record, from which DanaKuliahProcessor reads the
 * ages, the inflation rate and twelve cost entries. Because every field is a val, changing one
 * means building a new instance, for example with copy.
 */
package com.welvotix.sequispro.android.calculator

data class DanaKuliahState(
    val nama: String,
    val usiaSaatIni: Long,
    val usiaKuliah: Long,
    val inflasiPendidikan: Long,
    val bungaUnitLink: Long,
    val metodePembayaran: Periode,
    val sumbanganBangunan: Long,
    val totalBiayaKuliah: Long,
    val totalBiayaBukuKuliah: Long,
    val totalBiayaEkskul: Long,
    val uangWisuda: Long,
    val lainLainUtama: Long,
    val totalBiayaMakan: Long,
    val totalBiayaTempatTinggal: Long,
    val totalBiayaTransportasi: Long,
    val totalBiayaHiburan: Long,
    val totalBiayaPakaian: Long,
    val lainLainTambahan: Long,
) {
    /**
     * The no-argument form starts with an empty name, PerBulan, and -1 for every numeric field.
     */
    constructor(): this(
        "",
        -1,
        -1,
        -1,
        -1,
        Periode.PerBulan,
        -1,
        -1,
        -1,
        -1,
        -1,
        -1,
        -1,
        -1,
        -1,
        -1,
        -1,
        -1,
    )
}

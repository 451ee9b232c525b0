/*
 * Immutable snapshot of the calculator inputs; the reducer builds each new state with copy rather
 * than changing fields.
 */
package com.welvotix.sequispro.android.calculator

data class CalculatorEkonomiState(
        val namaLengkap: String,
        val usia: Int,
        val usiaPensiun: Int,
        val penghasilanPerBulan: Long,
        val asumsiPertumbuhanPenghasilanPertahun: Int,
        val asumsiBungaDepositoPerTahun: Int,
        val alternatifProteksi: Int,
) {
    companion object
}

/*
 * Sealed set of single-field edits to the economic calculator state, each carrying the new value,
 * so the reducer's when can cover every case without an else branch.
 */
package com.welvotix.sequispro.android.calculator

sealed class CalculatorEkonomiIntent {

    data class UpdateName(val name: String) : CalculatorEkonomiIntent()

    data class UpdateUsia(val usia: Int) : CalculatorEkonomiIntent()

    data class UpdateUsiaPensiun(val usiaPensiun: Int) : CalculatorEkonomiIntent()

    data class UpdatePenghasilanPerbulan(val penghasilanPerBulan: Long) : CalculatorEkonomiIntent()

    data class UpdateAsumsiPertumbuhanPertahun(val asumsiPertumbuhan: Int) : CalculatorEkonomiIntent()

    data class UpdateAsumsiBungaDepositoPertahun(val deposito: Int) : CalculatorEkonomiIntent()

    data class UpdateAlternatifProteksi(val alternatifProteksi: Int) : CalculatorEkonomiIntent()
}

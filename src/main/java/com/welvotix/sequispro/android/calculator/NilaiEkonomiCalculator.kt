/*
 * Holds the income formulas and the input check that EkonomiCalculation uses. Both formulas turn
 * monthly income into a yearly amount and sum it as an annuity growing at the yearly income growth
 * rate. They fail with CalculationErrorException when an input is -1 or -2.
 */
package com.welvotix.sequispro.android.calculator

import kotlin.math.pow

internal object NilaiEkonomiCalculator {

    private const val INVALID_NUM_NOT_FILLED = -1L
    private const val INVALID_NUM_NOT_VALID = -2L

    // -1 and -2 mark an empty or invalid input
    fun isInvalid(number: Long): Boolean = number == INVALID_NUM_NOT_VALID || number == INVALID_NUM_NOT_FILLED

    fun futureValueAnnuity(state: CalculatorEkonomiState): Double {
        val pmt = state.penghasilanPerBulan
        val growthRate = state.asumsiPertumbuhanPenghasilanPertahun
        val n = state.alternatifProteksi
        if (isInvalid(pmt) || isInvalid(growthRate.toLong()) || isInvalid(n.toLong())) throw CalculationErrorException()
        val pVal = pmt.toDouble() * 12 // jadikan per tahun dulu
        val iVal = growthRate / 100.0 // asumsi pertumbuhan penghasilan tahunan
        val xVal = n // jumlah annuity
        val fvAnnuity = try {
            // Monthly income of 1,000,000 at 10% growth over 2 years gives 12,000,000 × 2.1 =
            // 25,200,000; a rate of 0 gives NaN, since Double division does not throw.
            pVal * ((1 + iVal).pow(xVal.toDouble()) - 1) / iVal
        } catch (e: Exception) {
            throw CalculationErrorException()
        }
        return fvAnnuity
    }

    fun accumulatedValueBetweenAges(state: CalculatorEkonomiState): Double {
        val pmt = state.penghasilanPerBulan
        val growthRate = state.asumsiPertumbuhanPenghasilanPertahun
        val currentAge = state.usia
        val retirementAge = state.usiaPensiun
        if (isInvalid(pmt) || isInvalid(growthRate.toLong()) || isInvalid(currentAge.toLong()) || isInvalid(retirementAge.toLong())) throw CalculationErrorException()
        val valuePmt = pmt.toDouble() * 12
        val growthRateDecimal = growthRate / 100.0
        val num = 1 + growthRateDecimal

        return try {
            // If retirementAge does not exceed currentAge, a nonzero rate gives a result of 0 or
            // less.
            valuePmt * (num.pow((retirementAge - currentAge).toDouble()) - 1) / growthRateDecimal
        } catch (e: Exception) {
            throw CalculationErrorException()
        }
    }
}

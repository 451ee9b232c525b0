/*
 * Computes one income-value figure, picked by kind, for a CalculatorEkonomiState and returns it as
 * Any. In every kind an input of -1 or -2 makes NilaiEkonomiCalculator.isInvalid fail the
 * calculation with CalculationErrorException. Kinds 2 and up discount the accumulated income or
 * the annuity back to today at the deposit rate.
 */
package com.welvotix.sequispro.android.calculator

import kotlin.math.pow

internal class EkonomiCalculation(
    private val state: CalculatorEkonomiState,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val pmt = state.penghasilanPerBulan
            val i = state.asumsiBungaDepositoPerTahun
            if (NilaiEkonomiCalculator.isInvalid(pmt) || NilaiEkonomiCalculator.isInvalid(i.toLong())) throw CalculationErrorException()
            // PV = PMT / (i/12)
            val modalAwal = pmt / (i.toDouble() / 1200.0)
            modalAwal
        }
        1 -> NilaiEkonomiCalculator.accumulatedValueBetweenAges(state)
        2 -> {
            // FV = PV * (1+i)^n
            val i = state.asumsiBungaDepositoPerTahun
            val n = state.usiaPensiun
            val currentAge = state.usia
            if (NilaiEkonomiCalculator.isInvalid(i.toLong()) || NilaiEkonomiCalculator.isInvalid(n.toLong()) || NilaiEkonomiCalculator.isInvalid(currentAge.toLong())) throw CalculationErrorException()
            val num = 1 + (i / 100.0)
            try {
                // Discounts the income accumulated up to retirement age over those same years at
                // the deposit rate.
                val den = num.pow((n - currentAge).toDouble())
                val pV = NilaiEkonomiCalculator.accumulatedValueBetweenAges(state)
                pV / den // present value
            } catch (e: Exception) {
                throw CalculationErrorException()
            }
        }
        3 -> {
            NilaiEkonomiCalculator.futureValueAnnuity(state)
        }
        else -> {
            // FV = PV * (1+i)^n
            val i = state.asumsiBungaDepositoPerTahun
            val n = state.alternatifProteksi
            if (NilaiEkonomiCalculator.isInvalid(i.toLong()) || NilaiEkonomiCalculator.isInvalid(n.toLong())) throw CalculationErrorException()
            val num = 1 + (i / 100.0)
            try {
                // Discounts the annuity over alternatifProteksi years at the deposit rate.
                val den = num.pow(n.toDouble())
                val pV = NilaiEkonomiCalculator.futureValueAnnuity(state)
                pV / den // present value
            } catch (e: Exception) {
                throw CalculationErrorException()
            }
        }
    }
}

/*
 * Computes one figure, picked by kind, for a DanaPensiunState. Kinds 0 to 3 delegate to
 * DanaPensiunProcessor. Kinds 4 and up start from the net fund, the asumsiBungaInvestasi percent
 * rate and the calculateGap years, and use the same present-value, yearly-deposit and per-period
 * formulas as DanaKuliahCalculation's kinds 4, 5 and up.
 */
package com.welvotix.sequispro.android.calculator

import kotlin.math.pow

class DanaPensiunCalculation(
    private val state: DanaPensiunState,
    private val kind: Int
): () -> Double {
    /**
     * Nothing here is caught: with a rate of 0, kinds 5 and up divide 0 by 0 and return NaN
     * instead of throwing.
     */
    override fun invoke(): Double = when (kind) {
        0 -> DanaPensiunProcessor.calculateInflatedIncome(state)
        1 -> DanaPensiunProcessor.calculatePresentValue(state)
        2 -> DanaPensiunProcessor.calculateInflatedAmount(state)
        3 -> {
            DanaPensiunProcessor.calculateNetFund(state)
        }
        4 -> {
            val fv = DanaPensiunProcessor.calculateNetFund(state)
            val i = CalculatorUtil.invalidToZero(state.asumsiBungaInvestasi)
            val iVal = (i.toDouble()) / 100
            val nLoop = DanaPensiunProcessor.calculateGap(state).toDouble()
            val divider = (1 + iVal).pow(nLoop)
            // Discounts the net fund over the gap: 1,210,000 at 10% over 2 years gives 1,000,000.
            fv / divider
        }
        5 -> {
            val fv = DanaPensiunProcessor.calculateNetFund(state)
            val i = CalculatorUtil.invalidToZero(state.asumsiBungaInvestasi)
            val iVal = (i.toDouble()) / 100
            val nLoop = DanaPensiunProcessor.calculateGap(state).toDouble()
            val divider = ((1 + iVal).pow(nLoop + 1) - 1) / iVal - 1
            fv / divider
        }
        else -> {
            val fv = DanaPensiunProcessor.calculateNetFund(state)
            val i = CalculatorUtil.invalidToZero(state.asumsiBungaInvestasi)
            val iVal = (i.toDouble()) / 100
            val paymentMethod = state.metodePembayaran.periodsPerYear
            val pVal = iVal / paymentMethod
            val nLoop = DanaPensiunProcessor.calculateGap(state).toDouble()
            val divider = ((1 + pVal).pow(paymentMethod * nLoop + 1) - 1) / pVal - 1
            fv / divider
        }
    }
}

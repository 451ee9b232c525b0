/*
 * Computes one figure, picked by kind, for a DanaKuliahState and returns it as a lazy () ->
 * Double. Kinds 0 to 3 come straight from DanaKuliahProcessor. Kinds 4 and up start from its
 * future value, the bungaUnitLink percent rate and the years until college, and turn them into
 * either a lump sum needed today or a regular deposit.
 */
package com.welvotix.sequispro.android.calculator

import kotlin.math.pow

class DanaKuliahCalculation(
    private val state: DanaKuliahState,
    private val kind: Int
) : () -> Double {
    override fun invoke(): Double {
        // Only kinds 4 and up catch failures and rethrow them as CalculationErrorException; errors
        // in kinds 0 to 3 propagate unchanged.
        val res: Double = when (kind) {
            0 -> DanaKuliahProcessor.sumEducationCosts(state)
            1 -> DanaKuliahProcessor.sumLivingCosts(state)
            2 -> {
                val sumLiving = DanaKuliahProcessor.sumLivingCosts(state)
                val sumEduc = DanaKuliahProcessor.sumEducationCosts(state)

                sumLiving + sumEduc
            }
            3 -> {
                DanaKuliahProcessor.calculateFutureValue(state)
            }
            4 -> {
                try {
                    val fv = DanaKuliahProcessor.calculateFutureValue(state)
                    val i = CalculatorUtil.invalidToZero(state.bungaUnitLink)
                    val iVal = (i.toDouble()) / 100.0
                    val nLoop = DanaKuliahProcessor.getYearsUntilCollege(state)
                    val divider = (1 + iVal)
                    val nCompound = divider.pow(nLoop.toDouble())

                    // Discounts fv over the years left: fv 1,210,000 at 10% over 2 years gives
                    // 1,210,000 / 1.21 = 1,000,000, and a rate of 0 leaves fv unchanged.
                    fv / nCompound
                } catch (e: Exception) {
                    throw CalculationErrorException()
                }
            }
            5 -> {
                try {
                    val fv = DanaKuliahProcessor.calculateFutureValue(state)
                    val i = CalculatorUtil.invalidToZero(state.bungaUnitLink)
                    val iVal = (i.toDouble()) / 100.0
                    val nLoop = DanaKuliahProcessor.getYearsUntilCollege(state)
                    // The factor below sums (1+i)^k for k = 1..n, so fv / factor is the deposit
                    // paid at the start of each year that grows to fv: at 10% over 2 years the
                    // factor is 1.1 + 1.21 = 2.31, so fv 2,310 needs 1,000.
                    val divider = (1 + iVal).pow(nLoop + 1.0) - 1
                    // An interest of 0 makes this 0/0, so the factor is NaN and the calculation fails.
                    val factor = divider / iVal - 1
                    if (factor.isNaN()) throw CalculationErrorException()
                    // With 0 years the factor is 0, so the result is infinite rather than an
                    // exception.
                    fv / factor
                } catch (e: Exception) {
                    throw CalculationErrorException()
                }
            }
            else -> {
                try {
                    val fv = DanaKuliahProcessor.calculateFutureValue(state)
                    val i = CalculatorUtil.invalidToZero(state.bungaUnitLink)
                    val iVal = (i.toDouble()) / 100.0
                    val nLoop = DanaKuliahProcessor.getYearsUntilCollege(state)
                    val paymentMethod = state.metodePembayaran.periodsPerYear.toDouble()
                    // Works like kind 5 but per payment period: the yearly rate is divided by
                    // periodsPerYear and the number of years is multiplied by it.
                    val pVal = iVal / paymentMethod
                    val divider = (1 + pVal).pow(paymentMethod * nLoop + 1) - 1
                    val factor = divider / pVal - 1
                    if (factor.isNaN()) throw CalculationErrorException()
                    fv / factor
                } catch (e: Exception) {
                    throw CalculationErrorException()
                }
            }
        }
        return res
    }
}

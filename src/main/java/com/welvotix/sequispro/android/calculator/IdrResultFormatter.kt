/*
 * Runs a calculation and formats its result as IDR through IDRPatternResultFormatter, or returns
 * "IDR -" when the result cannot be shown. Both kind branches behave the same.
 */
package com.welvotix.sequispro.android.calculator

import com.welvotix.sequispro.android.calculator.util.IDRPatternResultFormatter

class IdrResultFormatter(
    private val formatter: IDRPatternResultFormatter,
    private val kind: Int
) : Function1<() -> Double, String> {
    override fun invoke(func: () -> Double): String = when (kind) {
        0 -> {
            try {
                // Infinite, NaN, zero and negative results end in the "IDR -" fallback, as does
                // any exception from func.
                val doubleValue = func()
                if (doubleValue.isInfinite()) {
                    throw CalculationErrorException()
                }
                if (doubleValue.isNaN()) {
                    throw CalculationErrorException()
                }
                if (doubleValue <= .0) {
                    throw CalculationErrorException()
                }
                // func runs a second time here, so it must return the same value on each call, and
                // its work is done twice.
                formatter.formatAndRound(func.invoke())
            } catch (e: Exception) {
                "IDR -"
            }
        }
        else -> {
            try {
                val doubleValue = func()
                if (doubleValue.isInfinite()) {
                    throw CalculationErrorException()
                }
                if (doubleValue.isNaN()) {
                    throw CalculationErrorException()
                }
                if (doubleValue <= .0) {
                    throw CalculationErrorException()
                }
                formatter.formatAndRound(func.invoke())
            } catch (e: Exception) {
                "IDR -"
            }
        }
    }
}

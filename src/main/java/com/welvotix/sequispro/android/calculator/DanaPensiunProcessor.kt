/*
 * Computes the net retirement fund, the present value of the income needed during retirement minus
 * the future value of current assets at the retirement age. Invalid inputs become zero through
 * CalculatorUtil, and several zero or negative cases throw CalculationErrorException.
 */
package com.welvotix.sequispro.android.calculator

import kotlin.math.pow

internal object DanaPensiunProcessor {
    /**
     * Present value runs first, so a negative age gap throws there before the asset side is
     * computed.
     */
    fun calculateNetFund(state: DanaPensiunState): Double = calculatePresentValue(state) - calculateInflatedAmount(state)

    // Present value of the yearly retirement income over the retirement period, discounted at the real interest rate.
    fun calculatePresentValue(state: DanaPensiunState): Double {
        val inflatedIncome = calculateInflatedIncome(state)
        val depositInterest = CalculatorUtil.invalidToZero(state.asumsiBungaDeposito)
        val inflation = CalculatorUtil.invalidToZero(state.asumsiInflasi)
        val years = CalculatorUtil.invalidToZero(state.lamaPensiun)
        // Zero retirement years would make the annuity meaningless, so the calculation stops.
        if (years == 0L) throw CalculationErrorException()

        // Equal rates give a real rate of zero, which would divide by zero below, so the sum is
        // plain income times years.
        if (depositInterest == inflation) return inflatedIncome * years
        // Annuity at the real rate, deposit minus inflation, e.g. income 12,000,000, rates 5 and
        // 3, 2 years: (1 - 1/1.02²)/0.02 ≈ 1.9416, giving about 23,299,000.
        return inflatedIncome * (1 - 1 / (1 + (depositInterest - inflation).toDouble() / 100).pow(years.toDouble())) / ((depositInterest - inflation).toDouble() / 100)

    }

    /**
     * Income 10,000,000 per month, ratio 70, growth 5, gap 2: 0.7 × 120,000,000 × 1.05² =
     * 92,610,000.
     */
    fun calculateInflatedIncome(state: DanaPensiunState): Double {
        val ratio = state.ratioPenggantian
        val ratioPercent = CalculatorUtil.invalidToZero(ratio).toDouble() / 100
        val annualIncome = CalculatorUtil.invalidToZero(state.penghasilanPerbulan).toDouble() * 12
        val growth = state.asumsiTingkatPertumbuhan
        val growthFactor = CalculatorUtil.invalidToZero(growth).toDouble() / 100 + 1
        val gap = calculateGap(state)
        if (CalculatorUtil.isPlaceholder(ratio)) throw CalculationErrorException()
        if (CalculatorUtil.invalidToZero(growth) == 0L) throw CalculationErrorException()
        // A negative gap means the retirement age is below the current age.
        if (gap < 0.0) throw CalculationErrorException()

        return growthFactor.pow(gap) * (ratioPercent * annualIncome)
    }

    fun calculateInflatedAmount(state: DanaPensiunState): Double {
        val totalAsset = CalculatorUtil.invalidToZero(state.totalAsset)
        val returnRate = CalculatorUtil.invalidToZero(state.asumsiRata2PengembalianInvestasi).toDouble() / 100
        val gap = calculateGap(state)
        if (CalculatorUtil.invalidToZero(state.usiaPensiun) == 0L) throw CalculationErrorException()

        // Assets compound at the average return over the years until retirement.
        return (1 + returnRate).pow(gap) * totalAsset
    }

    fun calculateGap(state: DanaPensiunState): Double {
        return CalculatorUtil.invalidToZero(state.usiaPensiun).toDouble() - CalculatorUtil.invalidToZero(state.usia).toDouble()
    }
}

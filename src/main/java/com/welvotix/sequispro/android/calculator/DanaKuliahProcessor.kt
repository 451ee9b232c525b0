/*
 * Projects the college fund needed by adding the living-cost and education-cost groups, leaving
 * out entries that CalculatorUtil.isPlaceholder flags. It then compounds that total once per year
 * by education inflation over the years until college. For example, costs summing to 100,000,000
 * with inflasiPendidikan 10 and 2 years give 100,000,000 × 1.1² = 121,000,000.
 */
package com.welvotix.sequispro.android.calculator

object DanaKuliahProcessor {
    @Throws(CalculationErrorException::class)
    fun calculateFutureValue(state: DanaKuliahState): Double {
        // Any failure in here, including the non-positive year count thrown by
        // getYearsUntilCollege, leaves as a new CalculationErrorException.
        try {

            val sumLivingPlusCollege: Double =  (sumLivingCosts(state)
                    + sumEducationCosts(state))

            // Grow today's total cost by education inflation for every year until college
            val futureValue = sumLivingPlusCollege.toDouble() * Math.pow((1 + CalculatorUtil.invalidToZero(state.inflasiPendidikan).toDouble()
                    / 100.0),
                    getYearsUntilCollege(state).toDouble())

            return futureValue
        } catch (e: Exception) {
            throw CalculationErrorException()
        }
    }

    @Throws(CalculationErrorException::class)
    fun getYearsUntilCollege(state: DanaKuliahState): Long {
        val futureValue = CalculatorUtil.invalidToZero(state.usiaKuliah) -
                CalculatorUtil.invalidToZero(state.usiaSaatIni)

        // A zero or negative gap, such as equal ages, throws instead of returning.
        if (futureValue > 0) {
            return futureValue
        } else {
            throw CalculationErrorException()
        }
    }

    /**
     * Adds the six living-cost entries as Long and converts the total to Double, so the result is
     * 0.0 when every entry is a placeholder.
     */
    fun sumLivingCosts(state: DanaKuliahState)
        = listOf(
                    state.totalBiayaMakan,
                    state.totalBiayaTempatTinggal,
                    state.totalBiayaTransportasi,
                    state.totalBiayaHiburan,
                    state.totalBiayaPakaian,
                    state.lainLainTambahan,
            )
            .filter {
                !CalculatorUtil.isPlaceholder(it)
            }
            .foldRight(0L, Long::plus)
            .toDouble()

    /**
     * Applies the same summing rule to the six education-cost entries.
     */
    fun sumEducationCosts(state: DanaKuliahState)
        = listOf(
                state.sumbanganBangunan,
                state.totalBiayaKuliah,
                state.totalBiayaBukuKuliah,
                state.totalBiayaEkskul,
                state.uangWisuda,
                state.lainLainUtama
            )
            .filter {
                !CalculatorUtil.isPlaceholder(it)
            }
            .foldRight(0L, Long::plus)
            .toDouble()
}

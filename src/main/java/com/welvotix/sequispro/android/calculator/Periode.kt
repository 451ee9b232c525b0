package com.welvotix.sequispro.android.calculator

/**
 * Payment period of a calculator's periodic saving: monthly, every 3 months or every 6 months.
 * periodsPerYear is the number of payments in one year.
 */
enum class Periode(val periodsPerYear: Int) {
    PerBulan(12),
    Per3Bulan(4),
    Per6Bulan(2),
}

/*
 * Formats and parses whole numbers with the app locale's integer NumberFormat, reshaped by the
 * given pattern when it is a DecimalFormat; formatAndRound rounds half up to a Long first, so 2.5
 * gives "3".
 */
package com.welvotix.sequispro.android.calculator.util

import com.welvotix.sequispro.android.core.util.LocaleUtil

import java.text.DecimalFormat
import java.text.NumberFormat

open class NumberFormatter(format: String) {
    private val numberFormat: NumberFormat = NumberFormat.getIntegerInstance(LocaleUtil.getLocale())

    init {
        (numberFormat as? DecimalFormat)?.applyPattern(format)
    }

    fun format(value: Number): String = numberFormat.format(value)

    fun formatAndRound(value: Double): String = format(Math.round(value))

    fun parseNumber(numberInString: String): Long =
        try {
            // A null parse result becomes 0; a parse failure falls back to plain toLong, and -1 if
            // that also fails.
            numberFormat.parse(numberInString)?.toLong() ?: 0L
        } catch (e: Exception) {
            try {
                numberInString.toLong()
            } catch (e: Exception) {
                -1
            }
        }
}

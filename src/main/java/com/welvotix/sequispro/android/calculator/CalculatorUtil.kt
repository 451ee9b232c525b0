/*
 * Converts calculator input between displayed text and Long values using the sentinels -1 and -2.
 * The parse functions return -2 on failure, the format functions render sentinels as empty text,
 * and invalidToZero turns either sentinel into 0 before arithmetic.
 */
package com.welvotix.sequispro.android.calculator

import com.welvotix.sequispro.android.calculator.util.IDRNumberFormatter
import com.welvotix.sequispro.android.calculator.util.IDRPatternResultFormatter
import com.welvotix.sequispro.android.calculator.util.PercentNumberFormatter

object CalculatorUtil {

    val idrFormatter =
            IDRNumberFormatter()

    val percentFormatter =
            PercentNumberFormatter()

    val idrPatternResultFormatter =
            IDRPatternResultFormatter()

    fun formatLong(
        longValue: Long,
    ): String = if (isPlaceholder(longValue)) {
        ""
    } else {
        longValue.toString()
    }

    fun formatIdr(
        longValue: Long,
    ): String = if (isPlaceholder(longValue)) {
        ""
    } else {
        idrFormatter.format(longValue)
    }

    /**
     * Unlike formatIdr, this separates the sentinels: -1 gives empty text, while -2 is shown as a
     * formatted zero.
     */
    fun formatIdrOrZero(
        longValue: Long,
    ): String = when (longValue) {
        -1L -> ""
        -2L -> idrFormatter.format(0)
        else -> idrFormatter.format(longValue)
    }

    fun formatPercent(
        longValue: Long,
    ): String = if (isPlaceholder(longValue)) {
        ""
    } else {
        percentFormatter.format(longValue)
    }

    // -1L and -2L stand for an empty or unparseable input rather than a real amount
    fun isPlaceholder(
        value: Long,
    ): Boolean = value in listOf(
            -1L,
            -2L,
    )

    fun parseIdr(
        string: String,
    ): Long = try {
        // A formatter result of -1 becomes -2, and any exception also gives -2, so parseIdr never
        // returns -1.
        idrFormatter.parseNumber(string).takeIf {
            it != -1L
        } ?: -2L
    } catch (ignored: Exception) {
        -2L
    }

    fun parsePercent(
        string: String,
    ): Long = try {
        percentFormatter.parseNumber(string).takeIf {
            it != -1L
        } ?: -2L
    } catch (ignored: Exception) {
        -2L
    }

    fun parseLongOrInvalid(
        string: String,
    ): Long = try {
        // Plain toLong with no formatter, so separators or empty text make it throw; for example
        // "1.000" returns -2.
        string.toLong()
    } catch (ignored: Exception) {
        -2L
    }

    fun invalidToZero(
        longValue: Long,
    ): Long {
        return if (isPlaceholder(longValue)) {
            0L
        } else {
            longValue
        }
    }

}

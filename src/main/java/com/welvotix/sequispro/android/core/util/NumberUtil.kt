/*
 * Formats numbers as text in the locale returned by LocaleUtil, building a fresh
 * java.text.NumberFormat with its own fraction-digit limits on each call. formatCurrency prefixes
 * a currency code or symbol, and formatNumberString parses a raw string before formatting it.
 * formatAbbreviated scales large values down and adds a K, M, B or T suffix.
 */
package com.welvotix.sequispro.android.core.util

import com.welvotix.sequispro.android.core.entity.Currency

import java.text.NumberFormat

object NumberUtil {
    fun formatCurrency(number: Double, currency: Currency, maxFractionDigits: Int = 0, minFractionDigits: Int = 0, noSpaceBetweenCurrencySymbolAndValue: Boolean = false): String {
        val numberFormat = NumberFormat.getInstance(LocaleUtil.getLocale()).apply {
            this.minimumFractionDigits = minFractionDigits
            this.maximumFractionDigits = maxFractionDigits
        }
        // NumberFormat rounds HALF_EVEN by default: with 0 fraction digits, 2.5 becomes 2 and 3.5
        // becomes 4.
        val formattedNumber = numberFormat.format(number)

        // Without a space, IDR uses the symbol Rp and USD keeps its code, both joined directly to
        // the value. With a space, both use their code followed by a space.
        return if (noSpaceBetweenCurrencySymbolAndValue) {
            val currencySymbol = when (currency) {
                Currency.USD -> "USD"
                Currency.IDR -> "Rp"
            }

            "$currencySymbol$formattedNumber"
        } else {
            val currencyCode = when (currency) {
                Currency.USD -> "USD"
                Currency.IDR -> "IDR"
            }

            "$currencyCode $formattedNumber"
        }
    }

    /**
     * Non-numeric input is returned unchanged. Mode "currency" formats as Rp with no space, any
     * other mode formats as a whole-number decimal, and any exception yields a dash.
     */
    fun formatNumberString(numberStr: String, mode: String): String {
        return try {
            val number = numberStr.toDoubleOrNull() ?: return numberStr

            when (mode) {
                "currency" -> formatCurrency(
                    number = number,
                    currency = Currency.IDR,
                    noSpaceBetweenCurrencySymbolAndValue = true
                )

                else -> formatDecimal(number)
            }
        } catch (exception: Exception) {
            "-"
        }
    }

    fun formatNumber(number: Number, maxFractionDigits: Int = 0): String = formatDecimal(number.toDouble(), maxFractionDigits)

    fun formatDecimal(number: Double, maxFractionDigits: Int = 0): String {
        return NumberFormat.getInstance(LocaleUtil.getLocale()).apply {
            minimumFractionDigits = 0
            maximumFractionDigits = maxFractionDigits
        }.format(number)
    }

    /** Rounds half up to exactly [fractionDigits] digits, grouped per the app's locale. */
    fun formatWithRoundForSpecificLocale(number: Double, fractionDigits: Int): String {
        return NumberFormat.getInstance(LocaleUtil.getLocale()).apply {
            minimumFractionDigits = fractionDigits
            maximumFractionDigits = fractionDigits
            // Unlike formatDecimal's default HALF_EVEN rounding, 2.5 with 0 fraction digits gives
            // 3 here.
            roundingMode = java.math.RoundingMode.HALF_UP
        }.format(number)
    }

    /**
     * Values from one thousand up to just below 10^15 are divided down and shown with at most one
     * decimal plus a suffix; for example, 1500 becomes 1.5K, with the separator set by the locale.
     * maxFractionDigits applies only outside that range, which includes all negative numbers.
     */
    fun formatAbbreviated(maxFractionDigits: Int, number: Double): String {
        val formattedStr = when {
            number >= 1000 && number < 1_000_000 -> {
                "${formatDecimal(number = number / 1_000, maxFractionDigits = 1)}K"
            }
            number >= 1_000_000 && number < 1_000_000_000 -> {
                "${formatDecimal(number = number / 1_000_000, maxFractionDigits = 1)}M"
            }
            number >= 1_000_000_000 && number < 1_000_000_000_000 -> {
                "${formatDecimal(number = number / 1_000_000_000, maxFractionDigits = 1)}B"
            }
            number >= 1_000_000_000_000 && number < 1_000_000_000_000_000 -> {
                "${formatDecimal(number = number / 1_000_000_000_000, maxFractionDigits = 1)}T"
            }
            else -> formatDecimal(number, maxFractionDigits)
        }

        return formattedStr
    }
}

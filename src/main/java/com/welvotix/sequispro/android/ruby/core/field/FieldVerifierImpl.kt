/*
 * Turns raw field input into user-facing validation messages. Each method returns an empty string
 * when the input passes, and otherwise the message for the first failing rule, taken from Android
 * string resources. Every method is a when chain checked from top to bottom, so only one message
 * comes back and the order of the branches decides which one. The Context is used only to resolve
 * and format those strings.
 */
package com.welvotix.sequispro.android.ruby.core.field

import android.content.Context
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.util.NumberUtil
import org.joda.time.LocalDate
import java.util.regex.Pattern

class FieldVerifierImpl(
    val context: Context
) : FieldVerifier {

    /**
     * The amount bounds are inclusive, so 1000.0 and 10000.0 themselves pass validateAmount.
     */
    companion object {
        private const val MAX_INPUT_AMOUNT = 10000.0
        private const val MIN_INPUT_AMOUNT = 1000.0
    }

    override fun validateLength(
        content: String,
        label: String,
        minLength: Int,
        maxLength: Int,
        required: Boolean,
        noDoubleSpace: Boolean
    ): String {
        // Empty input short-circuits before the length checks, so an optional empty field passes
        // even when minLength is above zero. Example with minLength 3 and maxLength 5: "ab" gives
        // the min message, "abcdef" gives the max message, and "a  b" with noDoubleSpace gives the
        // space message.
        return when {
            content.isEmpty() -> {
                if (required) context.getString(R.string.validation_mandatory, label) else ""
            }

            content.length < minLength -> {
                context.getString(R.string.validation_min_char, label, minLength.toString())
            }

            content.length > maxLength -> {
                context.getString(R.string.validation_max_char, label, maxLength.toString())
            }

            noDoubleSpace && content.contains("  ") -> {
                context.getString(R.string.validation_space)
            }

            else -> ""
        }
    }

    override fun validateMatch(
        value: String,
        otherValue: String,
        label: String,
        required: Boolean
    ): String {
        // The composition rules run first and the equality check with otherValue runs last, so a
        // weak value reports its composition error even when the two values differ. Example:
        // "Abc1!" fails on length with "10", while "Abcdefgh1!" against "Abcdefgh1?" gives the
        // match message.
        return when {
            value.isEmpty() -> if (required) context.getString(
                R.string.validation_mandatory,
                label
            ) else ""

            !Pattern.compile("[A-Z]").matcher(value).find() -> {
                context.getString(R.string.validation_upper, label)
            }

            !Pattern.compile("[a-z]").matcher(value).find() -> {
                context.getString(R.string.validation_lower, label)
            }

            !Pattern.compile("[0-9]").matcher(value).find() -> {
                context.getString(R.string.validation_number, label)
            }

            // Only the listed symbols count as special, so characters such as '-' or '_' do not
            // satisfy this rule.
            !Pattern.compile("[!?@#\$%&*]").matcher(value).find() -> {
                context.getString(R.string.validation_special, label)
            }

            // Length is checked after the character classes, so a short value that lacks an
            // uppercase letter reports the uppercase message instead.
            value.length < 10 -> {
                context.getString(R.string.validation_min_char_password, label, "10")
            }

            value != otherValue -> {
                context.getString(R.string.validation_match)
            }

            else -> ""
        }
    }

    override fun validateAmount(
        amount: Double,
        required: Boolean,
        currency: Currency?
    ): String {
        // A zero amount is treated as empty input. Worked examples: 500.0 and negative amounts
        // give the min message with 1000.0 formatted, 10000.0 passes, and 10000.5 gives the max
        // message. With no currency, the bound is formatted as a plain decimal. Both messages use
        // the label "Input 1".
        return when {
            amount == 0.0 && amount != MIN_INPUT_AMOUNT -> {
                if (required) context.getString(R.string.validation_mandatory, "Input 1") else ""
            }

            amount < MIN_INPUT_AMOUNT -> {
                context.getString(
                    R.string.validation_min_amount,
                    "Input 1",
                    currency?.let {
                        NumberUtil.formatCurrency(
                            MIN_INPUT_AMOUNT,
                            it
                        )
                    } ?: NumberUtil.formatDecimal(MIN_INPUT_AMOUNT)
                )
            }

            amount > MAX_INPUT_AMOUNT -> {
                context.getString(
                    R.string.validation_max_amount,
                    "Input 1",
                    currency?.let {
                        NumberUtil.formatCurrency(
                            MAX_INPUT_AMOUNT,
                            it
                        )
                    } ?: NumberUtil.formatDecimal(MAX_INPUT_AMOUNT)
                )
            }

            else -> ""
        }
    }

    override fun validateOption(
        option: FieldOption?,
        label: String,
        required: Boolean
    ): String {
        // A non-null option whose code or title is an empty string counts as not found, whatever
        // the value of required.
        return when {
            option == null -> if (required) context.getString(
                R.string.validation_mandatory,
                label
            ) else ""
            option.code.isEmpty() || option.title.isEmpty() -> {
                context.getString(R.string.validation_option_not_found, label)
            }

            else -> ""
        }
    }

    override fun validateDateRange(
        date: LocalDate?,
        minDate: LocalDate?,
        maxDate: LocalDate?
    ): String {
        // There is no required flag, so a null date always gets the mandatory message. The bounds
        // are exclusive: a date equal to minDate or maxDate passes, and a null bound leaves that
        // side open.
        return when {
            date == null -> context.getString(R.string.validation_mandatory, "Date")
            minDate != null && date.isBefore(minDate) -> context.getString(
                R.string.validation_option_not_found,
                "Date"
            )
            maxDate != null && date.isAfter(maxDate) -> context.getString(
                R.string.validation_option_not_found,
                "Date"
            )

            else -> ""
        }
    }

    override fun validateEmail(value: String, label: String, required: Boolean): String {
        // Only emptiness is checked, so any non-empty value passes.
        return when {
            value.isEmpty() -> {
                if (required) context.getString(R.string.validation_mandatory, label) else ""
            }

            else -> ""
        }
    }

    override fun validatePattern(value: String, label: String, required: Boolean): String {
        // Applies the same composition and length rules as validateMatch, but without the
        // comparison against a second value.
        return when {
            value.isEmpty() -> if (required) context.getString(
                R.string.validation_mandatory,
                label
            ) else ""

            !Pattern.compile("[A-Z]").matcher(value).find() -> {
                context.getString(R.string.validation_upper, label)
            }

            !Pattern.compile("[a-z]").matcher(value).find() -> {
                context.getString(R.string.validation_lower, label)
            }

            !Pattern.compile("[0-9]").matcher(value).find() -> {
                context.getString(R.string.validation_number, label)
            }

            !Pattern.compile("[!?@#\$%&*]").matcher(value).find() -> {
                context.getString(R.string.validation_special, label)
            }

            value.length < 10 -> {
                context.getString(R.string.validation_min_char_password, label, "10")
            }

            else -> ""
        }
    }
}

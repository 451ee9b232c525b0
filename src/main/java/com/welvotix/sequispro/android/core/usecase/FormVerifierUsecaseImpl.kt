/*
 * Validates form input one field at a time: each check returns an empty string when the value is
 * acceptable, and otherwise returns a localized error message built through ResourceUsecase,
 * usually with the field title inserted. Within a method the conditions are tested in a fixed
 * order and the first failing one decides the message, so emptiness is settled before any length
 * or format rule is applied. List checks fold over the per-item checks, and the isXValid methods
 * supply a localized title and fixed limits to the generic checks.
 */
package com.welvotix.sequispro.android.core.usecase

import android.util.Patterns
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.util.NumberUtil
import org.joda.time.LocalDate
import java.util.regex.Pattern

class FormVerifierUsecaseImpl(
        private val resourceUsecase: ResourceUsecase
) : FormVerifierUsecase {
    /**
     * Length is counted in characters: with min 3 and max 10, "ab" gets the minimum message and an
     * 11-character value gets the maximum one, and the double-space test runs only when both
     * bounds pass.
     */
    override fun verifyRange(content: String, title: String, min: Int, max: Int, required: Boolean, noDoubleSpace: Boolean): String {
        return when {
            content.isEmpty() -> if (required) resourceUsecase.getFormattedString(R.string.required, title) else ""
            content.length < min -> resourceUsecase.getFormattedString(2132017795, title, min)
            content.length > max -> resourceUsecase.getFormattedString(R.string.new_max_char, title, max)
            noDoubleSpace && content.contains("  ") -> resourceUsecase.getString(R.string.No_double_space)
            else -> ""
        }
    }

    /**
     * There is no required flag, so empty input is always an error; the bounds are fixed at 3 to
     * 100 characters, and the minimum message receives only the number, not the title.
     */
    override fun verifyPattern(content: String, title: String): String {
        return when {
            content.isEmpty() -> resourceUsecase.getFormattedString(2132018185, title)
            content.length < 3 -> resourceUsecase.getFormattedString(R.string.min_char, 3)
            content.length > 100 -> resourceUsecase.getFormattedString(R.string.new_max_char, title, 100)
            content.contains("  ") -> resourceUsecase.getString(R.string.No_double_space)
            else -> ""
        }
    }

    override fun verifyLength(content: String, title: String, required: Boolean, min: Int, max: Int): String {
        val maxCharLength = max

        val numberRegex = "[0-9]+"
        val numberPattern = Pattern.compile(numberRegex)
        return when {
            content.isEmpty() -> {
                if (required) {
                    resourceUsecase.getFormattedString(R.string.required, title)
                } else {
                    ""
                }
            }
            // Digits are checked only after the length bounds: with min 2 and max 5, "12a" passes
            // both bounds and then fails the digit pattern, while "123456" is reported as too
            // long.
            content.length < min -> resourceUsecase.getFormattedString(R.string.MIN_NUM_DIGITS, title, min)
            content.length > max -> resourceUsecase.getFormattedString(R.string.MAX_NUM_DIGITS, title, maxCharLength)
            !numberPattern.matcher(content).matches() -> resourceUsecase.getFormattedString(R.string.InvalidTitle, title)
            else -> ""
        }
    }

    override fun verifyInList(title: String, listMasterParam: List<MasterParam>, required: Boolean): String {
        return when {
            listMasterParam.isEmpty() -> if (required) resourceUsecase.getFormattedString(R.string.required_list, title) else ""
            else -> {
                // Items are checked with required set to true, so a null item gives the required
                // message; a later error replaces an earlier one, so the last non-empty error
                // wins.
                listMasterParam.fold("") { initialErrorMessage, param ->
                    val errorMessage = this.verifyMasterParam(param, title, true)
                    if (errorMessage.isNotEmpty()) {
                        errorMessage
                    } else {
                        initialErrorMessage
                    }
                }
            }
        }
    }

    override fun verifyEquals(content: String, title: String): String {
        val isEmailMatch = Patterns.EMAIL_ADDRESS.matcher(content).matches()
        // Empty content is always accepted here; non-empty content must be 5 to 50 characters long
        // and must match Android's email pattern.
        return if (content.isNotEmpty()) {
            when {
                content.length < 5 -> resourceUsecase.getFormattedString(R.string.min_char, 5)
                content.length > 50 -> resourceUsecase.getFormattedString(R.string.new_max_char, title, 50)
                !isEmailMatch -> resourceUsecase.getFormattedString(R.string.email_format, title)
                else -> ""
            }
        } else {
            ""
        }
    }

    override fun verifyMasterParam(param: MasterParam?, title: String, required: Boolean): String {
        return when {
            // The required flag applies only to a missing parameter; a present one whose isEmpty()
            // is true is invalid even when the field is optional.
            param == null -> if (required) resourceUsecase.getFormattedString(R.string.required, title) else ""
            param.isEmpty() -> resourceUsecase.getFormattedString(R.string.InvalidTitle, title)
            else -> ""
        }
    }

    override fun verifyPresence(title: String, required: Boolean): String {
        return ""
    }

    override fun verifyObject(content: String, title: String, obj: Any?, required: Boolean): String {
        return when {
            // If only one of the text and the object is present, the field is invalid whatever
            // required says; required decides only when both are missing.
            content.isEmpty() && obj == null -> {
                if (required) {
                    resourceUsecase.getFormattedString(R.string.required, title)
                } else {
                    ""
                }
            }
            content.isEmpty() -> resourceUsecase.getFormattedString(R.string.InvalidTitle, title)
            obj == null -> resourceUsecase.getFormattedString(R.string.InvalidTitle, title)
            else -> ""
        }
    }

    // Valid only when listContent has a non-empty item and listData has a non-null item
    override fun verifyListPair(title: String, listContent: List<String>, listData: List<Any?>, required: Boolean): String {
        val listContentHasItem = listContent.any { it.isNotEmpty() }
        val listMasterParamHasItem = listData.any { it != null }
        // The lists are not compared by index: ["", "x"] with [null, null] fails because no data
        // item is non-null, while ["x"] with [null, 1] passes.
        val isValid = listContentHasItem && listMasterParamHasItem

        return when {
            isValid -> ""
            else -> if (required) {
                resourceUsecase.getFormattedString(R.string.required_list, title)
            } else {
                ""
            }
        }
    }

    override fun verifyMap(map: HashMap<*, List<MasterParam>?>?, list: List<MasterParam>): String {
        val newMap = map ?: hashMapOf<Any?, List<MasterParam>?>()
        // A null or empty map passes, as does any entry whose list is null or empty; otherwise
        // every item of every entry must be contained in list, so one item missing from list gives
        // the invalid-data message.
        val isEveryMapListIncluded = when {
            newMap.isEmpty() -> true
            else -> {
                newMap.map { list1 ->
                    val newItems = list1.value ?: listOf()
                    when {
                        newItems.isEmpty() -> true
                        else -> newItems.all { list.contains(it) }
                    }
                }.all { it }
            }
        }
        return if (isEveryMapListIncluded) {
            ""
        } else {
            resourceUsecase.getString(R.string.InvalidData)
        }
    }

    override fun verifyListMap(listMasterParam: List<MasterParam?>, map: HashMap<*, MasterParam?>?, required: Boolean): String {
        return when {
            // A missing map, an empty map, or a map whose values are all null means nothing was
            // chosen; this is the only case where required matters.
            map.isNullOrEmpty() || map.values.all { it == null } -> {
                if (required) {
                    resourceUsecase.getString(R.string.ListRequired)
                } else {
                    ""
                }
            }
            // Once any value is set, a remaining null is reported even for an optional field, so a
            // partial selection is rejected.
            map.values.any { it == null } -> resourceUsecase.getString(R.string.ListRequired)
            map.values.any { listMasterParam.contains(it).not() } -> resourceUsecase.getString(R.string.InvalidData)
            else -> ""
        }
    }

    override fun verifyFormat(content: String, title: String, required: Boolean): String {
        val emailFormat = "^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}\$"
        val isEmailMatch = Pattern.compile(emailFormat, Pattern.CASE_INSENSITIVE).matcher(content).matches()
        return when {
            content.isEmpty() -> if (required) resourceUsecase.getFormattedString(R.string.required, title) else ""
            content.length < 5 -> resourceUsecase.getFormattedString(2132017795, title, 5)
            content.length > 50 -> resourceUsecase.getFormattedString(R.string.new_max_char, title, 50)
            !isEmailMatch -> resourceUsecase.getFormattedString(R.string.email_format, title)
            else -> ""
        }
    }

    override fun verifyRequired(content: String, title: String, required: Boolean): String {
        // Accepts only a digit string 5 to 14 characters long: "0812" is too short, "08123"
        // passes, and the digit pattern is tested only after the length checks.
        val result = when {
            content.isEmpty() -> if (required) resourceUsecase.getFormattedString(2132018185, title) else ""
            content.length < 5 -> resourceUsecase.getFormattedString(R.string.min_char, 5)
            content.length > 14 -> resourceUsecase.getFormattedString(R.string.MAX_NUM_DIGITS, title, 14)
            !Pattern.compile("[0-9]+").matcher(content).matches() -> resourceUsecase.getString(2132018116)
            else -> ""
        }

        return result
    }

    override fun verifyAmount(amount: Double, title: String, min: Double, max: Double, required: Boolean, currency: Currency?): String {
        // Limits appear in messages as currency when a currency is given, and as plain decimals
        // otherwise.
        val formattedMax = currency?.let { NumberUtil.formatCurrency(max, it) } ?: NumberUtil.formatDecimal(max)
        val formattedMin = currency?.let { NumberUtil.formatCurrency(min, it) } ?: NumberUtil.formatDecimal(min)

        return when {
            // Zero counts as no amount unless min is exactly zero: with min 100, 0.0 gives the
            // required message (or none when optional), while with min 0 it falls through and
            // passes if max is not negative.
            amount == 0.0 && amount != min -> if (required) resourceUsecase.getFormattedString(R.string.required, title) else ""
            amount < min -> resourceUsecase.getFormattedString(R.string.AmountRequired, title, formattedMin)
            amount > max -> resourceUsecase.getFormattedString(R.string.AmountMax, title, formattedMax)
            else -> ""
        }
    }

    override fun verifyDate(content: String, title: String, required: Boolean, now: LocalDate): String {
        val numberRegex = "[0-9]+"
        val numberPattern = Pattern.compile(numberRegex)

        return when {
            content.isEmpty() -> if (required) resourceUsecase.getFormattedString(R.string.required, title) else ""
            content.length < 4 -> resourceUsecase.getFormattedString(2132017795, title, 4)
            content.length > 4 -> resourceUsecase.getFormattedString(R.string.new_max_char, title, 4)
            !numberPattern.matcher(content).matches() -> resourceUsecase.getFormattedString(R.string.InvalidTitle, title)
            else -> {
                // Content is read as MMYY, so "0730" gives month 7; the year always falls in the
                // 2000s because "20" is put before the last two digits.
                val month = content.take(2).toInt()
                val year = "20${content.takeLast(2)}".toInt()
                if (month !in 1..12) {
                    resourceUsecase.getFormattedString(R.string.InvalidTitle, title)
                } else {
                    // Only month and year are swapped into now and now's day is kept, so an expiry
                    // in the current month gives a date equal to now, which is not after it and is
                    // rejected.
                    if (!now.withMonthOfYear(month).withYear(year).isAfter(now)) {
                        resourceUsecase.getFormattedString(R.string.InvalidTitle, title)
                    } else {
                        ""
                    }
                }
            }
        }
    }

    override fun verifyList(list: List<SimpleLocation?>?): String {
        if (list.isNullOrEmpty()) {
            // A missing or empty list fails whatever the caller wants, and the message uses a
            // fixed title rather than a parameter.
            return resourceUsecase.getFormattedString(R.string.required, "Pilih Lokasi, max 5")
        }

        // As in verifyInList, each location is checked as required and the last error found wins.
        return list.fold("") { initErrorMessage, valueLocation ->
            val errorMessage = this.verifyLocation(valueLocation, "Pilih Lokasi, max 5", true)

            if (errorMessage.isNotEmpty()) {
                errorMessage
            } else {
                initErrorMessage
            }
        }
    }

    override fun verifyLocation(location: SimpleLocation?, title: String, required: Boolean): String {
        // A location with id 0 or an empty name counts as empty; the fallback to true applies only
        // to null, and the null branch below handles null first.
        val isLocationEmpty = location?.let {
            it.id == 0L || it.name.isEmpty()
        } ?: true

        return when {
            location == null -> if (required) resourceUsecase.getFormattedString(R.string.required, title) else ""
            isLocationEmpty -> resourceUsecase.getFormattedString(R.string.InvalidTitle, title)
            else -> ""
        }
    }

    override fun verifyDateRange(date: LocalDate?, title: String, required: Boolean, minDate: LocalDate?, maxDate: LocalDate?): String {
        return when {
            // A null date passes when not required, because both bound checks need a non-null
            // date; the bounds are inclusive, so minDate and maxDate themselves are accepted.
            required && date == null -> {
                resourceUsecase.getFormattedString(R.string.required, title)
            }
            minDate != null && date != null && date.isBefore(minDate) -> {
                resourceUsecase.getFormattedString(R.string.InvalidTitle, title)
            }
            maxDate != null && date != null && date.isAfter(maxDate) -> {
                resourceUsecase.getFormattedString(R.string.InvalidTitle, title)
            }
            else -> {
                ""
            }
        }
    }

    override fun isFullNameValid(name: String): String =
        verifyPattern(name, resourceUsecase.getString(R.string.si_full_name))

    override fun isGenderValid(gender: MasterParam?): String =
        verifyMasterParam(gender, resourceUsecase.getString(R.string.si_gender), true)

    override fun isBirthdateValid(birthdate: LocalDate?, minDate: LocalDate, maxDate: LocalDate): String =
        verifyDateRange(birthdate, resourceUsecase.getString(R.string.date_of_birth), true, minDate, maxDate)

    /**
     * A null phone number becomes an empty string and is therefore reported as required.
     */
    override fun isPhoneNumberValid(phoneNumber: String?): String =
        verifyRequired(phoneNumber.orEmpty(), resourceUsecase.getString(R.string.hint_phone_number), true)

    /** A country code is "+" and one to four digits. */
    override fun isCountryCodeValid(countryCode: String?): String = when {
        countryCode.isNullOrEmpty() -> resourceUsecase.getFormattedString(R.string.required, resourceUsecase.getString(R.string.hint_phone_number))
        // matches() requires the whole string to fit: "+62" passes, while "62" and "+12345" fail.
        !Pattern.compile("\\+[0-9]{1,4}").matcher(countryCode).matches() -> resourceUsecase.getFormattedString(R.string.InvalidTitle, resourceUsecase.getString(R.string.hint_phone_number))
        else -> ""
    }
}

package com.welvotix.sequispro.android.contest

import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.util.NumberUtil

object ContestUtil {

    /**
     * Parses the progress percentage from a contest result.
     *
     * It calculates the ratio of the current value to the target value.
     * Returns 0 if current or target is null or if target is 0.
     * Ensures the progress does not exceed 100% (1).
     *
     * @param result The GetContestListResponse.Result containing the current and target values.
     * @return The progress as a float (e.g., 0.5 for 50%).
     */
    fun parseProgress(result: GetContestListResponse.Result): Float {
        // Text that is not a number counts as 0.0, the same as null.
        val current = result.current?.toDoubleOrNull() ?: 0.0
        val target = result.target?.toDoubleOrNull() ?: 0.0

        // A zero, negative or unparseable target yields 0. For example, current "50" and target
        // "200" give 0.25, and current "300" gives 1.5, which is then capped to 1. Only the upper
        // bound is capped, so a negative current gives a negative result.
        val progress = if (target > 0) (current / target).toFloat() else 0f

        // cap to 100%
        return progress.coerceAtMost(1f)
    }

    /**
     * Parses the contest status from a GetContestDetailResponse.
     *
     * Maps status strings from the API (e.g., "upcoming", "ongoing", "finished")
     * to the ContestStatus enum.
     * Returns null if the status string is not recognized.
     *
     * @param getContestDetailResponse The GetContestDetailResponse containing the status attribute.
     * @return The corresponding ContestStatus or null.
     */
    fun parseDetailStatus(getContestDetailResponse: GetContestDetailResponse): ContestStatus? {
        // Matching is exact and case-sensitive, so "Ongoing" or "ONGOING" maps to null.
        return when(getContestDetailResponse.status) {
            "upcoming" -> ContestStatus.UPCOMING
            "ongoing" -> ContestStatus.ON_GOING
            "finished" -> ContestStatus.FINISHED
            else -> null
        }
    }

    /**
     * Parses the contest status from a GetContestListResponse.
     *
     * Similar to parseDetailStatus but operates on the attributes of the list item response.
     * Maps status strings to ContestStatus enum values.
     * Returns null if the status string is not recognized.
     *
     * @param getContestListResponse The GetContestListResponse containing the status attribute.
     * @return The corresponding ContestStatus or null.
     */
    fun parseListStatus(getContestListResponse: GetContestListResponse): ContestStatus? {
        // A missing attributes or status is treated like an unrecognized string.
        val status = getContestListResponse.attributes?.status ?: return null
        return when (status) {
            "upcoming" -> ContestStatus.UPCOMING
            "ongoing" -> ContestStatus.ON_GOING
            "finished" -> ContestStatus.FINISHED
            else -> null
        }
    }

    /**
     * Checks if a GetContestListResponse has any results.
     *
     * @param getContestListResponse The response to check.
     * @return True if the results list is not null and not empty, false otherwise.
     */
    fun hasResults(getContestListResponse: GetContestListResponse): Boolean {
        // A null attributes and a null results both count as no results.
        return !getContestListResponse
            .attributes
            ?.results
            .isNullOrEmpty()
    }

    /**
     * Formats a given string value based on the specified format type.
     *
     * If the format is "currency", it formats the value as IDR currency.
     * Otherwise, it formats the value as a decimal number.
     * Returns the original value if it cannot be parsed as a number or if formatting yields null.
     * Returns "-" if parsing or formatting throws.
     *
     * @param value The string value to format (e.g., "10000", "123.456").
     * @param format The desired format type: "currency", anything else formats as a decimal number.
     * @return The formatted string, the original value, or "-" on failure.
     */
    fun formatValue(value: String, format: String): String {
        return try {
            // This return leaves formatValue with the raw text, so "N/A" is shown unchanged.
            val number = value.toDoubleOrNull() ?: return value
            // Only the exact lowercase "currency" gets IDR formatting; "Currency" is formatted as
            // a decimal.
            when (format) {
                "currency" -> NumberUtil.formatCurrency(number, Currency.IDR)
                else -> NumberUtil.formatDecimal(number) ?: value
            }
        } catch (e: Exception) {
            "-"
        }
    }
}

package app.time

/**
 * Equality and hashing compare raw values only, so the same length held once in nanoseconds and
 * once in milliseconds counts as unequal.
 */
class Duration2(
    /**
     * Raw value of this duration: bits 1..63 hold the amount and the low bit holds its unit,
     * 0 for nanoseconds and 1 for milliseconds.
     */
    val rawValue: Long
) : Comparable<Duration2> {
    /**
     * Compares this duration with the [other] duration.
     *
     * @return zero if both are equal, a negative number if this duration is shorter than the other,
     * or a positive number if it is longer.
     */
    override fun compareTo(other: Duration2): Int = (rawValue xor other.rawValue).let { xor ->
        when {
            // same sign, different units
            xor >= 0L && (xor and 1L) != 0L -> ((rawValue and 1L) - (other.rawValue and 1L)).toInt().let { if (rawValue < 0) -(it) else it }
            // With the same unit or opposite signs, raw order is amount order, because the unit
            // bit sits below the amount.
            rawValue < other.rawValue -> -1
            rawValue == other.rawValue -> 0
            else -> 1
        }
    }

    override fun equals(other: Any?): Boolean = (other is Duration2) && rawValue == other.rawValue

    override fun hashCode(): Int = rawValue.hashCode()

    override fun toString(): String
    {
        val value = rawValue
        return when {
            value == 0L -> "0s"
            value == INFINITE -> "Infinity"
            value == NEG_INFINITE -> "-Infinity"
            else -> {
                val isNegative = value < 0
                // negates the amount and keeps the unit bit
                val absoluteValue = if (isNegative) (value and 1L) + ((-(value shr 1)) shl 1) else value

                val days = valueIn(absoluteValue, DurationUnit.DAYS)
                val hours = if (isInfinite(absoluteValue)) 0 else (valueIn(absoluteValue, DurationUnit.HOURS) % 24).toInt()
                val minutes = if (isInfinite(absoluteValue)) 0 else (valueIn(absoluteValue, DurationUnit.MINUTES) % 60).toInt()
                val seconds = if (isInfinite(absoluteValue)) 0 else (valueIn(absoluteValue, DurationUnit.SECONDS) % 60).toInt()
                // A millisecond amount keeps only its last three digits, scaled to nanoseconds;
                // for example, 1500 ms gives 500_000_000.
                val nanoseconds = if (isInfinite(absoluteValue)) 0 else {
                    (if ((absoluteValue and 1L) == 1L) (absoluteValue shr 1) % 1_000 * 1_000_000
                    else (absoluteValue shr 1) % 1_000_000_000).toInt()
                }

                val hasDaySection = days != 0L
                val hasHourSection = hours != 0
                val hasMinuteSection = minutes != 0
                val hasSecondSection = seconds != 0 || nanoseconds != 0

                var components = 0

                return buildString {
                    if (isNegative) append('-')

                    if (hasDaySection) {
                        append(days)
                        append('d')
                        components++
                    }
                    // A zero hour is still written between days and a later section, so the result
                    // reads "1d 0h 5m" rather than "1d 5m".
                    if (hasHourSection || (hasDaySection && (hasMinuteSection || hasSecondSection))) {
                        if (components > 0) append(' ')
                        append(hours)
                        append('h')
                        components++
                    }
                    // A zero minute is likewise kept between an hour or day and seconds, as in "1h
                    // 0m 2s".
                    if (hasMinuteSection || (hasSecondSection && (hasHourSection || hasDaySection))) {
                        if (components > 0) append(' ')
                        append(minutes)
                        append('m')
                        components++
                    }
                    if (hasSecondSection) {
                        if (components > 0) append(' ')
                        // Below one second with no larger section, the largest of ms, us or ns is
                        // used; for example, 1_500_000 ns gives "1.5ms".
                        if (seconds != 0 || hasDaySection || hasHourSection || hasMinuteSection) {
                            appendFraction(this, seconds, nanoseconds, 9, "s", false)
                        }
                        else if (nanoseconds >= 1_000_000) {
                            appendFraction(this, nanoseconds / 1_000_000, nanoseconds % 1_000_000, 6, "ms", false)
                        }
                        else if (nanoseconds >= 1_000) {
                            appendFraction(this, nanoseconds / 1_000, nanoseconds % 1_000, 3, "us", false)
                        }
                        else {
                            append(nanoseconds)
                            append("ns")
                        }
                        components++
                    }
                    // A negative value with several sections is wrapped after its sign, as in
                    // "-(1h 30m)".
                    if (isNegative && components > 1) {
                        insert(1, '(').append(')')
                    }
                }
            }
        }
    }


    companion object {

        /**
         * Raw value of a positive duration of infinite length.
         */
        @JvmField
        val INFINITE: Long = android.support.v4.media.session.b_2.z(4611686018427387903L)

        /**
         * Raw value of a negative duration of infinite length.
         */
        @JvmField
        val NEG_INFINITE: Long = android.support.v4.media.session.b_2.z(-4611686018427387903L)

        /**
         * Returns the amount of the given raw duration in [unit], saturated for infinite durations.
         */
        @JvmStatic
        fun valueIn(rawValue: Long, unit: DurationUnit): Long {
            // Infinite values are matched before any shift, so they saturate instead of being
            // converted.
            return when {
                rawValue == INFINITE -> Long.MAX_VALUE
                rawValue == NEG_INFINITE -> Long.MIN_VALUE
                else -> com.bumptech.glide.d_2.m(
                    rawValue shr 1,
                    if ((rawValue and 1L) == 0L) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS,
                    unit
                )
            }
        }

        /**
         * Builds the raw value of the sum of [value1] milliseconds and [value2] nanoseconds.
         */
        @JvmStatic
        fun plus(value1: Long, value2: Long): Long {
            val millisOfNanos = value2 / 1_000_000
            val totalMillis = value1 + millisOfNanos
            // This range keeps totalMillis * 1_000_000 plus the nanosecond remainder inside the
            // amount bits before the shift. For example, value1 2 and value2 3_500_000 give
            // totalMillis 5 and the raw value 11_000_000.
            return if (-4611686018426L <= totalMillis && totalMillis < 4611686018427L) {
                (totalMillis * 1_000_000 + (value2 - millisOfNanos * 1_000_000)) shl 1
            } else {
                android.support.v4.media.session.b_2.z(totalMillis.coerceIn(-4611686018427387903L, 4611686018427387903L))
            }
        }

        @JvmStatic
        fun isInfinite(rawValue: Long) = rawValue == INFINITE || rawValue == NEG_INFINITE

        /**
         * Appends [integer] with its [fractional] part padded to [fracDigits] digits, then [unitSuffix].
         */
        @JvmStatic
        fun appendFraction(
            sb: StringBuilder, integer: Int, fractional: Int, fracDigits: Int, unitSuffix: String, isoZeroes: Boolean
        ) {
            sb.append(integer)
            if (fractional != 0) {
                sb.append('.')
                val frac = fractional.toString().padStart(fracDigits, '0')
                val lastNonZeroIndex = frac.indexOfLast { it != '0' }
                val nonZeroDigits = lastNonZeroIndex + 1
                // With isoZeroes off, one or two significant digits are written bare, so 500000000
                // gives "5". Three or more keep zeros up to the group, so 123400000 gives
                // "123400".
                if (!isoZeroes && nonZeroDigits < 3) sb.append(frac, 0, nonZeroDigits)
                else {
                    // rounded up to whole groups of three digits
                    sb.append(frac, 0, (lastNonZeroIndex + 3) / 3 * 3)
                }
            }
            sb.append(unitSuffix)
        }
    }
}

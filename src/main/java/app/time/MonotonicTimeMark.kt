/*
 * Measures the time passed since a stored monotonic reading and returns it as a raw duration,
 * whose low bit marks the unit. The current reading is System.nanoTime() taken relative to
 * MonotonicClock.startNanos, and the offset is subtracted from it. Saturated offsets and
 * subtractions that overflow Long are handled apart, either by returning an infinity or by
 * subtracting in two parts and adding the parts back.
 */
package app.time

abstract class MonotonicTimeMark : Comparable<MonotonicTimeMark>
{
    companion object
    {
        /**
         * Returns the raw duration elapsed since the monotonic clock reading [offset].
         */
        @JvmStatic
        fun plusElapsed(offset: Long): Long
        {
            val elapsedNow = System.nanoTime() - MonotonicClock.startNanos
            val unit = DurationUnit.NANOSECONDS
            val result: Long
            // Only two offsets pass this test. Long.MAX_VALUE passes because MAX_VALUE - 1, or-ed
            // with 1, gives MAX_VALUE, and Long.MIN_VALUE passes because minus 1 wraps to
            // MAX_VALUE. A MIN_VALUE offset therefore yields positive infinity.
            if (((offset - 1L) or 1L) == Long.MAX_VALUE)
            {
                // the reading is saturated: the result is the opposite infinity
                val infinite = if (offset < 0L) Duration2.NEG_INFINITE else Duration2.INFINITE
                result = ((-(infinite shr 1)) shl 1) + (infinite and 1L)
            }
            else
            {
                val difference = elapsedNow - offset
                // This is negative only when the result's sign differs from elapsedNow's and
                // matches offset's. That happens only when the operands have different signs and
                // the true difference leaves the Long range.
                if (((difference xor elapsedNow) and (difference xor offset).inv()) < 0L)
                {
                    // the subtraction overflowed
                    val millisUnit = DurationUnit.MILLISECONDS
                    if (unit < millisUnit)
                    {
                        val unitsPerMilli = com.bumptech.glide.d_2.m(1L, millisUnit, unit)
                        // Both readings are split by the same divisor, and their quotients and
                        // remainders are subtracted separately.
                        val millisDifference = elapsedNow / unitsPerMilli - offset / unitsPerMilli
                        val remainderDifference = elapsedNow % unitsPerMilli - offset % unitsPerMilli
                        val millisPart = android.support.v4.media.session.b_2.S(millisDifference, millisUnit)
                        var remainderPart = android.support.v4.media.session.b_2.S(remainderDifference, unit)
                        if (Duration2.isInfinite(millisPart))
                        {
                            // Two infinities of opposite sign have no defined sum. Otherwise an
                            // infinite millisecond part alone decides the result, and an infinite
                            // remainder part is kept as it is.
                            if (Duration2.isInfinite(remainderPart) && (remainderPart xor millisPart) < 0L)
                            {
                                throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
                            }
                            result = millisPart
                        }
                        else
                        {
                            if (!Duration2.isInfinite(remainderPart))
                            {
                                val unitBit = millisPart and 1L
                                // With the same unit bit, the amounts add directly. A nanosecond
                                // sum inside the range stays in nanoseconds, so a sum of 5 gives
                                // raw 10. A millisecond sum inside its range becomes nanoseconds,
                                // so 3 ms gives raw 6_000_000.
                                if (unitBit == (remainderPart and 1L))
                                {
                                    val sum = (millisPart shr 1) + (remainderPart shr 1)
                                    remainderPart = if (unitBit == 0L)
                                    {
                                        if (-4611686018426999999L <= sum && sum < 4611686018427000000L) sum shl 1
                                        else android.support.v4.media.session.b_2.z(sum / 1_000_000)
                                    }
                                    else if (-4611686018426L <= sum && sum < 4611686018427L)
                                    {
                                        (sum * 1_000_000) shl 1
                                    }
                                    else
                                    {
                                        android.support.v4.media.session.b_2.z(sum.coerceIn(-4611686018427387903L, 4611686018427387903L))
                                    }
                                }
                                else if (unitBit == 1L)
                                {
                                    remainderPart = Duration2.plus(millisPart shr 1, remainderPart shr 1)
                                }
                                else
                                {
                                    remainderPart = Duration2.plus(remainderPart shr 1, millisPart shr 1)
                                }
                            }
                            result = remainderPart
                        }
                    }
                    else
                    {
                        // The overflowed difference carries the wrong sign, so negating the
                        // infinity picked from it gives the infinity of the true sign.
                        val infinite = if (difference < 0L) Duration2.NEG_INFINITE else Duration2.INFINITE
                        result = ((-(infinite shr 1)) shl 1) + (infinite and 1L)
                    }
                }
                else
                {
                    result = android.support.v4.media.session.b_2.S(difference, unit)
                }
            }
            return result
        }
    }
}

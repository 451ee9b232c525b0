/*
 * Declares an empty final class; it has no fields or methods to call.
 */
package com.welvotix.sequispro.android.core.util;

public final class DateUtilKt {
}

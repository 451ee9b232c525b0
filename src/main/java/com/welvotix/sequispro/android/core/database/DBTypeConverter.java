package com.welvotix.sequispro.android.core.database;

/**
 * Declares no converters, and being final it cannot be extended.
 */
public final class DBTypeConverter {
}

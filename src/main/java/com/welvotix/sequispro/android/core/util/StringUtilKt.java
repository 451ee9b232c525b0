package com.welvotix.sequispro.android.core.util;

import kotlin.text.StringsKt;

public final class StringUtilKt {
    /**
     * Null, empty or whitespace-only input such as "  " becomes "-"; anything else is returned
     * unchanged.
     */
    public static final String orDash(String str) {
        return (str == null || StringsKt.isBlank(str)) ? "-" : str;
    }

}

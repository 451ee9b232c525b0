package com.welvotix.sequispro.android.lead.leaddetail;

/** The compiler's string-building outlines for the lead intents' generated toString methods: one value, then the suffix. */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static String appendInt(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendLong(long value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }
}

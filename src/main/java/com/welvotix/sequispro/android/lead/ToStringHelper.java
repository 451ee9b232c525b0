package com.welvotix.sequispro.android.lead;

/** The compiler's string-building outline for generated toString methods: the builder, one value, then the suffix. */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}

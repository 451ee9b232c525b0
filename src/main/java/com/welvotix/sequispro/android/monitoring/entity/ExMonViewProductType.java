package com.welvotix.sequispro.android.monitoring.entity;

/**
 * Product filters for monitoring views. getStringId returns 0 for UNSET and a fixed int for each
 * other constant, and any failure is rethrown as it is.
 */
public enum ExMonViewProductType {
    UNSET,
    ALL,
    TRADITIONAL,
    UNIT_LINK;

    public final int getStringId() {
        try {
            // string resource ids
            switch (this) {
                case UNSET:
                    return 0;
                case ALL:
                    return 2132017324;
                case TRADITIONAL:
                    return 2132019075;
                case UNIT_LINK:
                    return 2132019093;
                default:
                    // The switch covers all four constants, so this exception is not thrown
                    // through normal enum values.
                    throw new Exception("Invalid Type");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the throwable propagates unchanged and
        // no RuntimeException is actually built or returned.
        throw (T) thrown;
    }
}

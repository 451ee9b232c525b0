package com.welvotix.sequispro.android.monitoring.entity;

/**
 * Grouping choices for monitoring views, where getStringId gives 0 for UNSET and a fixed int for
 * each other constant. Failures are rethrown as they are, without being wrapped.
 */
public enum ExMonViewByType {
    UNSET,
    ALL_PRODUCT,
    ALL_REGION;

    public final int getStringId() {
        try {
            // string resource ids
            switch (this) {
                case UNSET:
                    return 0;
                case ALL_PRODUCT:
                    return 2132017332;
                case ALL_REGION:
                    return 2132018739;
                default:
                    // The switch covers all three constants, so this branch is not reached through
                    // normal enum values.
                    throw new Exception("Invalid Type");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the throwable leaves unchanged and the
        // declared return type is never produced.
        throw (T) thrown;
    }
}

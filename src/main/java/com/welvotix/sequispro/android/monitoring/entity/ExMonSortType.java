/*
 * Sort orders whose getStringId maps each constant to an int, with UNSET giving 0. Any throwable
 * from the switch is rethrown unchanged through sneakyThrow.
 */
package com.welvotix.sequispro.android.monitoring.entity;

public enum ExMonSortType {
    UNSET,
    HIGHEST,
    LOWEST,
    A_TO_Z,
    Z_TO_A;

    public final int getStringId() {
        try {
            // string resource ids
            switch (this) {
                case UNSET:
                    return 0;
                case HIGHEST:
                    return 2132017988;
                case LOWEST:
                    return 2132018209;
                case A_TO_Z:
                    return 2132017360;
                case Z_TO_A:
                    return 2132019164;
                // The switch covers all five constants, so this branch is not reached; if it were,
                // the checked Exception would pass out through the catch undeclared.
                default:
                    throw new Exception("Invalid Type");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is and
        // nothing is ever returned.
        throw (T) thrown;
    }
}

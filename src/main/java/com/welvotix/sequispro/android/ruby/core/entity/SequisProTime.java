/*
 * A time value that holds no state. equals treats any two SequisProTime objects as equal, and
 * hashCode and toString are fixed so that they agree with a zero time.
 */
package com.welvotix.sequispro.android.ruby.core.entity;

public final class SequisProTime {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SequisProTime)) {
            return false;
        }
        // Any other SequisProTime is equal, since there are no fields to compare.
        return true;
    }

    @Override
    public final int hashCode() {
        // All four components are fixed at zero, so the hash is built from zeros.
        int hash = Integer.hashCode(0) * 31;
        hash = (hash + Integer.hashCode(0)) * 31;
        hash = (hash + Integer.hashCode(0)) * 31;
        // This works out to ((0*31 + 0)*31 + 0)*31 + 0 = 0, so every instance hashes to 0, which
        // is consistent with equals.
        return Integer.hashCode(0) + hash;
    }

    @Override
    public final String toString() {
        return "SequisProTime(hour=0, minute=0, second=0, millisecond=0)";
    }
}

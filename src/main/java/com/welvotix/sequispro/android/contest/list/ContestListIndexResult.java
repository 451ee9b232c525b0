/*
 * Defines two results for the contest list index, FinishInit and FinishResetNextAction. Each is a
 * stateless subclass with a shared INSTANCE and equality based on type alone.
 */
package com.welvotix.sequispro.android.contest.list;

public abstract class ContestListIndexResult {
    public static final class FinishInit extends ContestListIndexResult {

        public static final FinishInit INSTANCE = new FinishInit();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Only the type is compared, because FinishInit carries no fields; any two instances
            // are equal.
            if (!(other instanceof FinishInit)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant hash, so every FinishInit lands in the same hash bucket, as equals
            // requires.
            return -1870042941;
        }

        @Override
        public final String toString() {
            return "FinishInit";
        }
    }

    public static final class FinishResetNextAction extends ContestListIndexResult {

        public static final FinishResetNextAction INSTANCE = new FinishResetNextAction();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Rejects other results, including FinishInit, and accepts any FinishResetNextAction.
            if (!(other instanceof FinishResetNextAction)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant different from FinishInit's hash; it only has to match for equal
            // instances.
            return -1871948763;
        }

        @Override
        public final String toString() {
            return "FinishResetNextAction";
        }
    }
}

/*
 * Defines the two intents for the contest list index, Init and ResetNextAction, as stateless
 * subclasses of an abstract base. Each subclass has a shared INSTANCE and compares by type, not by
 * identity.
 */
package com.welvotix.sequispro.android.contest.list;

public abstract class ContestListIndexIntent {
    public static final class Init extends ContestListIndexIntent {

        public static final Init INSTANCE = new Init();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any Init equals any other Init, so an instance created apart from INSTANCE still
            // compares equal to it.
            if (!(other instanceof Init)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed hash shared by every Init, which stays consistent with equals treating all
            // Inits as equal.
            return 1287852657;
        }

        @Override
        public final String toString() {
            return "Init";
        }
    }

    public static final class ResetNextAction extends ContestListIndexIntent {

        public static final ResetNextAction INSTANCE = new ResetNextAction();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The same type-only equality as Init: every ResetNextAction equals INSTANCE.
            if (!(other instanceof ResetNextAction)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1484951113;
        }

        @Override
        public final String toString() {
            return "ResetNextAction";
        }
    }
}

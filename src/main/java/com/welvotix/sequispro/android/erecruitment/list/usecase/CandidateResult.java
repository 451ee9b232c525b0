/*
 * Represents the outcome of taking a candidate as one of three cases: Success, which carries an
 * int id, or the shared Failed and None singletons. Callers tell the cases apart by their type.
 */
package com.welvotix.sequispro.android.erecruitment.list.usecase;

public abstract class CandidateResult {

    public static final class Success extends CandidateResult {
        public final int id;

        public Success(int id) {
            this.id = id;
        }

        @Override
        public final String toString() {
            return "Success(id=" + this.id + ")";
        }

        /**
         * Two Success values are equal exactly when their ids match, and hashCode hashes that same
         * id so the two stay consistent.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Success)) {
                return false;
            } else {
                Success success = (Success)other;
                return this.id == success.id;
            }
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.id);
        }
    }

    public static final class Failed extends CandidateResult {
        /**
         * Failed and None carry no data, so each exposes one shared instance and relies on
         * identity equality.
         */
        public static final CandidateResult.Failed instance = new CandidateResult.Failed();
    }

    public static final class None extends CandidateResult {
        public static final CandidateResult.None instance = new CandidateResult.None();
    }
}

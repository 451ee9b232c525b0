/*
 * Defines two intents, each a value object keyed by one long id: Reload carries summaryId and
 * DeleteAgent carries agentId. Both override equals, hashCode and toString, so two intents of the
 * same class with the same id compare equal and hash alike.
 */
package com.welvotix.sequispro.android.newlead.summary;

public abstract class NewLeadSummaryIntent {
    public static final class Reload extends NewLeadSummaryIntent {
        public final long summaryId;

        public Reload(long summaryId) {
            this.summaryId = summaryId;
        }

        @Override
        public final String toString() {
            // For example, new Reload(5) prints as Reload(id=5).
            return "Reload(id=" + this.summaryId + ")";
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The instanceof test rejects null and every other type, so Reload(5) never equals
            // DeleteAgent(5) even though both hold 5.
            if (!(obj instanceof Reload)) {
                return false;
            }
            return this.summaryId == ((Reload) obj).summaryId;
        }

        @Override
        public final int hashCode() {
            // Long.hashCode keeps the hash in step with equals, because equal ids give equal
            // hashes.
            return Long.hashCode(this.summaryId);
        }
    }

    public static final class DeleteAgent extends NewLeadSummaryIntent {
        public final long agentId;

        public DeleteAgent(long agentId) {
            this.agentId = agentId;
        }

        @Override
        public final String toString() {
            return "DeleteAgent(id=" + this.agentId + ")";
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DeleteAgent)) {
                return false;
            }
            return this.agentId == ((DeleteAgent) obj).agentId;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(this.agentId);
        }
    }
}

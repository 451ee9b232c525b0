/*
 * Family of intents passed to the list view model's dispatch. Intents without data are singletons
 * exposed as INSTANCE. Those carrying data (next page, candidate id, list type) are value classes
 * whose equals and hashCode compare that one field, so two intents with the same value count as
 * equal.
 */
package com.welvotix.sequispro.android.erecruitment.list;

import com.welvotix.sequispro.android.lead.ToStringHelper;

public abstract class ListIntent {

    /**
     * Does not override equals, so a comparison only matches when both sides use INSTANCE.
     */
    public final static class init extends ListIntent {
        public static final ListIntent.init INSTANCE = new ListIntent.init();
    }

    /**
     * nextPage is stored as given with no range check, so zero or negative pages pass through
     * unchanged.
     */
    public final static class LoadMore extends ListIntent {
        public final int nextPage;

        public LoadMore(int nextPage) {
            this.nextPage = nextPage;
        }

        @Override
        public final String toString() {
            return ToStringHelper.appendAndBuild(new StringBuilder("LoadMore(nextPage="), nextPage, ")");
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ListIntent.LoadMore)) {
                return false;
            }
            ListIntent.LoadMore more = (ListIntent.LoadMore) o;
            // Two LoadMore intents for the same page are equal; for example, a second request for
            // page 3 matches the first one.
            return nextPage == more.nextPage;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(nextPage);
        }
    }

    public final static class SuccessShown extends ListIntent {
        public static final ListIntent.SuccessShown INSTANCE = new ListIntent.SuccessShown();
    }

    /**
     * ConfirmationClickListener builds this intent from a list position, so on that path id holds
     * the item's position in the list.
     */
    public final static class TakeCandidate extends ListIntent {
        public final int id;

        public TakeCandidate(int id) {
            this.id = id;
        }

        @Override
        public final String toString() {
            return ToStringHelper.appendAndBuild(new StringBuilder("TakeCandidate(id="), id, ")");
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ListIntent.TakeCandidate)) {
                return false;
            }
            ListIntent.TakeCandidate candidate = (ListIntent.TakeCandidate) o;
            return id == candidate.id;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(id);
        }
    }

    /**
     * Singleton without an equals override; compare it by using INSTANCE.
     */
    public final static class ClearCandidate extends ListIntent {
        public static final ListIntent.ClearCandidate INSTANCE = new ListIntent.ClearCandidate();
    }

    /**
     * hashCode calls type.hashCode(), so a null type makes hashCode throw NullPointerException,
     * while equals and toString accept null.
     */
    public final static class UpdateType extends ListIntent {
        public final Type type;

        public UpdateType(Type type) {
            this.type = type;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ListIntent.UpdateType)) {
                return false;
            }
            ListIntent.UpdateType other = (ListIntent.UpdateType) o;
            return type == other.type;
        }

        @Override
        public final int hashCode() {
            return type.hashCode();
        }

        @Override
        public final String toString() {
            return "UpdateType(type=" + type + ")";
        }
    }
}

/*
 * Models the three states of the four-box-plus detail data as subclasses of one abstract base: a
 * retry-after-error state, a loading state, and a state carrying the list of view params. The two
 * stateless variants are exposed as shared singletons. Only the data variant defines value
 * equality.
 */
package com.welvotix.sequispro.android.fourboxplus.detail;

import java.util.List;

import java.util.ArrayList;

public abstract class FourBoxPlusDetailDataState {

    public static final class ErrorRetry extends FourBoxPlusDetailDataState {
        /**
         * With no equals override, ErrorRetry and Loading compare by identity, so code should use
         * INSTANCE rather than creating new objects.
         */
        public static final ErrorRetry INSTANCE = new ErrorRetry();
    }

    public static final class Loading extends FourBoxPlusDetailDataState {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class ShowData extends FourBoxPlusDetailDataState {
        public final List<FourBoxPlusDetailViewParam> listFourBoxPlusDetailViewParam;

        public ShowData(List<FourBoxPlusDetailViewParam> listFourBoxPlusDetailViewParam) {
            this.listFourBoxPlusDetailViewParam = listFourBoxPlusDetailViewParam;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowData)) {
                return false;
            }
            ShowData showData = (ShowData) other;
            // Equality and hashCode both delegate to the list, so they need a non-null list. Two
            // ShowData holding equal lists in the same order are equal.
            return this.listFourBoxPlusDetailViewParam.equals(showData.listFourBoxPlusDetailViewParam);
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("ShowData(listFourBoxPlusDetailViewParam=");
            return sb2.append(this.listFourBoxPlusDetailViewParam).append(")").toString();
        }

        @Override
        public final int hashCode() {
            return this.listFourBoxPlusDetailViewParam.hashCode();
        }
    }
}

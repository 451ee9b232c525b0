package com.welvotix.sequispro.android.newmain.newteam;

/**
 * Intents the team screen sends to its view model. No case carries fields, so each is dispatched
 * as its shared instance.
 */
public abstract class NewTeamIntent {

    public static final class Init extends NewTeamIntent {
        /**
         * The shared instance is what callers dispatch. Because equals ignores identity, a second
         * instance would still compare equal.
         */
        public static final Init instance = new Init();

        /**
         * Any two Init objects are equal because the class has no state. The identity check only
         * short-cuts the common case. The other cases below follow the same rule.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Init)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed constant keeps hashCode consistent with equals: all instances are equal, so
            // all must hash alike.
            return 1755205456;
        }

        @Override
        public final String toString() {
            // Returns only the case name, with no fields to print.
            return "Init";
        }
    }

    public static final class OnClickErecruitmentMenu extends NewTeamIntent {
        public static final OnClickErecruitmentMenu instance = new OnClickErecruitmentMenu();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnClickErecruitmentMenu)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -772404001;
        }

        @Override
        public final String toString() {
            return "OnClickErecruitmentMenu";
        }
    }

    public static final class OnClickErecruitmentSeeAll extends NewTeamIntent {
        public static final OnClickErecruitmentSeeAll instance = new OnClickErecruitmentSeeAll();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnClickErecruitmentSeeAll)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 920557518;
        }

        @Override
        public final String toString() {
            return "OnClickErecruitmentSeeAll";
        }
    }

    public static final class OnClickQLearningMenu extends NewTeamIntent {
        public static final OnClickQLearningMenu instance = new OnClickQLearningMenu();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OnClickQLearningMenu)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1613090171;
        }

        @Override
        public final String toString() {
            return "OnClickQLearningMenu";
        }
    }

    public static final class RefreshErecruitmentList extends NewTeamIntent {
        public static final RefreshErecruitmentList instance = new RefreshErecruitmentList();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RefreshErecruitmentList)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1023573008;
        }

        @Override
        public final String toString() {
            return "RefreshErecruitmentList";
        }
    }

    public static final class ResetNextAction extends NewTeamIntent {
        public static final ResetNextAction instance = new ResetNextAction();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ResetNextAction)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 2068038520;
        }

        @Override
        public final String toString() {
            return "ResetNextAction";
        }
    }
}

/*
 * Immutable holder for the list fragment's one argument, showTaken. fromBundle reads it from a
 * Bundle, and equals and hashCode compare that flag alone.
 */
package com.welvotix.sequispro.android.erecruitment;

import com.welvotix.sequispro.android.aep.AepUtil;

public final class ErecruitmentListFragmentArgs {

    public static final Companion Companion = new Companion();

    public final boolean showTaken;

    public ErecruitmentListFragmentArgs(boolean showTaken) {
        this.showTaken = showTaken;
    }

    @Override
    public final String toString() {
        // Delegates to AepUtil with the class prefix, the flag and the closing parenthesis.
        return AepUtil.INSTANCE.appendAndBuild(new StringBuilder("ErecruitmentListFragmentArgs(showTaken="), this.showTaken, ")");
    }

    @Override
    public final int hashCode() {
        // Agrees with equals: args with the same flag hash alike, so only two hash values can
        // occur.
        return Boolean.hashCode(this.showTaken);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErecruitmentListFragmentArgs)) {
            return false;
        }
        if (this.showTaken != ((ErecruitmentListFragmentArgs) other).showTaken) {
            return false;
        }
        return true;
    }

    /** The list's arguments from its bundle: show_taken, false when absent. */
    public static ErecruitmentListFragmentArgs fromBundle(android.os.Bundle bundle) {
        return new ErecruitmentListFragmentArgs(bundle.getBoolean("show_taken", false));
    }

    /**
     * Empty holder; fromBundle is a static method on the outer class, not here.
     */
    public static final class Companion {

    }
}

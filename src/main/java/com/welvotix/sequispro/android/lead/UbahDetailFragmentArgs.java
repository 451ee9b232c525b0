/*
 * Immutable holder for the edit destination's integer lead id, read from the navigation Bundle.
 * Equality, hashing and toString depend only on leadId.
 */
package com.welvotix.sequispro.android.lead;

public final class UbahDetailFragmentArgs {
    public static final Companion Companion = new Companion();
    public final int leadId;

    public static final class Companion {
    }

    public UbahDetailFragmentArgs(int leadId) {
        this.leadId = leadId;
    }

    /** Reads the navigation argument "leadId" that ProfilDetailFragment's edit action gives the destination. */
    public static UbahDetailFragmentArgs fromBundle(android.os.Bundle bundle) {
        // The class loader is set before reading so unparcelling uses this app's classes.
        bundle.setClassLoader(UbahDetailFragmentArgs.class.getClassLoader());
        // A missing key is rejected here; otherwise getInt would return 0 and the screen would
        // edit a lead with id 0.
        if (!bundle.containsKey("leadId")) {
            throw new IllegalArgumentException("Required argument \"leadId\" is missing");
        }
        return new UbahDetailFragmentArgs(bundle.getInt("leadId"));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UbahDetailFragmentArgs(leadId=");
        return ToStringHelper.appendAndBuild(sb, this.leadId, ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UbahDetailFragmentArgs)) {
            return false;
        }
        UbahDetailFragmentArgs ubahDetailFragmentArgs = (UbahDetailFragmentArgs) other;
        return this.leadId == ubahDetailFragmentArgs.leadId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.leadId);
    }
}

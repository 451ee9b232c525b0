/*
 * Immutable holder for the profile detail destination's single integer argument, rebuilt from the
 * navigation Bundle. Equality, hashing and toString all use leadId alone.
 */
package com.welvotix.sequispro.android.lead;

public final class ProfilDetailFragmentArgs {
    public static final Companion Companion = new Companion();
    public final int leadId;

    public static final class Companion {
    }

    public ProfilDetailFragmentArgs(int leadId) {
        this.leadId = leadId;
    }

    /** Reads the navigation argument "leadId" that LeadActivity and the graph give the destination. */
    public static ProfilDetailFragmentArgs fromBundle(android.os.Bundle bundle) {
        // The class loader is set first so the Bundle unparcels its contents with this app's
        // classes.
        bundle.setClassLoader(ProfilDetailFragmentArgs.class.getClassLoader());
        // The explicit containsKey check matters because getInt silently returns 0 for a missing
        // key, which would look like a real lead id.
        if (!bundle.containsKey("leadId")) {
            throw new IllegalArgumentException("Required argument \"leadId\" is missing");
        }
        return new ProfilDetailFragmentArgs(bundle.getInt("leadId"));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ProfilDetailFragmentArgs(leadId=");
        return ToStringHelper.appendAndBuild(sb, this.leadId, ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfilDetailFragmentArgs)) {
            return false;
        }
        ProfilDetailFragmentArgs profilDetailFragmentArgs = (ProfilDetailFragmentArgs) other;
        return this.leadId == profilDetailFragmentArgs.leadId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.leadId);
    }
}

/*
 * Navigation directions out of the profile detail destination. The action object pairs the graph's
 * action id with a lead id and turns them into the argument Bundle that the navigation controller
 * passes on. Two actions with the same leadId are equal and hash alike.
 */
package com.welvotix.sequispro.android.lead;

import android.os.Bundle;

import com.welvotix.sequispro.android.R;

import androidx.navigation.NavDirections;

public final class ProfilDetailFragmentDirections {
    public static final Companion Companion = new Companion();

    /**
     * Built by the profile detail click handler for id 0 and passed to NavController.navigate.
     */
    public static final class ActionProfilDetailFragmentToUbahDetailFragment implements NavDirections {
        public final int leadId;

        public ActionProfilDetailFragmentToUbahDetailFragment(int leadId) {
            this.leadId = leadId;
        }

        @Override
        public final Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The "leadId" key must match the key that the edit destination's args class checks,
            // or its fromBundle throws IllegalArgumentException.
            bundle.putInt("leadId", this.leadId);
            return bundle;
        }

        @Override
        public final int getActionId() {
            // Resource id of the action declared in the navigation graph; navigate resolves the
            // target destination from it.
            return R.id.action_profilDetailFragment_to_ubahDetailFragment;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("ActionProfilDetailFragmentToUbahDetailFragment(leadId=");
            return ToStringHelper.appendAndBuild(sb, this.leadId, ")");
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActionProfilDetailFragmentToUbahDetailFragment)) {
                return false;
            }
            ActionProfilDetailFragmentToUbahDetailFragment actionProfilDetailFragmentToUbahDetailFragment = (ActionProfilDetailFragmentToUbahDetailFragment) other;
            return this.leadId == actionProfilDetailFragmentToUbahDetailFragment.leadId;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.leadId);
        }
    }

    public static final class Companion {
    }
}

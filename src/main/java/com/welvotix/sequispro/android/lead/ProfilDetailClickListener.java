/*
 * Click handler for the profile detail fragment's buttons, picked by integer id. Id 0 navigates to
 * the edit destination, passing the fragment's lead id as the action argument. Any other id
 * navigates back.
 */
package com.welvotix.sequispro.android.lead;

import android.view.View;

import androidx.fragment.app.Fragment;

import g9.FragmentNavigation;

import v3.NavController;

public final class ProfilDetailClickListener implements View.OnClickListener {
    // Selects which button of the fragment this listener handles.
    public final int id;
    public final ProfilDetailFragment fragment;

    public ProfilDetailClickListener(ProfilDetailFragment profilDetailFragment, int i) {
        this.id = i;
        this.fragment = profilDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                ProfilDetailFragment profilDetailFragment = this.fragment;
                NavController navController = FragmentNavigation.findNavController(profilDetailFragment);
                ProfilDetailFragmentDirections.Companion companion = ProfilDetailFragmentDirections.Companion;
                int leadId = profilDetailFragment.leadId;
                // The action puts leadId into a Bundle, and the edit destination reads it back
                // through its args class.
                navController.navigate(new ProfilDetailFragmentDirections.ActionProfilDetailFragmentToUbahDetailFragment(leadId));
                return;
            }
            default: {
                Fragment fragment = this.fragment;
                // Close the activity when there is nothing left to go back to.
                if (!FragmentNavigation.findNavController(fragment).popBackStack()) {
                    fragment.requireActivity().finish();
                }
                return;
            }
        }
    }
}

/*
 * Click handler for the edit-detail fragment's buttons, picked by integer id. Ids 0 and 1 both
 * navigate back. Any other id submits the edit by sending the view model a Submit intent built
 * from the fragment's lead id and its current state's loaded detail and edited fields.
 */
package com.welvotix.sequispro.android.lead;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvotix.sequispro.android.lead.ubahDetail.DetailEditIntent;
import com.welvotix.sequispro.android.lead.ubahDetail.EditDetailState;

import g9.FragmentNavigation;

public final class UbahDetailClickListener implements View.OnClickListener {
    // Selects which button of the fragment this listener handles.
    public final int id;
    public final UbahDetailFragment fragment;

    public UbahDetailClickListener(UbahDetailFragment ubahDetailFragment, int i) {
        this.id = i;
        this.fragment = ubahDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                Fragment fragment = this.fragment;
                // popBackStack returns false when nothing was popped; the activity is then
                // finished so the button still leaves the screen.
                if (!FragmentNavigation.findNavController(fragment).popBackStack()) {
                    fragment.requireActivity().finish();
                }
                return;
            }
            case 1: {
                Fragment fragment = this.fragment;
                if (!FragmentNavigation.findNavController(fragment).popBackStack()) {
                    fragment.requireActivity().finish();
                }
                return;
            }
            default: {
                UbahDetailFragment ubahDetailFragment = this.fragment;
                EditDetailState state = ubahDetailFragment.state;
                // With no state loaded yet the click does nothing, so a submit pressed before data
                // arrives is dropped.
                if (state != null) {
                    ubahDetailFragment.getViewModel().dispatch(new DetailEditIntent.Submit(ubahDetailFragment.leadId, state.leadDetail, state.editedFields));
                }
                return;
            }
        }
    }
}

/*
 * Click handler shared by the address and personal-data edit screens. The fragment's type must
 * match the variant, since each branch casts it.
 */
package com.welvotix.sequispro.android.lead.ubahDetail;

import android.content.Intent;
import android.view.View;

import com.welvotix.sequispro.android.SearchLocationActivity;
import com.welvotix.sequispro.android.core.base.BaseFragment;

// Variants 0-2 open the location search for an address; any other variant starts the birthday picker.
public final class EditAlamatClickListener implements View.OnClickListener {

    public final int variant;
    public final BaseFragment fragment;

    public EditAlamatClickListener(BaseFragment fragment, int variant) {
        super();
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each address variant launches through its own launcher, so the search result returns to
        // the launcher for that address; variant 1, for example, uses secondLauncher.
        switch(this.variant){
            case 0:
                ((EditAlamatFragment)fragment).firstLauncher.launch(new Intent(((EditAlamatFragment)fragment).requireContext(), SearchLocationActivity.class));
                break;
            case 1:
                ((EditAlamatFragment)fragment).secondLauncher.launch(new Intent(((EditAlamatFragment) fragment).requireContext(), SearchLocationActivity.class));
                break;
            case 2:
                ((EditAlamatFragment)fragment).thirdLauncher.launch(new Intent(((EditAlamatFragment) fragment).requireContext(), SearchLocationActivity.class));
                break;
            // Any variant above 2, or any negative one, casts to EditDataDiriFragment; passing an
            // EditAlamatFragment here throws ClassCastException.
            default:
                ((EditDataDiriFragment)fragment).showBirthdayPicker();
                break;
        }
    }

}

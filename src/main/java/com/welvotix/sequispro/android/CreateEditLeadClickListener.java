/*
 * Handles clicks for two buttons of CreateEditLeadActivity, with the kind deciding the action.
 * Kind 0 sends a ClickSave intent to the activity's view model, carrying the lead id and the
 * current field values. Any other kind finishes the activity.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.server.contract.LeadContract;
import com.welvotix.sequispro.android.lead.createedit.CreateEditLeadBundleData;
import com.welvotix.sequispro.android.lead.createedit.CreateEditLeadIntent;
import com.welvotix.sequispro.android.lead.createedit.CreateEditLeadViewModel;

import java.util.List;


public final class CreateEditLeadClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The activity is read on every click, so the view model, bundle data and field values are
     * fetched fresh each time rather than when the listener is built.
     */
    public final CreateEditLeadActivity activity;

    public CreateEditLeadClickListener(CreateEditLeadActivity createEditLeadActivity, int kind) {
        this.kind = kind;
        this.activity = createEditLeadActivity;
    }

    @Override
    public final void onClick(View view) {
        Long id;
        CreateEditLeadActivity createEditLeadActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int requestCode = CreateEditLeadActivity.requestCode;
                CreateEditLeadViewModel createEditLeadViewModel = createEditLeadActivity.getViewModel();
                CreateEditLeadBundleData bundleData = createEditLeadActivity.getBundleData();
                LeadContract leadContract;
                // The id is null when either the bundle data or its lead contract is null; the
                // contract is fetched only after the bundle is known to be non-null.
                if (bundleData != null && (leadContract = bundleData.getLeadContract()) != null) {
                    id = leadContract.getId();
                } else {
                    id = null;
                }
                List list = createEditLeadActivity.getFieldValues();
                // The save runs even with a null id, so the view model receives ClickSave(null,
                // values) whenever no contract is present.
                createEditLeadViewModel.dispatch(new CreateEditLeadIntent.ClickSave(id, list));
                return;
            }
            // Any kind other than 0, such as 1, closes the screen without dispatching anything.
            default: {
                int requestCode = CreateEditLeadActivity.requestCode;
                createEditLeadActivity.finish();
                return;
            }
        }
    }
}

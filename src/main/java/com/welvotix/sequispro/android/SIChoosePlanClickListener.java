/*
 * Handles two clicks of SIChoosePlanActivity by sending an intent to its view model, chosen by
 * kind. Kind 0 sends Reload with the activity's form data. Any other kind sends ClickNext with the
 * form data and the plan response. Both values are read from the activity when the click happens,
 * not when the listener is built.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.SIFormData;
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse;
import com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanIntent;
import com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanViewModel;

public final class SIChoosePlanClickListener implements View.OnClickListener {
    public final int kind;
    public final SIChoosePlanActivity activity;

    public SIChoosePlanClickListener(SIChoosePlanActivity sIChoosePlanActivity, int kind) {
        this.kind = kind;
        this.activity = sIChoosePlanActivity;
    }

    @Override
    public final void onClick(View view) {
        SIChoosePlanActivity sIChoosePlanActivity = this.activity;
        switch (this.kind) {
            // Reload carries only the form data; no plan response is passed, even if one is
            // present.
            case 0: {
                int requestCode = SIChoosePlanActivity.REQUEST_CODE;
                SIChoosePlanViewModel viewModel = sIChoosePlanActivity.getViewModel();
                SIFormData formData = sIChoosePlanActivity.getFormData();
                viewModel.dispatch(new SIChoosePlanIntent.Reload(formData));
                return;
            }
            // Any kind other than 0, such as 1, moves to the next step.
            default: {
                int requestCode = SIChoosePlanActivity.REQUEST_CODE;
                SIChoosePlanViewModel viewModel = sIChoosePlanActivity.getViewModel();
                SIPlanResponse planResponse = sIChoosePlanActivity.getPlanResponse();
                SIFormData formData = sIChoosePlanActivity.getFormData();
                // The plan response is sent exactly as the activity holds it at click time, and
                // this listener does not check it for null first.
                viewModel.dispatch(new SIChoosePlanIntent.ClickNext(formData, planResponse));
                return;
            }
        }
    }
}

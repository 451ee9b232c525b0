/*
 * Handles clicks on the insured work form by type: 0 closes the activity, 1 sends ClickSave with
 * the current fieldParams, and any other value sends Init. Both intents carry esubSofi and
 * formType and go to the value behind the activity's viewModel field.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork.EsubSOFIInsuredWorkIntent;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork.EsubSOFIInsuredWorkViewModel;

public final class EsubSOFIInsuredWorkClickListener implements View.OnClickListener {
    public final int type;
    public final EsubSOFIInsuredWorkActivity activity;

    public EsubSOFIInsuredWorkClickListener(EsubSOFIInsuredWorkActivity esubSOFIInsuredWorkActivity, int i) {
        this.type = i;
        this.activity = esubSOFIInsuredWorkActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EsubSOFIInsuredWorkActivity esubSOFIInsuredWorkActivity = this.activity;
        switch (this.type) {
            case 0:
                esubSOFIInsuredWorkActivity.finish();
                return;
            // Only the value 1 saves; unlike the self-data listener, values of 2 and up fall to
            // the Init branch instead of saving.
            case 1:
                EsubSOFI esubSOFI = esubSOFIInsuredWorkActivity.esubSofi;
                // Both esubSofi and formType must be non-null; otherwise the click is dropped with
                // no feedback.
                if (esubSOFI != null) {
                    EsubSOFIInsuredFormType esubSOFIInsuredFormType = esubSOFIInsuredWorkActivity.formType;
                    if (esubSOFIInsuredFormType != null) {
                        ((EsubSOFIInsuredWorkViewModel) ((R8.f_2) esubSOFIInsuredWorkActivity.viewModel).getValue()).handleIntent(new EsubSOFIInsuredWorkIntent.ClickSave(esubSOFI, esubSOFIInsuredFormType, esubSOFIInsuredWorkActivity.fieldParams));
                        return;
                    }
                    return;
                }
                return;
            default:
                EsubSOFI esubSOFI2 = esubSOFIInsuredWorkActivity.esubSofi;
                if (esubSOFI2 != null) {
                    EsubSOFIInsuredFormType esubSOFIInsuredFormType2 = esubSOFIInsuredWorkActivity.formType;
                    if (esubSOFIInsuredFormType2 != null) {
                        ((EsubSOFIInsuredWorkViewModel) ((R8.f_2) esubSOFIInsuredWorkActivity.viewModel).getValue()).handleIntent(new EsubSOFIInsuredWorkIntent.Init(esubSOFI2, esubSOFIInsuredFormType2));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

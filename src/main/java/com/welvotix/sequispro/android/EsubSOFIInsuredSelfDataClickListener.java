/*
 * Handles clicks on the insured self-data form: type 0 closes the activity, and any other type
 * sends a ClickSave intent through getViewModel().handleIntent. Saving requires both esubSofi and
 * formType to be set; if either is null, the click is ignored.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata.EsubSOFIInsuredSelfDataIntent;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata.EsubSOFIInsuredSelfDataViewModel;

public final class EsubSOFIInsuredSelfDataClickListener implements View.OnClickListener {
    public final int type;
    public final EsubSOFIInsuredSelfDataActivity activity;

    public EsubSOFIInsuredSelfDataClickListener(EsubSOFIInsuredSelfDataActivity esubSOFIInsuredSelfDataActivity, int type) {
        this.type = type;
        this.activity = esubSOFIInsuredSelfDataActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EsubSOFIInsuredSelfDataActivity esubSOFIInsuredSelfDataActivity = this.activity;
        switch (this.type) {
            case 0:
                // finish() ends the activity without sending any intent, so the field values are
                // not passed on.
                esubSOFIInsuredSelfDataActivity.finish();
                return;
            default:
                EsubSOFI esubSOFI = esubSOFIInsuredSelfDataActivity.esubSofi;
                if (esubSOFI != null) {
                    EsubSOFIInsuredFormType esubSOFIInsuredFormType = esubSOFIInsuredSelfDataActivity.formType;
                    if (esubSOFIInsuredFormType != null) {
                        // fieldParams is not checked for null and goes into ClickSave as the
                        // activity holds it, next to the checked esubSofi and formType.
                        esubSOFIInsuredSelfDataActivity.getViewModel().handleIntent(new EsubSOFIInsuredSelfDataIntent.ClickSave(esubSOFI, esubSOFIInsuredFormType, esubSOFIInsuredSelfDataActivity.fieldParams));
                    }
                }
                return;
        }
    }
}

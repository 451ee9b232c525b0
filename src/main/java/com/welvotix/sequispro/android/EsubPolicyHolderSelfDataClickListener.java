/*
 * Serves two click actions of the policy-holder self-data screen, chosen by the caseId given at
 * construction. A click either finishes the activity or hands a ClickSave intent to the view
 * model's handleIntent. The save reads esub and fieldValues from the activity at click time and is
 * skipped while esub is null.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata.EsubPolicyHolderSelfDataIntent;
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata.EsubPolicyHolderSelfDataViewModel;

public final class EsubPolicyHolderSelfDataClickListener implements View.OnClickListener {
    public final int caseId;
    public final EsubPolicyHolderSelfDataActivity activity;

    public EsubPolicyHolderSelfDataClickListener(EsubPolicyHolderSelfDataActivity esubPolicyHolderSelfDataActivity, int caseId) {
        this.caseId = caseId;
        this.activity = esubPolicyHolderSelfDataActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseId = this.caseId;
        EsubPolicyHolderSelfDataActivity esubPolicyHolderSelfDataActivity = this.activity;
        // caseId 0 closes the screen. Any other value, such as 1, attempts a save.
        switch (caseId) {
            case 0:
                int defaultIndex = EsubPolicyHolderSelfDataActivity.DEFAULT_INDEX;
                esubPolicyHolderSelfDataActivity.finish();
                return;
            default:
                Esub esub = esubPolicyHolderSelfDataActivity.esub;
                // With no esub yet, the click returns without building an intent.
                if (esub != null) {
                    // ClickSave takes fieldValues first and the non-null esub second.
                    esubPolicyHolderSelfDataActivity.getViewModel().handleIntent(new EsubPolicyHolderSelfDataIntent.ClickSave(esubPolicyHolderSelfDataActivity.fieldValues, esub));
                    return;
                }
                return;
        }
    }
}

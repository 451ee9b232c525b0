/*
 * Serves two click actions of the policy-holder bank screen, picked by the caseId given at
 * construction: closing the activity, or passing a ClickSave intent to the view model's
 * handleIntent. The save path reads esub and fields from the activity on each click.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank.EsubPolicyHolderBankIntent;
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank.EsubPolicyHolderBankViewModel;

public final class EsubPolicyHolderBankClickListener implements View.OnClickListener {
    public final int caseId;
    public final EsubPolicyHolderBankActivity activity;

    public EsubPolicyHolderBankClickListener(EsubPolicyHolderBankActivity esubPolicyHolderBankActivity, int caseId) {
        this.caseId = caseId;
        this.activity = esubPolicyHolderBankActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseId = this.caseId;
        EsubPolicyHolderBankActivity esubPolicyHolderBankActivity = this.activity;
        // caseId 0 closes the screen. Any other value, such as 1, saves.
        switch (caseId) {
            case 0:
                int defaultCode = EsubPolicyHolderBankActivity.defaultCode;
                esubPolicyHolderBankActivity.finish();
                return;
            default:
                Esub esub = esubPolicyHolderBankActivity.esub;
                // Nothing is handed to the view model while esub is null, so an early click has no
                // effect.
                if (esub != null) {
                    // ClickSave takes the bank fields first and the non-null esub second.
                    esubPolicyHolderBankActivity.getViewModel().handleIntent(new EsubPolicyHolderBankIntent.ClickSave(esubPolicyHolderBankActivity.fields, esub));
                    return;
                }
                return;
        }
    }
}

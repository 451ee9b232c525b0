/*
 * Serves three click actions of the policy-holder address screen, selected by the caseId fixed at
 * construction. A click either closes the activity or hands an intent to the view model through
 * handleIntent. The save and init paths read the activity's esub on each click and do nothing
 * while it is null. That keeps intents from being built without an entity.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress.EsubPolicyHolderAddressIntent;
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress.EsubPolicyHolderAddressViewModel;

public final class EsubPolicyHolderAddressClickListener implements View.OnClickListener {
    public final int caseId;
    public final EsubPolicyHolderAddressActivity activity;

    public EsubPolicyHolderAddressClickListener(EsubPolicyHolderAddressActivity esubPolicyHolderAddressActivity, int caseId) {
        this.caseId = caseId;
        this.activity = esubPolicyHolderAddressActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseId = this.caseId;
        EsubPolicyHolderAddressActivity esubPolicyHolderAddressActivity = this.activity;
        // caseId 0 finishes the activity and 1 saves the address fields. Any other value, for
        // example 2, sends an Init intent.
        switch (caseId) {
            case 0: {
                int defaultCode = EsubPolicyHolderAddressActivity.defaultCode;
                esubPolicyHolderAddressActivity.finish();
                return;
            }
            case 1: {
                Esub esub = esubPolicyHolderAddressActivity.esub;
                // A null esub turns the save click into a no-op.
                if (esub != null) {
                    // ClickSave receives the activity's fields as they are at click time, followed
                    // by the non-null esub.
                    esubPolicyHolderAddressActivity.getViewModel().handleIntent(new EsubPolicyHolderAddressIntent.ClickSave(esubPolicyHolderAddressActivity.fields, esub));
                    return;
                }
                return;
            }
            default: {
                int defaultCode = EsubPolicyHolderAddressActivity.defaultCode;
                Esub esub = esubPolicyHolderAddressActivity.esub;
                // Init needs only esub and is skipped while esub is null, matching the save
                // branch.
                if (esub != null) {
                    esubPolicyHolderAddressActivity.getViewModel().handleIntent(new EsubPolicyHolderAddressIntent.Init(esub));
                    return;
                }
                return;
            }
        }
    }
}

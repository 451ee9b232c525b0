/*
 * Serves three click actions of the policy-holder "other" screen, selected by the caseId fixed at
 * construction. A click closes the activity, saves through a ClickSave intent, or reinitialises
 * through an Init intent. Both intents go to the view model's handleIntent. Both are skipped while
 * the activity's esub is null.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderother.EsubPolicyHolderOtherIntent;
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderother.EsubPolicyHolderOtherViewModel;

public final class EsubPolicyHolderOtherClickListener implements View.OnClickListener {
    public final int caseId;
    public final EsubPolicyHolderOtherActivity activity;

    public EsubPolicyHolderOtherClickListener(EsubPolicyHolderOtherActivity esubPolicyHolderOtherActivity, int caseId) {
        this.caseId = caseId;
        this.activity = esubPolicyHolderOtherActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseId = this.caseId;
        EsubPolicyHolderOtherActivity esubPolicyHolderOtherActivity = this.activity;
        // caseId 0 closes the screen and 1 saves. Any other value, for example 2, dispatches Init.
        switch (caseId) {
            case 0: {
                int requestCode = EsubPolicyHolderOtherActivity.requestCode;
                esubPolicyHolderOtherActivity.finish();
                return;
            }
            case 1: {
                Esub esub = esubPolicyHolderOtherActivity.esub;
                // A null esub ends the click without handing any intent to the view model.
                if (esub != null) {
                    // ClickSave takes esub first and fieldStates second, the reverse of the
                    // policy-holder address and bank saves. fieldStates is read at click time.
                    esubPolicyHolderOtherActivity.getViewModel().handleIntent(new EsubPolicyHolderOtherIntent.ClickSave(esub, esubPolicyHolderOtherActivity.fieldStates));
                    return;
                }
                return;
            }
            default: {
                int requestCode = EsubPolicyHolderOtherActivity.requestCode;
                Esub esub = esubPolicyHolderOtherActivity.esub;
                // Init is built from esub alone and, like the save, is skipped while esub is null.
                if (esub != null) {
                    esubPolicyHolderOtherActivity.getViewModel().handleIntent(new EsubPolicyHolderOtherIntent.Init(esub));
                    return;
                }
                return;
            }
        }
    }
}

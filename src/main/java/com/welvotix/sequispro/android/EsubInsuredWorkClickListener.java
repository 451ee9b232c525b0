/*
 * Handles clicks on the insured-work screen: kind 0 closes the activity, kind 1 sends an Init
 * intent with the activity's Esub, and any other kind sends a ClickSave intent with the activity's
 * fields and that Esub.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork.EsubInsuredWorkIntent;
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork.EsubInsuredWorkViewModel;

public final class EsubInsuredWorkClickListener implements View.OnClickListener {
    // Selects which action onClick() performs.
    public final int kind;
    public final EsubInsuredWorkActivity activity;

    public EsubInsuredWorkClickListener(EsubInsuredWorkActivity esubInsuredWorkActivity, int kind) {
        this.kind = kind;
        this.activity = esubInsuredWorkActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int initialIndex = EsubInsuredWorkActivity.initialIndex;
                this.activity.finish();
                break;
            // The mapping differs from the insured-address listener, where 1 means save; here 1
            // means Init and save sits in the default branch, so kind values do not carry over
            // between the two listeners.
            case 1:
                int initialIndex2 = EsubInsuredWorkActivity.initialIndex;
                EsubInsuredWorkActivity esubInsuredWorkActivity = this.activity;
                Esub esub = esubInsuredWorkActivity.esub;
                // Without an Esub no intent is sent; the save branch below has the same guard.
                if (esub != null) {
                    esubInsuredWorkActivity.getViewModel().sendIntent(new EsubInsuredWorkIntent.Init(esub));
                    break;
                }
                break;
            default:
                EsubInsuredWorkActivity esubInsuredWorkActivity2 = this.activity;
                Esub esub2 = esubInsuredWorkActivity2.esub;
                if (esub2 != null) {
                    esubInsuredWorkActivity2.getViewModel().sendIntent(new EsubInsuredWorkIntent.ClickSave(esubInsuredWorkActivity2.fields, esub2));
                    break;
                }
                break;
        }
    }
}

/*
 * Handles clicks on the insured self-data screen: kind 0 closes the activity, and any other kind
 * sends the view model a ClickSave intent carrying the activity's field params and its Esub.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata.EsubInsuredSelfDataIntent;

public final class EsubInsuredSelfDataClickListener implements View.OnClickListener {
    // Selects which action onClick() performs.
    public final int kind;
    public final EsubInsuredSelfDataActivity activity;

    public EsubInsuredSelfDataClickListener(EsubInsuredSelfDataActivity esubInsuredSelfDataActivity, int kind) {
        this.kind = kind;
        this.activity = esubInsuredSelfDataActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int defaultIndex = EsubInsuredSelfDataActivity.DEFAULT_INDEX;
                this.activity.finish();
                break;
            default:
                EsubInsuredSelfDataActivity esubInsuredSelfDataActivity = this.activity;
                Esub esub = esubInsuredSelfDataActivity.esub;
                // A null Esub turns the save click into a no-op; the field params are read from
                // the activity when the click happens, not when the listener is built.
                if (esub != null) {
                    esubInsuredSelfDataActivity.getViewModel().sendIntent(new EsubInsuredSelfDataIntent.ClickSave(esubInsuredSelfDataActivity.fieldParams, esub));
                    break;
                }
                break;
        }
    }
}

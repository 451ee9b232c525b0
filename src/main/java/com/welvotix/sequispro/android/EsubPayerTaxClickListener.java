/*
 * Serves two click actions of the payer tax screen, chosen by caseId at construction: finishing
 * the activity, or dispatching a ClickSave intent to its view model. The save path reads esub and
 * fields from the activity on each click, so it always uses their latest values.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayertax.EsubPayerTaxIntent;
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayertax.EsubPayerTaxViewModel;

public final class EsubPayerTaxClickListener implements View.OnClickListener {
    public final int caseId;
    public final EsubPayerTaxActivity activity;

    public EsubPayerTaxClickListener(EsubPayerTaxActivity esubPayerTaxActivity, int caseId) {
        this.caseId = caseId;
        this.activity = esubPayerTaxActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseId = this.caseId;
        EsubPayerTaxActivity esubPayerTaxActivity = this.activity;
        // caseId 0 closes the screen. Every other value, for example 1, goes to the save branch.
        switch (caseId) {
            case 0:
                int defaultIndex = EsubPayerTaxActivity.defaultIndex;
                esubPayerTaxActivity.finish();
                return;
            default:
                Esub esub = esubPayerTaxActivity.esub;
                // A null esub makes the click a no-op, so ClickSave is only built once the
                // activity has an esub.
                if (esub != null) {
                    // ClickSave takes the activity's fields first and the non-null esub second.
                    esubPayerTaxActivity.getViewModel().dispatch(new EsubPayerTaxIntent.ClickSave(esubPayerTaxActivity.fields, esub));
                    return;
                }
                return;
        }
    }
}

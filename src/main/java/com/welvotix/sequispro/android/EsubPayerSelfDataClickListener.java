/*
 * Serves two click actions of the payer self-data screen, selected by the caseId given at
 * construction: closing the activity, or dispatching a save intent to its view model. Saving reads
 * the activity's esub and fieldParams at the moment of the click, not when the listener was built.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata.EsubPayerSelfDataIntent;

public final class EsubPayerSelfDataClickListener implements View.OnClickListener {
    public final int caseId;
    public final EsubPayerSelfDataActivity activity;

    public EsubPayerSelfDataClickListener(EsubPayerSelfDataActivity esubPayerSelfDataActivity, int caseId) {
        this.caseId = caseId;
        this.activity = esubPayerSelfDataActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseId = this.caseId;
        EsubPayerSelfDataActivity esubPayerSelfDataActivity = this.activity;
        // caseId 0 closes the screen. Any other value, such as 1, attempts a save.
        switch (caseId) {
            case 0:
                int initialCode = EsubPayerSelfDataActivity.initialCode;
                esubPayerSelfDataActivity.finish();
                return;
            default:
                Esub esub = esubPayerSelfDataActivity.esub;
                // While esub is still null the click does nothing, so no save intent reaches the
                // view model before the entity is set on the activity.
                if (esub != null) {
                    // fieldParams is passed as the activity holds it at click time, together with
                    // the non-null esub.
                    esubPayerSelfDataActivity.getViewModel().dispatch(new EsubPayerSelfDataIntent.ClickSave(esubPayerSelfDataActivity.fieldParams, esub));
                    return;
                }
                return;
        }
    }
}

/*
 * Serves three click actions of the payer work screen, chosen by the caseId given at construction.
 * The actions are closing the activity, dispatching a ClickSave intent, and dispatching an Init
 * intent built from the activity's esub. The two intent paths both read esub at click time and
 * skip the dispatch while it is null.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork.EsubPayerWorkIntent;
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork.EsubPayerWorkViewModel;

public final class EsubPayerWorkClickListener implements View.OnClickListener {
    public final int caseId;
    public final EsubPayerWorkActivity activity;

    public EsubPayerWorkClickListener(EsubPayerWorkActivity esubPayerWorkActivity, int caseId) {
        this.caseId = caseId;
        this.activity = esubPayerWorkActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseId = this.caseId;
        EsubPayerWorkActivity esubPayerWorkActivity = this.activity;
        // caseId 0 closes the screen and 1 saves. Any other value, such as 2, dispatches Init.
        switch (caseId) {
            case 0: {
                int defaultIndex = EsubPayerWorkActivity.defaultIndex;
                esubPayerWorkActivity.finish();
                return;
            }
            case 1: {
                Esub esub = esubPayerWorkActivity.esub;
                // A null esub ends the click without dispatching, so a save cannot be sent before
                // the entity exists.
                if (esub != null) {
                    // Here ClickSave takes esub first and fields second. This is the reverse of
                    // the argument order used by the payer tax and self-data saves.
                    esubPayerWorkActivity.getViewModel().dispatch(new EsubPayerWorkIntent.ClickSave(esub, esubPayerWorkActivity.fields));
                    return;
                }
                return;
            }
            default: {
                int defaultIndex = EsubPayerWorkActivity.defaultIndex;
                Esub esub = esubPayerWorkActivity.esub;
                // Init is dispatched with only esub and is likewise skipped while esub is null.
                if (esub != null) {
                    esubPayerWorkActivity.getViewModel().dispatch(new EsubPayerWorkIntent.Init(esub));
                    return;
                }
                return;
            }
        }
    }
}

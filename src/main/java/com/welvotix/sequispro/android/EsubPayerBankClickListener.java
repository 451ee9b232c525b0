/*
 * Handles the two clicks of EsubPayerBankActivity, chosen by kind. Kind 0 finishes the activity.
 * Any other kind sends ClickSave with the activity's esub and fields to its view model, but only
 * when esub is non-null.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerbank.EsubPayerBankIntent;
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerbank.EsubPayerBankViewModel;

import kotlin.Lazy;

public final class EsubPayerBankClickListener implements View.OnClickListener {
    public final int kind;
    public final EsubPayerBankActivity activity;

    public EsubPayerBankClickListener(EsubPayerBankActivity esubPayerBankActivity, int kind) {
        this.kind = kind;
        this.activity = esubPayerBankActivity;
    }

    @Override
    public final void onClick(View view) {
        EsubPayerBankActivity esubPayerBankActivity = this.activity;
        switch (this.kind) {
            case 0:
                int defaultIndex = EsubPayerBankActivity.DEFAULT_INDEX;
                esubPayerBankActivity.finish();
                return;
            default:
                // The esub is read when the click happens; while it is null the click is silently
                // ignored.
                Esub esub = esubPayerBankActivity.esub;
                if (esub != null) {
                    // The fields list is passed as it stands at click time, together with the same
                    // esub that passed the null check.
                    esubPayerBankActivity.getViewModel().dispatch(new EsubPayerBankIntent.ClickSave(esub, esubPayerBankActivity.fields));
                    return;
                }
                return;
        }
    }
}

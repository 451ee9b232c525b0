/*
 * Handles the two clicks of EsubPayerPaymentActivity, chosen by kind. Kind 0 finishes the
 * activity. Any other kind sends ClickSave with the activity's esub and listFieldViewParam to its
 * view model, skipping the send while esub is null.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment.EsubPayerPaymentIntent;

public final class EsubPayerPaymentClickListener implements View.OnClickListener {
    public final int kind;
    public final EsubPayerPaymentActivity activity;

    public EsubPayerPaymentClickListener(EsubPayerPaymentActivity esubPayerPaymentActivity, int kind) {
        this.kind = kind;
        this.activity = esubPayerPaymentActivity;
    }

    @Override
    public final void onClick(View view) {
        EsubPayerPaymentActivity esubPayerPaymentActivity = this.activity;
        switch (this.kind) {
            case 0:
                int requestCode = EsubPayerPaymentActivity.REQUEST_CODE;
                esubPayerPaymentActivity.finish();
                return;
            default:
                // Read at click time; a null esub makes the click do nothing.
                Esub esub = esubPayerPaymentActivity.esub;
                if (esub != null) {
                    // The third ClickSave argument is always true for clicks from this listener.
                    esubPayerPaymentActivity.getViewModel().dispatch(new EsubPayerPaymentIntent.ClickSave(esub, esubPayerPaymentActivity.listFieldViewParam, true));
                    return;
                }
                return;
        }
    }
}

/*
 * Handles clicks for three controls of EsubPayerAddressActivity, chosen by kind. Kind 0 finishes
 * the activity. Kind 1 sends ClickSave with the activity's esub and its fieldViewParams, and any
 * other kind sends Init with the esub. Both sends are skipped when the activity's esub is null.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress.EsubPayerAddressIntent;
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress.EsubPayerAddressViewModel;

import kotlin.Lazy;

public final class EsubPayerAddressClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The esub and fieldViewParams fields are read from the activity at click time, so they
     * reflect the values current when the click happens.
     */
    public final EsubPayerAddressActivity activity;

    public EsubPayerAddressClickListener(EsubPayerAddressActivity esubPayerAddressActivity, int kind) {
        this.kind = kind;
        this.activity = esubPayerAddressActivity;
    }

    @Override
    public final void onClick(View view) {
        EsubPayerAddressActivity esubPayerAddressActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int requestCode = EsubPayerAddressActivity.REQUEST_CODE;
                esubPayerAddressActivity.finish();
                return;
            }
            case 1: {
                Esub esub = esubPayerAddressActivity.esub;
                // With no esub loaded, the save click does nothing at all, and no intent reaches
                // the view model.
                if (esub != null) {
                    esubPayerAddressActivity.getViewModel().dispatch(new EsubPayerAddressIntent.ClickSave(esub, esubPayerAddressActivity.fieldViewParams));
                    return;
                }
                return;
            }
            // Any kind other than 0 or 1, such as 2, dispatches Init for the current esub, and it
            // too is skipped when esub is null.
            default: {
                int requestCode = EsubPayerAddressActivity.REQUEST_CODE;
                Esub esub = esubPayerAddressActivity.esub;
                if (esub != null) {
                    esubPayerAddressActivity.getViewModel().dispatch(new EsubPayerAddressIntent.Init(esub));
                    return;
                }
                return;
            }
        }
    }
}

/*
 * Handles clicks on the insured-address screen in three ways: kind 0 closes the activity, kind 1
 * sends a ClickSave intent with the activity's fields and its Esub, and any other kind sends an
 * Init intent with the Esub alone.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress.EsubInsuredAddressIntent;
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress.EsubInsuredAddressViewModel;

public final class EsubInsuredAddressClickListener implements View.OnClickListener {
    // Selects which action onClick() performs.
    public final int kind;
    public final EsubInsuredAddressActivity activity;

    public EsubInsuredAddressClickListener(EsubInsuredAddressActivity esubInsuredAddressActivity, int kind) {
        this.kind = kind;
        this.activity = esubInsuredAddressActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int requestCode = EsubInsuredAddressActivity.requestCode;
                this.activity.finish();
                break;
            case 1:
                EsubInsuredAddressActivity esubInsuredAddressActivity = this.activity;
                Esub esub = esubInsuredAddressActivity.esub;
                // With no Esub loaded, no intent is sent, so the click does nothing until the
                // activity has set esub.
                if (esub != null) {
                    esubInsuredAddressActivity.getViewModel().sendIntent(new EsubInsuredAddressIntent.ClickSave(esubInsuredAddressActivity.fields, esub));
                    break;
                }
                break;
            // Reached by every kind except 0 and 1, for example 2 or -1; Init carries only the
            // Esub, so the current field values are not sent.
            default:
                int requestCode2 = EsubInsuredAddressActivity.requestCode;
                EsubInsuredAddressActivity esubInsuredAddressActivity2 = this.activity;
                Esub esub2 = esubInsuredAddressActivity2.esub;
                if (esub2 != null) {
                    esubInsuredAddressActivity2.getViewModel().sendIntent(new EsubInsuredAddressIntent.Init(esub2));
                    break;
                }
                break;
        }
    }
}

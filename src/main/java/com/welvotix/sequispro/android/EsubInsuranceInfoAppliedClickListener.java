/*
 * Handles a click on the applied-insurance create/edit screen. Action 0 closes the activity. Any
 * other action asks the view model to save, and only when the parcel data, its currency and its
 * view param are all present.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.Currency;
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoAppliedViewParam;
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit.EsubInsuranceInfoAppliedCreateEditIntent;
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit.EsubInsuranceInfoAppliedCreateEditParcelData;
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit.EsubInsuranceInfoAppliedCreateEditViewModel;


/**
 * Click listener that either closes the screen or saves the applied insurance.
 */
public final class EsubInsuranceInfoAppliedClickListener implements View.OnClickListener {
    /**
     * 0 means close; every other value means save.
     */
    public final int action;
    public final EsubInsuranceInfoAppliedCreateEditActivity activity;

    public EsubInsuranceInfoAppliedClickListener(EsubInsuranceInfoAppliedCreateEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EsubInsuranceInfoAppliedCreateEditActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            default:
                // Each of the three null checks below ends the click silently. No intent is sent
                // and no message is shown.
                EsubInsuranceInfoAppliedCreateEditParcelData value = activity.getParcelData();
                if (value != null) {
                    Currency currency = value.getCurrency();
                    if (currency != null) {
                        EsubInsuranceInfoAppliedViewParam value2 = value.getViewParam();
                        if (value2 != null) {
                            // The save intent bundles the currency, the view param and the
                            // activity's current items. These items are read at click time, not
                            // when the listener was built.
                            activity.getViewModel().sendIntent(new EsubInsuranceInfoAppliedCreateEditIntent.ClickSave(currency, value2, activity.getItems()));
                        }
                    }
                }
                return;
        }
    }
}

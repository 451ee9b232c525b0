/*
 * Handles the two buttons of the rejected-insurance create/edit screen. Kind 0 closes the
 * activity. Any other kind takes the currency and view param from the activity's parcel data, adds
 * the activity's field list, and sends all three to the view model as one ClickSave intent, which
 * leaves checking and saving to the view model.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.Currency;
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoRejectedViewParam;
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit.EsubInsuranceInfoRejectedCreateEditIntent;
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit.EsubInsuranceInfoRejectedCreateEditParcelData;
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit.EsubInsuranceInfoRejectedCreateEditViewModel;

public final class EsubInsuranceInfoRejectedCreateEditClickListener implements View.OnClickListener {
    // Selects which action onClick() performs.
    public final int kind;
    public final EsubInsuranceInfoRejectedCreateEditActivity activity;

    /**
     * The activity is held for as long as the listener lives, and kind is fixed here, so one
     * instance always takes the same branch.
     */
    public EsubInsuranceInfoRejectedCreateEditClickListener(EsubInsuranceInfoRejectedCreateEditActivity esubInsuranceInfoRejectedCreateEditActivity, int kind) {
        this.kind = kind;
        this.activity = esubInsuranceInfoRejectedCreateEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int defaultIndex = EsubInsuranceInfoRejectedCreateEditActivity.DEFAULT_INDEX;
                // Closes the screen directly without sending any intent, so field edits are not
                // passed to the view model.
                this.activity.finish();
                break;
            default:
                EsubInsuranceInfoRejectedCreateEditActivity esubInsuranceInfoRejectedCreateEditActivity = this.activity;
                EsubInsuranceInfoRejectedCreateEditParcelData esubInsuranceInfoRejectedCreateEditParcelData = esubInsuranceInfoRejectedCreateEditActivity.parcelData;
                // If the parcel data, currency or view param is missing, the click ends silently,
                // with no intent sent and no message shown.
                if (esubInsuranceInfoRejectedCreateEditParcelData != null) {
                    Currency currency = esubInsuranceInfoRejectedCreateEditParcelData.currency;
                    if (currency != null) {
                        EsubInsuranceInfoRejectedViewParam esubInsuranceInfoRejectedViewParam = esubInsuranceInfoRejectedCreateEditParcelData.viewParam;
                        if (esubInsuranceInfoRejectedViewParam != null) {
                            esubInsuranceInfoRejectedCreateEditActivity.getViewModel().sendIntent(new EsubInsuranceInfoRejectedCreateEditIntent.ClickSave(currency, esubInsuranceInfoRejectedViewParam, esubInsuranceInfoRejectedCreateEditActivity.fieldList));
                            break;
                        }
                    }
                }
                break;
        }
    }
}

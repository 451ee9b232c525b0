/*
 * Handles clicks on the direct-investment screen: kind 0 closes the activity, and any other kind
 * sends the view model a ClickSave intent built from the activity's fields and Esub.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentdirect.EsubInvestmentDirectIntent;
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentdirect.EsubInvestmentDirectViewModel;

public final class EsubInvestmentDirectClickListener implements View.OnClickListener {
    // Selects which action onClick() performs.
    public final int kind;
    public final EsubInvestmentDirectActivity activity;

    public EsubInvestmentDirectClickListener(EsubInvestmentDirectActivity esubInvestmentDirectActivity, int kind) {
        this.kind = kind;
        this.activity = esubInvestmentDirectActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                break;
            default:
                EsubInvestmentDirectActivity esubInvestmentDirectActivity = this.activity;
                // Unlike the sibling listeners, this one reads the Esub and fields through
                // getters. A null Esub makes the click a no-op, and getFields() is only called
                // once an Esub exists.
                Esub esub = esubInvestmentDirectActivity.getEsub();
                if (esub != null) {
                    esubInvestmentDirectActivity.getViewModel().sendIntent(new EsubInvestmentDirectIntent.ClickSave(esubInvestmentDirectActivity.getFields(), esub));
                    break;
                }
                break;
        }
    }
}

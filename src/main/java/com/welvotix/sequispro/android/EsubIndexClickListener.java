/*
 * Dispatches clicks on the e-submission index screen by type: 0 asks the view model to reload the
 * premium for esubId, 1 asks it to review the esub, and any other value opens
 * EsubErrorListActivity for that esub. Each branch does nothing when the value it needs is null.
 */
package com.welvotix.sequispro.android;

import android.content.Intent;
import android.view.View;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.esubindex.EsubIndexIntent;
import com.welvotix.sequispro.android.esub.general.esubindex.EsubIndexViewModel;

public final class EsubIndexClickListener implements View.OnClickListener {
    public final int type;
    public final EsubIndexActivity activity;

    public EsubIndexClickListener(EsubIndexActivity esubIndexActivity, int i) {
        this.type = i;
        this.activity = esubIndexActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                EsubIndexActivity esubIndexActivity = this.activity;
                String str = esubIndexActivity.esubId;
                if (str != null) {
                    ((EsubIndexViewModel) ((R8.f_2) esubIndexActivity.viewModelLazy).getValue()).sendIntent(new EsubIndexIntent.ReloadPremium(str));
                    return;
                }
                return;
            case 1:
                EsubIndexActivity esubIndexActivity2 = this.activity;
                Esub esub = esubIndexActivity2.esub;
                if (esub != null) {
                    ((EsubIndexViewModel) ((R8.f_2) esubIndexActivity2.viewModelLazy).getValue()).sendIntent(new EsubIndexIntent.ClickReviewEsub(esub));
                    return;
                }
                return;
            default:
                EsubIndexActivity esubIndexActivity3 = this.activity;
                Esub esub2 = esubIndexActivity3.esub;
                if (esub2 != null) {
                    // The esub travels as the "parcel_data" extra, so Esub must be a type that
                    // putExtra accepts, such as Parcelable or Serializable, and the error list
                    // screen must read the same key.
                    Intent intent = new Intent(esubIndexActivity3, EsubErrorListActivity.class);
                    intent.putExtra("parcel_data", esub2);
                    esubIndexActivity3.typeLauncher.a(intent);
                    return;
                }
                return;
        }
    }
}

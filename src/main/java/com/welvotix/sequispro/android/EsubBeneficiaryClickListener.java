/*
 * Handles a click on the beneficiary create/edit screen according to type: 0 closes the activity,
 * and any other value asks the activity's view model to save. Saving reads the activity's
 * parcelData, currentFields and viewModelHolder at click time, so each click sees the values those
 * fields hold at that moment.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit.EsubBeneficiaryCreateEditIntent;
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit.EsubBeneficiaryCreateEditParcelData;
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit.EsubBeneficiaryCreateEditViewModel;
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryViewParam;

import java.util.List;

public final class EsubBeneficiaryClickListener implements View.OnClickListener {
    public final int type;
    public final EsubBeneficiaryCreateEditActivity activity;

    public EsubBeneficiaryClickListener(EsubBeneficiaryCreateEditActivity esubBeneficiaryCreateEditActivity, int i) {
        this.type = i;
        this.activity = esubBeneficiaryCreateEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EsubBeneficiaryCreateEditActivity esubBeneficiaryCreateEditActivity = this.activity;
        switch (this.type) {
            case 0:
                int i = EsubBeneficiaryCreateEditActivity.DEFAULT_CODE;
                esubBeneficiaryCreateEditActivity.finish();
                return;
            default:
                EsubBeneficiaryCreateEditParcelData esubBeneficiaryCreateEditParcelData = esubBeneficiaryCreateEditActivity.parcelData;
                // If parcelData or its viewParam is null, the click does nothing, so a save is
                // sent only for a screen that received a beneficiary view param.
                if (esubBeneficiaryCreateEditParcelData != null) {
                    EsubBeneficiaryViewParam esubBeneficiaryViewParam = esubBeneficiaryCreateEditParcelData.viewParam;
                    if (esubBeneficiaryViewParam != null) {
                        EsubBeneficiaryCreateEditViewModel esubBeneficiaryCreateEditViewModel = (EsubBeneficiaryCreateEditViewModel) ((R8.f_2) esubBeneficiaryCreateEditActivity.viewModelHolder).getValue();
                        List list = esubBeneficiaryCreateEditActivity.currentFields;
                        // parcelData is read a second time here rather than reused, so the null
                        // check below is repeated before beneficiaries is taken from it.
                        EsubBeneficiaryCreateEditParcelData esubBeneficiaryCreateEditParcelData2 = esubBeneficiaryCreateEditActivity.parcelData;
                        List list2 = null;
                        if (esubBeneficiaryCreateEditParcelData2 != null) {
                            list2 = esubBeneficiaryCreateEditParcelData2.beneficiaries;
                        }
                        // A null beneficiaries list, or a null parcelData at this second read, is
                        // replaced by S8.v_2.a, so ClickSave gets that value instead of null as
                        // its third argument.
                        if (list2 == null) {
                            list2 = S8.v_2.a;
                        }
                        // ClickSave carries the view param, currentFields as the activity holds it
                        // (it is not copied here), and the beneficiary list to processIntent.
                        esubBeneficiaryCreateEditViewModel.processIntent(new EsubBeneficiaryCreateEditIntent.ClickSave(esubBeneficiaryViewParam, list, list2));
                    }
                }
                return;
        }
    }
}

/*
 * Handles a click on the family-member create/edit screen: type 0 closes the activity, and any
 * other type sends a ClickSave intent to the activity's view model. The save path needs parcelData
 * and its family view param to be non-null, and otherwise ignores the click.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam;
import com.welvotix.sequispro.android.esub.general.esubfamilycreateedit.EsubFamilyCreateEditIntent;
import com.welvotix.sequispro.android.esub.general.esubfamilycreateedit.EsubFamilyCreateEditParcelData;
import com.welvotix.sequispro.android.esub.general.esubfamilycreateedit.EsubFamilyCreateEditViewModel;

import java.util.List;

public final class EsubFamilyCreateEditClickListener implements View.OnClickListener {
    public final int type;
    public final EsubFamilyCreateEditActivity activity;

    public EsubFamilyCreateEditClickListener(EsubFamilyCreateEditActivity esubFamilyCreateEditActivity, int type) {
        this.type = type;
        this.activity = esubFamilyCreateEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EsubFamilyCreateEditActivity esubFamilyCreateEditActivity = this.activity;
        switch (this.type) {
            case 0:
                esubFamilyCreateEditActivity.finish();
                return;
            default:
                EsubFamilyCreateEditParcelData esubFamilyCreateEditParcelData = esubFamilyCreateEditActivity.parcelData;
                if (esubFamilyCreateEditParcelData != null) {
                    EsubFamilyViewParam esubFamilyViewParam = esubFamilyCreateEditParcelData.getEsubFamilyViewParam();
                    if (esubFamilyViewParam != null) {
                        EsubFamilyCreateEditViewModel esubFamilyCreateEditViewModel = esubFamilyCreateEditActivity.getViewModel();
                        List list = esubFamilyCreateEditActivity.fieldValues;
                        // parcelData is re-read instead of reused, so the list lookup keeps its
                        // own null check.
                        EsubFamilyCreateEditParcelData esubFamilyCreateEditParcelData2 = esubFamilyCreateEditActivity.parcelData;
                        List list2 = null;
                        if (esubFamilyCreateEditParcelData2 != null) {
                            list2 = esubFamilyCreateEditParcelData2.getListEsubFamilyViewParam();
                        }
                        // A missing list becomes Kotlin's empty list, so ClickSave's third
                        // argument is never null; for example, a parcelData with a view param but
                        // no list sends ClickSave with an empty list.
                        if (list2 == null) {
                            list2 = kotlin.collections.CollectionsKt.emptyList();
                        }
                        // fieldValues is passed as the list the activity holds at click time.
                        esubFamilyCreateEditViewModel.sendIntent(new EsubFamilyCreateEditIntent.ClickSave(esubFamilyViewParam, list, list2));
                    }
                }
                return;
        }
    }
}

/*
 * Serves two click actions of the EFLK create-family screen. The caseId set at construction
 * decides whether a click closes the activity or asks its presenter to validate the family member
 * on the current form. Both actions use the activity held in the activity field.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.eflk.eflkindex.createfamily.EFLKCreateFamilyPresenter;

public final class EFLKCreateFamilyClickListener implements View.OnClickListener {
    public final int caseId;
    public final EFLKCreateFamilyActivity activity;

    public EFLKCreateFamilyClickListener(EFLKCreateFamilyActivity eFLKCreateFamilyActivity, int caseId) {
        this.caseId = caseId;
        this.activity = eFLKCreateFamilyActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseId = this.caseId;
        EFLKCreateFamilyActivity eFLKCreateFamilyActivity = this.activity;
        // caseId 0 finishes the activity. Any other value, for example 1, starts family-member
        // validation.
        switch (caseId) {
            case 0: {
                EFLKCreateFamilyActivity.Companion companion = EFLKCreateFamilyActivity.Companion;
                eFLKCreateFamilyActivity.finish();
                return;
            }
            default: {
                EFLKCreateFamilyActivity.Companion companion = EFLKCreateFamilyActivity.Companion;
                ((EFLKCreateFamilyPresenter) eFLKCreateFamilyActivity.getPresenter()).validateFamilyMember(eFLKCreateFamilyActivity.getFormId());
                return;
            }
        }
    }
}

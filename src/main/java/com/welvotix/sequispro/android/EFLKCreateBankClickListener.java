/*
 * Serves two click actions of the EFLK create-bank screen. The caseId chosen at construction
 * selects between closing the activity and having its presenter validate the bank name for the
 * current form. Both actions use the activity given to the constructor.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.eflk.eflkindex.createbank.EFLKCreateBankPresenter;

public final class EFLKCreateBankClickListener implements View.OnClickListener {
    public final int caseId;
    public final EFLKCreateBankActivity activity;

    public EFLKCreateBankClickListener(EFLKCreateBankActivity eFLKCreateBankActivity, int caseId) {
        this.caseId = caseId;
        this.activity = eFLKCreateBankActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseId = this.caseId;
        EFLKCreateBankActivity eFLKCreateBankActivity = this.activity;
        // caseId 0 finishes the activity. Every other value, for example 1, triggers bank-name
        // validation.
        switch (caseId) {
            case 0: {
                EFLKCreateBankActivity.Companion companion = EFLKCreateBankActivity.Companion;
                eFLKCreateBankActivity.finish();
                return;
            }
            default: {
                EFLKCreateBankActivity.Companion companion = EFLKCreateBankActivity.Companion;
                ((EFLKCreateBankPresenter) eFLKCreateBankActivity.getPresenter()).validateBankName(eFLKCreateBankActivity.getFormId());
                return;
            }
        }
    }
}

/*
 * Serves two click actions of the EFLK create-contact screen from one class. The caseId fixed when
 * the listener is built picks between closing the activity and asking its presenter to validate
 * the contact entered on the current form. Both paths act on the activity passed to the
 * constructor.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.eflk.eflkindex.createcontact.EFLKCreateContactPresenter;

public final class EFLKCreateContactClickListener implements View.OnClickListener {
    public final int caseId;
    public final EFLKCreateContactActivity activity;

    public EFLKCreateContactClickListener(EFLKCreateContactActivity eFLKCreateContactActivity, int caseId) {
        this.caseId = caseId;
        this.activity = eFLKCreateContactActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseId = this.caseId;
        EFLKCreateContactActivity eFLKCreateContactActivity = this.activity;
        // caseId 0 closes the screen. Any other value, such as 1, validates the contact.
        switch (caseId) {
            case 0: {
                EFLKCreateContactActivity.Companion companion = EFLKCreateContactActivity.Companion;
                eFLKCreateContactActivity.finish();
                return;
            }
            default: {
                EFLKCreateContactActivity.Companion companion = EFLKCreateContactActivity.Companion;
                ((EFLKCreateContactPresenter) eFLKCreateContactActivity.getPresenter()).validateContact(eFLKCreateContactActivity.getFormId());
                return;
            }
        }
    }
}

/*
 * Serves two click actions of the EFLK create-address screen through one listener class. The
 * caseId fixed at construction chooses between closing the activity and asking its presenter to
 * validate the address form. Both actions work on the activity passed to the constructor.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.eflk.eflkindex.createaddress.EFLKCreateAddressPresenter;

public final class EFLKCreateAddressClickListener implements View.OnClickListener {
    public final int caseId;
    public final EFLKCreateAddressActivity activity;

    public EFLKCreateAddressClickListener(EFLKCreateAddressActivity eFLKCreateAddressActivity, int caseId) {
        this.caseId = caseId;
        this.activity = eFLKCreateAddressActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseId = this.caseId;
        EFLKCreateAddressActivity eFLKCreateAddressActivity = this.activity;
        // caseId 0 closes the screen. Any other value, such as 1, runs address validation instead.
        switch (caseId) {
            case 0: {
                EFLKCreateAddressActivity.Companion companion = EFLKCreateAddressActivity.Companion;
                eFLKCreateAddressActivity.finish();
                return;
            }
            default: {
                EFLKCreateAddressActivity.Companion companion = EFLKCreateAddressActivity.Companion;
                ((EFLKCreateAddressPresenter) eFLKCreateAddressActivity.getPresenter()).validateAddress(eFLKCreateAddressActivity.getFormId());
                return;
            }
        }
    }
}

package com.welvotix.sequispro.android.eflk.eflkindex.resendemail;

import io.reactivex.rxjava3.functions.Action;

// One action class shared by several presenter callbacks, selected by actionId.
public final class EFLKResendEmailAction implements Action {
    public final int actionId;
    public final EFLKResendEmailPresenterImpl presenter;

    public EFLKResendEmailAction(EFLKResendEmailPresenterImpl presenter, int actionId) {
        this.actionId = actionId;
        this.presenter = presenter;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        // Ids 0 and 2 only hide the loading indicator. Id 1 and every other value, including
        // negatives, go to onSuccessResendEmail.
        switch (this.actionId) {
            case 0:
                this.presenter.getEflkResendEmailView().showLoading(false);
                return;
            case 1:
                this.presenter.getEflkResendEmailView().onSuccessResendEmail();
                return;
            case 2:
                this.presenter.getEflkResendEmailView().showLoading(false);
                return;
            default:
                this.presenter.getEflkResendEmailView().onSuccessResendEmail();
                return;
        }
    }
}

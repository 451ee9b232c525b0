package com.welvotix.sequispro.android.newlead.work;

import e9.c_2;

public final class NewLeadWorkToggleAction implements c_2 {
    public final NewLeadWorkViewModelImpl viewModel;

    public NewLeadWorkToggleAction(NewLeadWorkViewModelImpl viewModelImpl) {
        this.viewModel = viewModelImpl;
    }

    /**
     * Checks presence only. isSubmitted must be a non-null Boolean, or unboxing throws.
     */
    @Override
    public final Object invoke(Object isSubmitted) {
        return this.viewModel.formVerifierUsecase.verifyPresence(this.viewModel.context.getString(2132017985), ((Boolean) isSubmitted).booleanValue());
    }
}

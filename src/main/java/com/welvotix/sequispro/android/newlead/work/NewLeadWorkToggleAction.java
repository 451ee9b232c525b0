/*
 * A Kotlin Function1 that turns a Boolean into the String returned by
 * formVerifierUsecase.verifyPresence, using a label from the captured view model.
 */
package com.welvotix.sequispro.android.newlead.work;

import kotlin.jvm.functions.Function1;

public final class NewLeadWorkToggleAction implements Function1<Boolean, String> {
    public final NewLeadWorkViewModelImpl viewModel;

    public NewLeadWorkToggleAction(NewLeadWorkViewModelImpl viewModelImpl) {
        this.viewModel = viewModelImpl;
    }

    @Override
    public final String invoke(Boolean isSubmitted) {
        // booleanValue() unboxes the flag, so a null argument throws NullPointerException.
        return this.viewModel.formVerifierUsecase.verifyPresence(this.viewModel.resourceUsecase.getString(2132017985), ((Boolean) isSubmitted).booleanValue());
    }
}

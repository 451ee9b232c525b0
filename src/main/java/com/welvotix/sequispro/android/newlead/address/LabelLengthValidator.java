/*
 * Checks a free-text address value against a label supplied by the caller, turning null into empty
 * text and passing it to verifyRangeDefaults with range arguments 1 and 200.
 */
package com.welvotix.sequispro.android.newlead.address;

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase;

import kotlin.jvm.functions.Function2;

public final class LabelLengthValidator implements Function2 {
    public final NewLeadAddressViewModelImpl viewModel;
    /**
     * Used directly as the message label, unlike the index-based validators, which look their
     * labels up from resources by id.
     */
    public final String label;

    public LabelLengthValidator(NewLeadAddressViewModelImpl viewModel, String label) {
        this.viewModel = viewModel;
        this.label = label;
    }

    @Override
    public final Object invoke(Object propValue, Object showErrorValue) {
        String prop = (String) propValue;
        boolean showError = ((Boolean) showErrorValue).booleanValue();
        NewLeadAddressViewModelImpl viewModel = this.viewModel;
        return FormVerifierUsecase.DefaultImpls.verifyRangeDefaults(viewModel.formVerifierUsecase, prop == null ? "" : prop, this.label, 1, 200, showError, 32);
    }
}

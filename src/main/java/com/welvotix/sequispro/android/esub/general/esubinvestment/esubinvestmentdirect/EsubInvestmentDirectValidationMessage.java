package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentdirect;

// Maps a validation result to its error message, or an empty string when valid.
public final class EsubInvestmentDirectValidationMessage implements kotlin.jvm.functions.Function1<Boolean, String> {
    public final EsubInvestmentDirectViewModelImpl viewModel;

    public EsubInvestmentDirectValidationMessage(EsubInvestmentDirectViewModelImpl esubInvestmentDirectViewModelImpl) {
        this.viewModel = esubInvestmentDirectViewModelImpl;
    }

    @Override
    public final String invoke(Boolean isValid) {
        // false yields the resource message, and true
        // yields an empty string meaning no error.
        return !isValid.booleanValue() ? this.viewModel.getResourceUsecase().getString(2132018064) : "";
    }
}

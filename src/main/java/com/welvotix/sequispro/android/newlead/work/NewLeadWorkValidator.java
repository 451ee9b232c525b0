/*
 * A Kotlin Function2 that checks one form field, chosen by $idx, and returns whatever String the
 * view model's formVerifierUsecase gives back. Each case pairs a verifier call with a label from
 * resourceUsecase.getString. Text cases turn null input into an empty string first, while
 * MasterParam cases pass the value straight through.
 */
package com.welvotix.sequispro.android.newlead.work;

import com.welvotix.sequispro.android.core.entity.MasterParam;
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase;

import kotlin.jvm.functions.Function2;

public final class NewLeadWorkValidator implements Function2<Object, Boolean, String> {
    /**
     * $idx is fixed at construction and selects the case in invoke; any value other than 0 to 8
     * falls to the default MasterParam check.
     */
    public final int $idx;
    public final NewLeadWorkViewModelImpl viewModel;

    public NewLeadWorkValidator(NewLeadWorkViewModelImpl viewModelImpl, int idx) {
        this.$idx = idx;
        this.viewModel = viewModelImpl;
    }

    @Override
    public final String invoke(Object text, Boolean isSubmitted) {
        // Cases 0 and 1 pass 1 and 100 to verifyRangeDefaults, and cases 6 and 8 pass 1 and 80.
        // Case 3 uses verifyLength with 1 and 30. Cases 2, 4, 5, 7 and the default use
        // verifyMasterParam.
        switch (this.$idx) {
            case 0:
                // A non-null text that is not a String throws ClassCastException here; null
                // becomes "" before the check.
                return FormVerifierUsecase.DefaultImpls.verifyRangeDefaults(this.viewModel.formVerifierUsecase, text == null ? "" : (String) text, this.viewModel.resourceUsecase.getString(2132017601), 1, 100, (Boolean) isSubmitted, 32);
            case 1:
                return FormVerifierUsecase.DefaultImpls.verifyRangeDefaults(this.viewModel.formVerifierUsecase, text == null ? "" : (String) text, this.viewModel.resourceUsecase.getString(2132018548), 1, 100, (Boolean) isSubmitted, 32);
            case 2:
                // The MasterParam cast lets null through unchanged, so null reaches
                // verifyMasterParam as is.
                return this.viewModel.formVerifierUsecase.verifyMasterParam((MasterParam) text, this.viewModel.resourceUsecase.getString(2132018547), (Boolean) isSubmitted);
            case 3:
                FormVerifierUsecase formVerifierUsecase = this.viewModel.formVerifierUsecase;
                String applicationNo = (String) text;
                if (applicationNo == null) {
                    applicationNo = "";
                }
                String string = this.viewModel.resourceUsecase.getString(2132018639);
                return formVerifierUsecase.verifyLength(applicationNo, string, (Boolean) isSubmitted, 1, 30);
            case 4:
                return this.viewModel.formVerifierUsecase.verifyMasterParam((MasterParam) text, this.viewModel.resourceUsecase.getString(2132018953), (Boolean) isSubmitted);
            case 5:
                return this.viewModel.formVerifierUsecase.verifyMasterParam((MasterParam) text, this.viewModel.resourceUsecase.getString(2132017520), (Boolean) isSubmitted);
            case 6:
                return FormVerifierUsecase.DefaultImpls.verifyRangeDefaults(this.viewModel.formVerifierUsecase, text == null ? "" : (String) text, this.viewModel.resourceUsecase.getString(2132018545), 1, 80, (Boolean) isSubmitted, 32);
            case 7:
                return this.viewModel.formVerifierUsecase.verifyMasterParam((MasterParam) text, this.viewModel.resourceUsecase.getString(2132017522), (Boolean) isSubmitted);
            case 8:
                return FormVerifierUsecase.DefaultImpls.verifyRangeDefaults(this.viewModel.formVerifierUsecase, text == null ? "" : (String) text, this.viewModel.resourceUsecase.getString(2132018546), 1, 80, (Boolean) isSubmitted, 32);
            default:
                return this.viewModel.formVerifierUsecase.verifyMasterParam((MasterParam) text, this.viewModel.resourceUsecase.getString(2132017335), (Boolean) isSubmitted);
        }
    }
}

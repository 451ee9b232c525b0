/*
 * Checks one address form value: a fixed index picks the verifier call and a resource label, both
 * reached through the view model's formVerifierUsecase and resourceUsecase. Index 3 or 4 treats
 * the value as a String and calls verifyLength with a fixed length. Any other index treats it as a
 * MasterParam and calls verifyMasterParam. The caller's showError flag goes through unchanged.
 * Only the index and the view model reference are stored, and the view model is read again on each
 * call.
 */
package com.welvotix.sequispro.android.newlead.address;

import com.welvotix.sequispro.android.core.entity.MasterParam;
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase;

import kotlin.jvm.functions.Function2;

public final class AddressFieldValidator implements Function2 {
    // Selects which address field this validator checks.
    public final int fieldIndex;
    /**
     * formVerifierUsecase and resourceUsecase are looked up on this view model on every invoke
     * rather than cached, so replacing them on the view model affects later checks.
     */
    public final NewLeadAddressViewModelImpl viewModel;

    public AddressFieldValidator(NewLeadAddressViewModelImpl viewModel, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object propValue, Object showErrorValue) {
        // The branch decides the cast, so propValue must be a MasterParam or a String to match it,
        // otherwise ClassCastException is thrown; a null showErrorValue throws
        // NullPointerException when unboxed.
        switch (this.fieldIndex) {
            case 0: {
                MasterParam prop = (MasterParam) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadAddressViewModelImpl viewModel = this.viewModel;
                return viewModel.formVerifierUsecase.verifyMasterParam(prop, viewModel.resourceUsecase.getString(2132017567), showError);
            }
            case 1: {
                MasterParam prop = (MasterParam) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadAddressViewModelImpl viewModel = this.viewModel;
                return viewModel.formVerifierUsecase.verifyMasterParam(prop, viewModel.resourceUsecase.getString(2132018080), showError);
            }
            case 2: {
                MasterParam prop = (MasterParam) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadAddressViewModelImpl viewModel = this.viewModel;
                return viewModel.formVerifierUsecase.verifyMasterParam(prop, viewModel.resourceUsecase.getString(2132018081), showError);
            }
            case 3: {
                String prop = (String) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadAddressViewModelImpl viewModel = this.viewModel;
                FormVerifierUsecase formVerifierUsecase = viewModel.formVerifierUsecase;
                // A null entry becomes empty text, so verifyLength always receives a non-null
                // string; for example null with showError true is checked as "".
                if (prop == null) {
                    prop = "";
                }
                // Both length arguments are 6, so one fixed length is configured for this field.
                return formVerifierUsecase.verifyLength(prop, viewModel.resourceUsecase.getString(2132018798), showError, 6, 6);
            }
            case 4: {
                String prop = (String) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadAddressViewModelImpl viewModel = this.viewModel;
                FormVerifierUsecase formVerifierUsecase = viewModel.formVerifierUsecase;
                if (prop == null) {
                    prop = "";
                }
                // Same pattern as index 3, but both length arguments are 5 and a different label
                // id is used.
                return formVerifierUsecase.verifyLength(prop, viewModel.resourceUsecase.getString(2132018667), showError, 5, 5);
            }
            case 5: {
                MasterParam prop = (MasterParam) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadAddressViewModelImpl viewModel = this.viewModel;
                return viewModel.formVerifierUsecase.verifyMasterParam(prop, viewModel.resourceUsecase.getString(2132017636), showError);
            }
            // Catches index 6 and every other unlisted value, negatives included, so every index
            // produces a result.
            default: {
                MasterParam prop = (MasterParam) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadAddressViewModelImpl viewModel = this.viewModel;
                return viewModel.formVerifierUsecase.verifyMasterParam(prop, viewModel.resourceUsecase.getString(2132018701), showError);
            }
        }
    }
}

/*
 * Checks one basic info form value: a fixed index picks the verifier call and a resource label,
 * both reached through the view model's formVerifierUsecase and resourceUsecase. Index 4 treats
 * the value as a MasterParam and calls verifyMasterParam. Indexes 0 to 3, and every index outside
 * 0 to 4, treat it as a String, replace null with empty text and call verifyRangeDefaults. That
 * call uses a lower argument of 0 and an upper argument of 100, 200 or 10000. Because the
 * Function2 is typed, invoke returns the verifier's result as a String.
 */
package com.welvotix.sequispro.android.newlead.basicinfo;

import com.welvotix.sequispro.android.core.entity.MasterParam;
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase;

import kotlin.jvm.functions.Function2;

public final class BasicInfoFieldValidator implements Function2<Object, Boolean, String> {
    // Selects which basic info field this validator checks.
    public final int fieldIndex;
    public final NewLeadBasicInfoViewModelImpl viewModel;

    public BasicInfoFieldValidator(NewLeadBasicInfoViewModelImpl viewModel, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final String invoke(Object propValue, Boolean showErrorValue) {
        // A propValue whose runtime type does not match the selected branch, String or
        // MasterParam, throws ClassCastException at the cast.
        switch (this.fieldIndex) {
            case 0: {
                String prop = (String) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadBasicInfoViewModelImpl viewModel = this.viewModel;
                FormVerifierUsecase formVerifierUsecase = viewModel.formVerifierUsecase;
                // Null becomes "", so verifyRangeDefaults never receives a null string from this
                // class.
                if (prop == null) {
                    prop = "";
                }
                // Upper argument 100, the smallest upper value among this class's text fields.
                return FormVerifierUsecase.DefaultImpls.verifyRangeDefaults(formVerifierUsecase, prop, viewModel.resourceUsecase.getString(2132018503), 0, 100, showError, 32);
            }
            case 1: {
                String prop = (String) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadBasicInfoViewModelImpl viewModel = this.viewModel;
                FormVerifierUsecase formVerifierUsecase = viewModel.formVerifierUsecase;
                if (prop == null) {
                    prop = "";
                }
                // Cases 1, 2 and 3 share the 0 and 200 arguments and differ only in the label id.
                return FormVerifierUsecase.DefaultImpls.verifyRangeDefaults(formVerifierUsecase, prop, viewModel.resourceUsecase.getString(2132018783), 0, 200, showError, 32);
            }
            case 2: {
                String prop = (String) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadBasicInfoViewModelImpl viewModel = this.viewModel;
                FormVerifierUsecase formVerifierUsecase = viewModel.formVerifierUsecase;
                if (prop == null) {
                    prop = "";
                }
                return FormVerifierUsecase.DefaultImpls.verifyRangeDefaults(formVerifierUsecase, prop, viewModel.resourceUsecase.getString(2132017688), 0, 200, showError, 32);
            }
            case 3: {
                String prop = (String) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadBasicInfoViewModelImpl viewModel = this.viewModel;
                FormVerifierUsecase formVerifierUsecase = viewModel.formVerifierUsecase;
                if (prop == null) {
                    prop = "";
                }
                return FormVerifierUsecase.DefaultImpls.verifyRangeDefaults(formVerifierUsecase, prop, viewModel.resourceUsecase.getString(2132017994), 0, 200, showError, 32);
            }
            case 4: {
                MasterParam prop = (MasterParam) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadBasicInfoViewModelImpl viewModel = this.viewModel;
                // The MasterParam is passed as is, including null; nothing is defaulted before
                // verifyMasterParam.
                return viewModel.formVerifierUsecase.verifyMasterParam(prop, viewModel.resourceUsecase.getString(2132019156), showError);
            }
            // Catches index 5 and any other unlisted value, negatives included.
            default: {
                String prop = (String) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadBasicInfoViewModelImpl viewModel = this.viewModel;
                FormVerifierUsecase formVerifierUsecase = viewModel.formVerifierUsecase;
                if (prop == null) {
                    prop = "";
                }
                // Upper argument 10000, far above the 100 or 200 used by the other text fields
                // here.
                return FormVerifierUsecase.DefaultImpls.verifyRangeDefaults(formVerifierUsecase, prop, viewModel.resourceUsecase.getString(2132018514), 0, 10000, showError, 32);
            }
        }
    }
}

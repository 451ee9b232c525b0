/*
 * Checks one self data form value. A fixed index picks the FormVerifierUsecase method, the
 * resource label and the numeric arguments, all reached through the view model. Indexes 1, 5, 9,
 * 10 and 11 cast the value to MasterParam and pass it straight to verifyMasterParam. Every other
 * branch casts it to String, replaces null with empty text, and then calls verifyRange,
 * verifyLength, verifyRangeDefaults, verifyRequired or verifyFormat. This is the widest mix of
 * checks among the index-based validators here, and it still stores nothing besides the index and
 * the view model reference.
 */
package com.welvotix.sequispro.android.newlead.selfdata;

import com.welvotix.sequispro.android.core.entity.MasterParam;
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase;

import kotlin.jvm.functions.Function2;

public final class SelfDataFieldValidator implements Function2 {
    // Selects which self data field this validator checks.
    public final int fieldIndex;
    /**
     * formVerifierUsecase and resourceUsecase are read from this view model on every invoke.
     */
    public final NewLeadSelfDataViewModelImpl viewModel;

    public SelfDataFieldValidator(NewLeadSelfDataViewModelImpl viewModel, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object propValue, Object showErrorValue) {
        // propValue must be a String or a MasterParam to match the chosen branch, otherwise the
        // cast throws ClassCastException; a null showErrorValue throws NullPointerException when
        // unboxed.
        switch (this.fieldIndex) {
            case 0: {
                String prop = (String) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadSelfDataViewModelImpl viewModel = this.viewModel;
                FormVerifierUsecase formVerifierUsecase = viewModel.formVerifierUsecase;
                if (prop == null) {
                    prop = "";
                }
                // The only branch that calls verifyRange directly: it passes arguments 3 and 100
                // plus a trailing true, which the verifyRangeDefaults branches do not pass.
                return formVerifierUsecase.verifyRange(prop, viewModel.resourceUsecase.getString(2132017951), 3, 100, showError, true);
            }
            case 1: {
                MasterParam prop = (MasterParam) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadSelfDataViewModelImpl viewModel = this.viewModel;
                return viewModel.formVerifierUsecase.verifyMasterParam(prop, viewModel.resourceUsecase.getString(2132018008), showError);
            }
            case 2: {
                String prop = (String) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadSelfDataViewModelImpl viewModel = this.viewModel;
                FormVerifierUsecase formVerifierUsecase = viewModel.formVerifierUsecase;
                if (prop == null) {
                    prop = "";
                }
                // Both length arguments are 16, the largest fixed length used by these validators.
                return formVerifierUsecase.verifyLength(prop, viewModel.resourceUsecase.getString(2132018085), showError, 16, 16);
            }
            case 3: {
                String prop = (String) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadSelfDataViewModelImpl viewModel = this.viewModel;
                FormVerifierUsecase formVerifierUsecase = viewModel.formVerifierUsecase;
                if (prop == null) {
                    prop = "";
                }
                // Cases 3 and 4 share the 3 and 50 arguments and differ only in the label id.
                return FormVerifierUsecase.DefaultImpls.verifyRangeDefaults(formVerifierUsecase, prop, viewModel.resourceUsecase.getString(2132018511), 3, 50, showError, 32);
            }
            case 4: {
                String prop = (String) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadSelfDataViewModelImpl viewModel = this.viewModel;
                FormVerifierUsecase formVerifierUsecase = viewModel.formVerifierUsecase;
                if (prop == null) {
                    prop = "";
                }
                // Same call as case 3, with its own label id.
                return FormVerifierUsecase.DefaultImpls.verifyRangeDefaults(formVerifierUsecase, prop, viewModel.resourceUsecase.getString(2132018506), 3, 50, showError, 32);
            }
            case 5: {
                MasterParam prop = (MasterParam) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadSelfDataViewModelImpl viewModel = this.viewModel;
                return viewModel.formVerifierUsecase.verifyMasterParam(prop, viewModel.resourceUsecase.getString(2132018490), showError);
            }
            case 6: {
                String prop = (String) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadSelfDataViewModelImpl viewModel = this.viewModel;
                FormVerifierUsecase formVerifierUsecase = viewModel.formVerifierUsecase;
                if (prop == null) {
                    prop = "";
                }
                // Arguments 2 and 7 give the narrowest range among this class's text fields.
                return FormVerifierUsecase.DefaultImpls.verifyRangeDefaults(formVerifierUsecase, prop, viewModel.resourceUsecase.getString(2132017637), 2, 7, showError, 32);
            }
            case 7: {
                String prop = (String) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadSelfDataViewModelImpl viewModel = this.viewModel;
                FormVerifierUsecase formVerifierUsecase = viewModel.formVerifierUsecase;
                if (prop == null) {
                    prop = "";
                }
                // verifyRequired gets no numeric arguments, only the text, the label and the flag.
                return formVerifierUsecase.verifyRequired(prop, viewModel.resourceUsecase.getString(2132017981), showError);
            }
            case 8: {
                String prop = (String) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadSelfDataViewModelImpl viewModel = this.viewModel;
                FormVerifierUsecase formVerifierUsecase = viewModel.formVerifierUsecase;
                if (prop == null) {
                    prop = "";
                }
                // verifyFormat likewise gets only the text, the label and the flag; no format rule
                // is chosen in this class.
                return formVerifierUsecase.verifyFormat(prop, viewModel.resourceUsecase.getString(2132017748), showError);
            }
            case 9: {
                MasterParam prop = (MasterParam) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadSelfDataViewModelImpl viewModel = this.viewModel;
                // Cases 9, 10 and 11 are identical apart from the label id.
                return viewModel.formVerifierUsecase.verifyMasterParam(prop, viewModel.resourceUsecase.getString(2132017962), showError);
            }
            case 10: {
                MasterParam prop = (MasterParam) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadSelfDataViewModelImpl viewModel = this.viewModel;
                return viewModel.formVerifierUsecase.verifyMasterParam(prop, viewModel.resourceUsecase.getString(2132018765), showError);
            }
            case 11: {
                MasterParam prop = (MasterParam) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadSelfDataViewModelImpl viewModel = this.viewModel;
                return viewModel.formVerifierUsecase.verifyMasterParam(prop, viewModel.resourceUsecase.getString(2132018285), showError);
            }
            // Catches index 12 and any other unlisted value, negatives included.
            default: {
                String prop = (String) propValue;
                boolean showError = ((Boolean) showErrorValue).booleanValue();
                NewLeadSelfDataViewModelImpl viewModel = this.viewModel;
                FormVerifierUsecase formVerifierUsecase = viewModel.formVerifierUsecase;
                if (prop == null) {
                    prop = "";
                }
                // Same 3 and 100 arguments as case 0, but routed through verifyRangeDefaults
                // without the trailing true.
                return FormVerifierUsecase.DefaultImpls.verifyRangeDefaults(formVerifierUsecase, prop, viewModel.resourceUsecase.getString(2132017400), 3, 100, showError, 32);
            }
        }
    }
}

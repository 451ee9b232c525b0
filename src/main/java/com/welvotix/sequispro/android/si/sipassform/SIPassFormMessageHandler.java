/*
 * Builds the validation message for one MasterParam by resolving a label string and passing both
 * to the view model's form verifier. The handler_Count fixed at construction picks which string
 * resource supplies that label, so one class serves several fields.
 */
package com.welvotix.sequispro.android.si.sipassform;

import com.welvotix.sequispro.android.core.entity.MasterParam;

import kotlin.jvm.functions.Function1;

public final class SIPassFormMessageHandler implements Function1<MasterParam, String> {

    /**
     * Picks the label: 0 to 5 each map to their own resource, and any other value, negative or
     * larger, falls to the default case.
     */
    public final int handler_Count;
    public final SIPassFormViewModelImpl viewModel;

    public SIPassFormMessageHandler(SIPassFormViewModelImpl siPassFormViewModelImpl_, int handler_Count) {
        this.handler_Count = handler_Count;
        this.viewModel = siPassFormViewModelImpl_;
    }

    @Override
    public final String invoke(MasterParam masterParam) {
        String formMessage = null;
        // Example: a handler built with 3 looks up 2132018582 and returns what verifyMasterParam
        // yields for it, while one built with 9 uses 2132018572.
        switch(handler_Count) {
            case 0: {
                formMessage = this.viewModel.getFormVerifier().verifyMasterParam(masterParam, this.viewModel.getResources().getString(2132018557), true);
                break;
            }
            case 1: {
                formMessage = this.viewModel.getFormVerifier().verifyMasterParam(masterParam, this.viewModel.getResources().getString(2132018579), true);
                break;
            }
            case 2: {
                formMessage = this.viewModel.getFormVerifier().verifyMasterParam(masterParam, this.viewModel.getResources().getString(2132018563), true);
                break;
            }
            case 3: {
                formMessage = this.viewModel.getFormVerifier().verifyMasterParam(masterParam, this.viewModel.getResources().getString(2132018582), true);
                break;
            }
            case 4: {
                formMessage = this.viewModel.getFormVerifier().verifyMasterParam(masterParam, this.viewModel.getResources().getString(2132018586), true);
                break;
            }
            case 5: {
                formMessage = this.viewModel.getFormVerifier().verifyMasterParam(masterParam, this.viewModel.getResources().getString(2132018567), true);
                break;
            }
            default: {
                formMessage = this.viewModel.getFormVerifier().verifyMasterParam(masterParam, this.viewModel.getResources().getString(2132018572), true);
            }
        }
        // The verifier's result is returned unchanged; this class adds no checks of its own.
        return formMessage;
    }
}

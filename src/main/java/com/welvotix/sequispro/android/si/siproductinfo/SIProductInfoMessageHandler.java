/*
 * Produces the validation message for a MasterParam field. It resolves a label through the view
 * model's resource use case and hands the field and the label to its form verifier use case. Which
 * label is used depends only on handler_Count, which is set once in the constructor.
 */
package com.welvotix.sequispro.android.si.siproductinfo;

import com.welvotix.sequispro.android.core.entity.MasterParam;

import kotlin.jvm.functions.Function1;

public final class SIProductInfoMessageHandler implements Function1<MasterParam, String> {

    public final SIProductInfoViewModelImpl viewModel;
    /**
     * Chooses the label resource: 0 through 6 each have their own case, and every other value,
     * negatives included, uses the default.
     */
    public final int handler_Count;

    public SIProductInfoMessageHandler(SIProductInfoViewModelImpl siProductInfoViewModelImpl, int handler_Count) {
        this.viewModel = siProductInfoViewModelImpl;
        this.handler_Count = handler_Count;
    }
    @Override
    public final String invoke(MasterParam masterParam) {
        String formMessage = null;
        // Example: handler_Count 5 resolves 2132018046, while 7 or -1 resolve 2132018620. The
        // verifier call is the same in every branch and always passes true as its third argument.
        switch(handler_Count) {
            case 0: {
                formMessage = this.viewModel.getFormVerifierUsecase().verifyMasterParam(masterParam, this.viewModel.getResourceUsecase().getString(2132019018), true);
                break;
            }
            case 1: {
                formMessage = this.viewModel.getFormVerifierUsecase().verifyMasterParam(masterParam, this.viewModel.getResourceUsecase().getString(2132017901), true);
                break;
            }
            case 2: {
                formMessage = this.viewModel.getFormVerifierUsecase().verifyMasterParam(masterParam, this.viewModel.getResourceUsecase().getString(2132017902), true);
                break;
            }
            case 3: {
                formMessage = this.viewModel.getFormVerifierUsecase().verifyMasterParam(masterParam, this.viewModel.getResourceUsecase().getString(2132018612), true);
                break;
            }
            case 4: {
                formMessage = this.viewModel.getFormVerifierUsecase().verifyMasterParam(masterParam, this.viewModel.getResourceUsecase().getString(2132018678), true);
                break;
            }
            case 5: {
                formMessage = this.viewModel.getFormVerifierUsecase().verifyMasterParam(masterParam, this.viewModel.getResourceUsecase().getString(2132018046), true);
                break;
            }
            case 6: {
                formMessage = this.viewModel.getFormVerifierUsecase().verifyMasterParam(masterParam, this.viewModel.getResourceUsecase().getString(2132018045), true);
                break;
            }
            default: {
                formMessage = this.viewModel.getFormVerifierUsecase().verifyMasterParam(masterParam, this.viewModel.getResourceUsecase().getString(2132018620), true);
            }
        }
        // The verifier's answer is passed back as is, with nothing added or checked here.
        return formMessage;
    }
}

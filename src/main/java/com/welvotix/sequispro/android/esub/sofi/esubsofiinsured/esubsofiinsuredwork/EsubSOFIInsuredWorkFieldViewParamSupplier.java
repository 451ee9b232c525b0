package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork;

import S8.v_2;

import com.welvotix.sequispro.android.core.entity.MasterParam;

import io.reactivex.rxjava3.core.Single;

/**
 * Each instance serves one field, chosen by callingClass. Values 0 and 1 load the two root lists.
 * Value 2 loads the children of the first selected parent, and 3 the children of the second. Any
 * other value loads the children of the third.
 */
public final class EsubSOFIInsuredWorkFieldViewParamSupplier implements e9.a_2 {
    public final int callingClass;
    public final EsubSOFIInsuredWorkViewModelImpl viewModel;

    public EsubSOFIInsuredWorkFieldViewParamSupplier(EsubSOFIInsuredWorkViewModelImpl esubSOFIInsuredWorkViewModelImpl, int i) {
        this.callingClass = i;
        this.viewModel = esubSOFIInsuredWorkViewModelImpl;
    }

    // Loads the option list for one field; dependent lists fall back to an empty list while no parent is selected.
    @Override
    public final Object invoke() {
        switch (this.callingClass) {
            case 0:
                return this.viewModel.masterParamRepository.getFirstRootParams().c(EsubSOFIInsuredWorkViewModelImpl$initComposer$1$1$3$listFieldViewParam$4$1.a);
            case 1:
                return this.viewModel.masterParamRepository.getSecondRootParams().c(EsubSOFIInsuredWorkViewModelImpl$initComposer$1$1$3$listFieldViewParam$6$1.a);
            case 2:
                EsubSOFIInsuredWorkViewModelImpl esubSOFIInsuredWorkViewModelImpl = this.viewModel;
                // The parent is read each time invoke runs, not at construction, so the list
                // follows whichever parent is selected at that moment.
                MasterParam masterParam = esubSOFIInsuredWorkViewModelImpl.firstParentParam;
                if (masterParam != null) {
                    String customCode = masterParam.getCustomCode();
                    // A parent without a custom code is still queried, using an empty code instead
                    // of skipping the lookup.
                    if (customCode == null) {
                        customCode = "";
                    }
                    return esubSOFIInsuredWorkViewModelImpl.masterParamRepository.getFirstParentChildren(customCode).c(EsubSOFIInsuredWorkViewModelImpl$initComposer$1$1$3$listFieldViewParam$8$1$1.a);
                }
                // No repository call is made until a first parent has been chosen.
                return Single.b(v_2.a);
            case 3:
                EsubSOFIInsuredWorkViewModelImpl esubSOFIInsuredWorkViewModelImpl2 = this.viewModel;
                MasterParam masterParamZ = esubSOFIInsuredWorkViewModelImpl2.secondParentParam;
                if (masterParamZ != null) {
                    String customCode2 = masterParamZ.getCustomCode();
                    if (customCode2 == null) {
                        customCode2 = "";
                    }
                    return esubSOFIInsuredWorkViewModelImpl2.masterParamRepository.getSecondParentChildren(customCode2).c(EsubSOFIInsuredWorkViewModelImpl$initComposer$1$1$3$listFieldViewParam$10$1$1.a);
                }
                // No repository call is made until a second parent has been chosen.
                return Single.b(v_2.a);
            default:
                EsubSOFIInsuredWorkViewModelImpl esubSOFIInsuredWorkViewModelImpl3 = this.viewModel;
                MasterParam masterParamA = esubSOFIInsuredWorkViewModelImpl3.thirdParentParam;
                if (masterParamA != null) {
                    String customCode3 = masterParamA.getCustomCode();
                    if (customCode3 == null) {
                        customCode3 = "";
                    }
                    return esubSOFIInsuredWorkViewModelImpl3.masterParamRepository.getThirdParentChildren(customCode3).c(EsubSOFIInsuredWorkViewModelImpl$initComposer$1$1$3$listFieldViewParam$12$1$1.a);
                }
                // No repository call is made until a third parent has been chosen.
                return Single.b(v_2.a);
        }
    }
}

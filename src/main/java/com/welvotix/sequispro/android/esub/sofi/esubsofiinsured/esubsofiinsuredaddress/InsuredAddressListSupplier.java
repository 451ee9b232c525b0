/*
 * On each invoke, returns a Single for one of five address list fields of
 * EsubSOFIInsuredAddressViewModelImpl, picked by the caseIndex fixed at construction. The first
 * and second lists load with no argument. The third, fourth and fifth lists are keyed by the
 * custom code of a parent MasterParam, which is read from the view model at call time, so a parent
 * chosen after construction is used on the next invoke. Each loaded Single is passed through c
 * with a function specific to its field.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredaddress;

import S8.v_2;

import com.welvotix.sequispro.android.core.entity.MasterParam;

import e9.a_2;

import io.reactivex.rxjava3.core.Single;

public final class InsuredAddressListSupplier implements a_2 {
	/**
	 * Picks the list: 0 is the fourth list, 1 the fifth, 2 the first, 3 the second, and any other
	 * value the third.
	 */
	public final int caseIndex;
	public final EsubSOFIInsuredAddressViewModelImpl viewModel;

    public InsuredAddressListSupplier(EsubSOFIInsuredAddressViewModelImpl viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Each case supplies the items of one address list field; dependent lists
        // fall back to an empty list while their parent selection is missing.
        switch (this.caseIndex) {
            case 0: {
                MasterParam parent = this.viewModel.fourthListParent;
                Single single;
                if (parent != null) {
                    String customCode = parent.getCustomCode();
                    // A parent with no custom code still triggers a load, with the empty string as
                    // the key.
                    String code = customCode == null ? "" : customCode;
                    single = this.viewModel.usecase.loadFourthList(code)
                            .c(EsubSOFIInsuredAddressViewModelImpl$initComposer$1$1$1$listFieldViewParam$9$1$1.a);
                } else {
                    single = Single.b(v_2.a);
                }
                return single;
            }
            case 1: {
                MasterParam parent = this.viewModel.fifthListParent;
                Single single;
                if (parent != null) {
                    String customCode = parent.getCustomCode();
                    String code = customCode == null ? "" : customCode;
                    single = this.viewModel.usecase.loadFifthList(code)
                            .c(EsubSOFIInsuredAddressViewModelImpl$initComposer$1$1$1$listFieldViewParam$11$1$1.a);
                } else {
                    single = Single.b(v_2.a);
                }
                return single;
            }
            case 2:
                return this.viewModel.usecase.loadFirstList().c(EsubSOFIInsuredAddressViewModelImpl$initComposer$1$1$1$listFieldViewParam$3$1.a);
            case 3:
                return this.viewModel.usecase.loadSecondList().c(EsubSOFIInsuredAddressViewModelImpl$initComposer$1$1$1$listFieldViewParam$5$1.a);
            // Any index outside 0 to 3, negatives included, lands here and loads the third list.
            default: {
                MasterParam parent = this.viewModel.thirdListParent;
                Single single;
                if (parent != null) {
                    String customCode = parent.getCustomCode();
                    String code = customCode == null ? "" : customCode;
                    single = this.viewModel.usecase.loadThirdList(code)
                            .c(EsubSOFIInsuredAddressViewModelImpl$initComposer$1$1$1$listFieldViewParam$7$1$1.a);
                } else {
                    single = Single.b(v_2.a);
                }
                return single;
            }
        }
    }
}

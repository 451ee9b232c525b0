package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork;

import S8.v_2;

import com.welvotix.sequispro.android.core.entity.MasterParam;

import io.reactivex.rxjava3.core.Single;

// Loads the option list of the work address field chosen by fieldId; dependent lists are empty until their parent is selected.
public final class EsubInsuredWorkFieldSupplier implements e9.a_2 {
    /**
     * The numbering differs from the address supplier: 0 gives countries, 1 provinces, 2 cities by
     * province, 3 kecamatans by city, and any other value kelurahans by kecamatan.
     */
    public final int fieldId;
    public final EsubInsuredWorkViewModelImpl viewModel;

    public EsubInsuredWorkFieldSupplier(EsubInsuredWorkViewModelImpl esubInsuredWorkViewModelImpl, int i) {
        this.fieldId = i;
        this.viewModel = esubInsuredWorkViewModelImpl;
    }

    @Override
    public final Object invoke() {
        // The parent selection is read when invoke runs, so each call reflects the view model's
        // current choice.
        switch (this.fieldId) {
            case 0:
                return this.viewModel.addressMasterDataUsecase.getCountries()
                        .c(EsubInsuredWorkViewModelImpl$initComposer$1$1$3$listFieldViewParam$4$1.a);
            case 1:
                return this.viewModel.addressMasterDataUsecase.getProvinces()
                        .c(EsubInsuredWorkViewModelImpl$initComposer$1$1$3$listFieldViewParam$6$1.a);
            case 2: {
                EsubInsuredWorkViewModelImpl esubInsuredWorkViewModelImpl = this.viewModel;
                MasterParam masterParam = esubInsuredWorkViewModelImpl.selectedProvince;
                Single single;
                if (masterParam != null) {
                    String customCode = masterParam.getCustomCode();
                    // A selected parent with no custom code still triggers the lookup, with an
                    // empty code.
                    if (customCode == null) {
                        customCode = "";
                    }
                    single = esubInsuredWorkViewModelImpl.addressMasterDataUsecase.getCities(customCode)
                            .c(EsubInsuredWorkViewModelImpl$initComposer$1$1$3$listFieldViewParam$8$1$1.a);
                } else {
                    // No parent selected means no use case call is made.
                    single = Single.b(v_2.a);
                }
                return single;
            }
            case 3: {
                EsubInsuredWorkViewModelImpl esubInsuredWorkViewModelImpl = this.viewModel;
                MasterParam masterParam = esubInsuredWorkViewModelImpl.selectedCity;
                Single single;
                if (masterParam != null) {
                    String customCode = masterParam.getCustomCode();
                    if (customCode == null) {
                        customCode = "";
                    }
                    single = esubInsuredWorkViewModelImpl.addressMasterDataUsecase.getKecamatans(customCode)
                            .c(EsubInsuredWorkViewModelImpl$initComposer$1$1$3$listFieldViewParam$10$1$1.a);
                } else {
                    single = Single.b(v_2.a);
                }
                return single;
            }
            // Any fieldId outside 0 to 3 lands here and loads kelurahans.
            default: {
                EsubInsuredWorkViewModelImpl esubInsuredWorkViewModelImpl = this.viewModel;
                MasterParam masterParam = esubInsuredWorkViewModelImpl.selectedKecamatan;
                Single single;
                if (masterParam != null) {
                    String customCode = masterParam.getCustomCode();
                    if (customCode == null) {
                        customCode = "";
                    }
                    single = esubInsuredWorkViewModelImpl.addressMasterDataUsecase.getKelurahans(customCode)
                            .c(EsubInsuredWorkViewModelImpl$initComposer$1$1$3$listFieldViewParam$12$1$1.a);
                } else {
                    single = Single.b(v_2.a);
                }
                return single;
            }
        }
    }
}

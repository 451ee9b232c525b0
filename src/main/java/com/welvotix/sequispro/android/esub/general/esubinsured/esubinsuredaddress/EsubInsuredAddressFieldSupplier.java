package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress;

import S8.v_2;

import com.welvotix.sequispro.android.core.entity.MasterParam;

import io.reactivex.rxjava3.core.Single;

// Loads the option list of the address field chosen by fieldId; dependent lists are empty until their parent is selected.
public final class EsubInsuredAddressFieldSupplier implements e9.a_2 {
    /**
     * Selects the list: 0 gives kecamatans of the chosen city, 1 gives kelurahans of the chosen
     * kecamatan, 2 gives countries, 3 gives provinces, and any other value gives cities of the
     * chosen province.
     */
    public final int fieldId;
    public final EsubInsuredAddressViewModelImpl viewModel;

    public EsubInsuredAddressFieldSupplier(EsubInsuredAddressViewModelImpl esubInsuredAddressViewModelImpl, int i) {
        this.fieldId = i;
        this.viewModel = esubInsuredAddressViewModelImpl;
    }

    @Override
    public final Object invoke() {
        // The parent selection is read when invoke runs, not at construction, so each call uses
        // whatever the view model holds at that moment.
        switch (this.fieldId) {
            case 0: {
                EsubInsuredAddressViewModelImpl esubInsuredAddressViewModelImpl = this.viewModel;
                MasterParam masterParam = esubInsuredAddressViewModelImpl.cityMasterParam;
                Single single;
                if (masterParam != null) {
                    String customCode = masterParam.getCustomCode();
                    // A selected parent with no custom code still triggers the lookup, passing an
                    // empty code.
                    if (customCode == null) {
                        customCode = "";
                    }
                    single = esubInsuredAddressViewModelImpl.addressMasterDataUsecase.getKecamatans(customCode)
                            .c(EsubInsuredAddressViewModelImpl$initComposer$1$1$1$listFieldViewParam$9$1$1.a);
                } else {
                    // With no parent selected, no use case call is made and a fixed fallback
                    // result is returned instead.
                    single = Single.b(v_2.a);
                }
                return single;
            }
            case 1: {
                EsubInsuredAddressViewModelImpl esubInsuredAddressViewModelImpl = this.viewModel;
                MasterParam masterParam = esubInsuredAddressViewModelImpl.kecamatanMasterParam;
                Single single;
                if (masterParam != null) {
                    String customCode = masterParam.getCustomCode();
                    if (customCode == null) {
                        customCode = "";
                    }
                    single = esubInsuredAddressViewModelImpl.addressMasterDataUsecase.getKelurahans(customCode)
                            .c(EsubInsuredAddressViewModelImpl$initComposer$1$1$1$listFieldViewParam$11$1$1.a);
                } else {
                    single = Single.b(v_2.a);
                }
                return single;
            }
            case 2:
                return this.viewModel.addressMasterDataUsecase.getCountries()
                        .c(EsubInsuredAddressViewModelImpl$initComposer$1$1$1$listFieldViewParam$3$1.a);
            case 3:
                return this.viewModel.addressMasterDataUsecase.getProvinces()
                        .c(EsubInsuredAddressViewModelImpl$initComposer$1$1$1$listFieldViewParam$5$1.a);
            // Any fieldId outside 0 to 3 lands here and loads cities.
            default: {
                EsubInsuredAddressViewModelImpl esubInsuredAddressViewModelImpl = this.viewModel;
                MasterParam masterParam = esubInsuredAddressViewModelImpl.provinceMasterParam;
                Single single;
                if (masterParam != null) {
                    String customCode = masterParam.getCustomCode();
                    if (customCode == null) {
                        customCode = "";
                    }
                    single = esubInsuredAddressViewModelImpl.addressMasterDataUsecase.getCities(customCode)
                            .c(EsubInsuredAddressViewModelImpl$initComposer$1$1$1$listFieldViewParam$7$1$1.a);
                } else {
                    single = Single.b(v_2.a);
                }
                return single;
            }
        }
    }
}

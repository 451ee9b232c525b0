/*
 * Builds, on each invoke, a Single that loads one list of address master data through the view
 * model's addressMasterDataUsecase, with fieldIndex choosing the list: 0 gives kecamatan of the
 * selected city, 1 gives kelurahan of the selected kecamatan, 2 gives countries, 3 gives
 * provinces, and any other value gives cities of the selected province. Dependent lists read the
 * view model's selection fields at call time, so each invoke reflects the latest parent choice.
 * Every raw result passes through a singleton mapper held by the view model before it reaches the
 * subscriber.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress;

import com.welvotix.sequispro.android.core.entity.MasterParam;

import io.reactivex.rxjava3.core.Single;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class AddressListFieldSource implements Function0 {
    // Selects which address list field this source loads.
    public final int fieldIndex;
    /**
     * Shared view model whose use case and current selections are read on every invoke; this
     * source keeps no state of its own beyond the index.
     */
    public final EsubPolicyHolderAddressViewModelImpl viewModel;

    public AddressListFieldSource(EsubPolicyHolderAddressViewModelImpl esubPolicyHolderAddressViewModelImpl, int i) {
        this.fieldIndex = i;
        this.viewModel = esubPolicyHolderAddressViewModelImpl;
    }

    @Override
    public final Object invoke() {
        Single single;
        // Indexes 0 to 3 have fixed lists; default covers 4 and every other value, negatives
        // included, so an unexpected index yields the selected province's city list instead of an
        // exception.
        switch (this.fieldIndex) {
            case 0:
                EsubPolicyHolderAddressViewModelImpl esubPolicyHolderAddressViewModelImpl = this.viewModel;
                MasterParam masterParam = esubPolicyHolderAddressViewModelImpl.selectedCity;
                // With no city selected, an already-completed empty list is returned and the use
                // case is not called, so the kecamatan list stays empty until a city is set.
                if (masterParam == null) {
                    single = Single.just(EmptyList.INSTANCE);
                } else {
                    String customCode = masterParam.getCustomCode();
                    // A null custom code is passed as an empty string, so the use case always
                    // receives a non-null argument.
                    single = esubPolicyHolderAddressViewModelImpl.addressMasterDataUsecase.listKecamatan(customCode != null ? customCode : "").map(EsubPolicyHolderAddressViewModelImpl$initComposer$1$1$1$listFieldViewParam$9$1$1.INSTANCE);
                }
                return single;
            case 1:
                EsubPolicyHolderAddressViewModelImpl esubPolicyHolderAddressViewModelImpl2 = this.viewModel;
                MasterParam masterParam2 = esubPolicyHolderAddressViewModelImpl2.selectedKecamatan;
                if (masterParam2 == null) {
                    return Single.just(EmptyList.INSTANCE);
                }
                String customCode2 = masterParam2.getCustomCode();
                return esubPolicyHolderAddressViewModelImpl2.addressMasterDataUsecase.listKelurahan(customCode2 != null ? customCode2 : "").map(EsubPolicyHolderAddressViewModelImpl$initComposer$1$1$1$listFieldViewParam$11$1$1.INSTANCE);
            case 2:
                EsubPolicyHolderAddressViewModelImpl esubPolicyHolderAddressViewModelImpl3 = this.viewModel;
                return esubPolicyHolderAddressViewModelImpl3.addressMasterDataUsecase.listCountries().map(EsubPolicyHolderAddressViewModelImpl$initComposer$1$1$1$listFieldViewParam$3$1.INSTANCE);
            case 3:
                EsubPolicyHolderAddressViewModelImpl esubPolicyHolderAddressViewModelImpl4 = this.viewModel;
                return esubPolicyHolderAddressViewModelImpl4.addressMasterDataUsecase.listProvinces().map(EsubPolicyHolderAddressViewModelImpl$initComposer$1$1$1$listFieldViewParam$5$1.INSTANCE);
            default:
                EsubPolicyHolderAddressViewModelImpl esubPolicyHolderAddressViewModelImpl5 = this.viewModel;
                MasterParam masterParam3 = esubPolicyHolderAddressViewModelImpl5.selectedProvince;
                if (masterParam3 == null) {
                    return Single.just(EmptyList.INSTANCE);
                }
                String customCode3 = masterParam3.getCustomCode();
                return esubPolicyHolderAddressViewModelImpl5.addressMasterDataUsecase.listCities(customCode3 != null ? customCode3 : "").map(EsubPolicyHolderAddressViewModelImpl$initComposer$1$1$1$listFieldViewParam$7$1$1.INSTANCE);
        }
    }
}

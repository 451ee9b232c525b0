/*
 * Builds, on each invoke, a Single that loads one list of address master data through the view
 * model's addressMasterDataUsecase, with fieldIndex choosing it: 0 gives countries, 1 gives
 * provinces, 2 gives cities of the selected province, 3 gives kecamatan of the selected city, and
 * any other value gives kelurahan of the selected kecamatan. The index order differs from
 * AddressListFieldSource, so the same number selects a different list there. Lists that depend on
 * a parent read the view model's selection at call time. When that selection is unset they emit an
 * empty list, and each fetched result passes through a singleton mapper from the view model.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderother;

import com.welvotix.sequispro.android.core.entity.MasterParam;

import io.reactivex.rxjava3.core.Single;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class OtherListFieldSource implements Function0 {
    // Selects which address list field this source loads.
    public final int fieldIndex;
    /**
     * View model read on each invoke for its use case and for its selectedProvince, selectedCity
     * and selectedKecamatan fields.
     */
    public final EsubPolicyHolderOtherViewModelImpl viewModel;

    public OtherListFieldSource(EsubPolicyHolderOtherViewModelImpl esubPolicyHolderOtherViewModelImpl, int i) {
        this.fieldIndex = i;
        this.viewModel = esubPolicyHolderOtherViewModelImpl;
    }

    @Override
    public final Object invoke() {
        Single single;
        // Default catches 4 and every other value, negatives included, and returns the kelurahan
        // list instead of failing.
        switch (this.fieldIndex) {
            case 0:
                EsubPolicyHolderOtherViewModelImpl esubPolicyHolderOtherViewModelImpl = this.viewModel;
                return esubPolicyHolderOtherViewModelImpl.addressMasterDataUsecase.listCountries().map(EsubPolicyHolderOtherViewModelImpl$initComposer$1$1$1$listFieldViewParam$8$1.INSTANCE);
            case 1:
                EsubPolicyHolderOtherViewModelImpl esubPolicyHolderOtherViewModelImpl2 = this.viewModel;
                return esubPolicyHolderOtherViewModelImpl2.addressMasterDataUsecase.listProvinces().map(EsubPolicyHolderOtherViewModelImpl$initComposer$1$1$1$listFieldViewParam$10$1.INSTANCE);
            case 2:
                EsubPolicyHolderOtherViewModelImpl esubPolicyHolderOtherViewModelImpl3 = this.viewModel;
                MasterParam masterParam = esubPolicyHolderOtherViewModelImpl3.selectedProvince;
                // The city list is fetched only when a province is chosen; otherwise an
                // already-completed empty list is returned and the use case is not called.
                if (masterParam != null) {
                    String customCode = masterParam.getCustomCode();
                    // Example: a province whose custom code is null queries cities with an empty
                    // string instead of passing null on.
                    String str = customCode == null ? "" : customCode;
                    single = esubPolicyHolderOtherViewModelImpl3.addressMasterDataUsecase.listCities(str).map(EsubPolicyHolderOtherViewModelImpl$initComposer$1$1$1$listFieldViewParam$12$1$1.INSTANCE);
                } else {
                    single = Single.just(EmptyList.INSTANCE);
                }
                return single;
            case 3:
                EsubPolicyHolderOtherViewModelImpl esubPolicyHolderOtherViewModelImpl4 = this.viewModel;
                MasterParam masterParam2 = esubPolicyHolderOtherViewModelImpl4.selectedCity;
                if (masterParam2 != null) {
                    String customCode2 = masterParam2.getCustomCode();
                    String str2 = customCode2 == null ? "" : customCode2;
                    single = esubPolicyHolderOtherViewModelImpl4.addressMasterDataUsecase.listKecamatan(str2).map(EsubPolicyHolderOtherViewModelImpl$initComposer$1$1$1$listFieldViewParam$14$1$1.INSTANCE);
                } else {
                    single = Single.just(EmptyList.INSTANCE);
                }
                return single;
            default:
                EsubPolicyHolderOtherViewModelImpl esubPolicyHolderOtherViewModelImpl5 = this.viewModel;
                MasterParam masterParam3 = esubPolicyHolderOtherViewModelImpl5.selectedKecamatan;
                if (masterParam3 != null) {
                    String customCode3 = masterParam3.getCustomCode();
                    String str3 = customCode3 == null ? "" : customCode3;
                    single = esubPolicyHolderOtherViewModelImpl5.addressMasterDataUsecase.listKelurahan(str3).map(EsubPolicyHolderOtherViewModelImpl$initComposer$1$1$1$listFieldViewParam$16$1$1.INSTANCE);
                } else {
                    single = Single.just(EmptyList.INSTANCE);
                }
                return single;
        }
    }
}

/*
 * Returns, on each invoke, one list of master data read from the view model's address use case,
 * with fieldIndex choosing the source: 0 gives address types, 1 gives provinces, 2 gives postal
 * codes for the selected province, 3 gives cities for the selected city, and any other value gives
 * districts for the selected kecamatan. Unlike the sibling sources, this one subscribes itself and
 * waits with blockingGet. The calling thread is therefore held until the Single finishes, and any
 * error the Single signals is thrown from invoke. Each raw result is first converted by a
 * singleton list function.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork;

import com.welvotix.sequispro.android.core.entity.MasterParam;

import io.reactivex.rxjava3.core.Single;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import java.util.List;

public final class WorkListFieldSource implements Function0<List<MasterParam>> {
    // Selects which address list field this source loads.
    public final int fieldIndex;
    public final EsubPolicyHolderWorkViewModelImpl viewModel;

    public WorkListFieldSource(EsubPolicyHolderWorkViewModelImpl esubPolicyHolderWorkViewModelImpl, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.viewModel = esubPolicyHolderWorkViewModelImpl;
    }

    @Override
    public final List<MasterParam> invoke() {
        Single<List<MasterParam>> single;
        // Default takes 4 and every other index, negatives included.
        switch (this.fieldIndex) {
            case 0:
                return this.viewModel.getAddressMasterDataUsecase().getAddressTypes().map(CountryListFunction.INSTANCE::apply).blockingGet();
            case 1:
                return this.viewModel.getAddressMasterDataUsecase().getProvinces().map(ProvinceListFunction.INSTANCE::apply).blockingGet();
            case 2:
                MasterParam param = this.viewModel.getSelectedProvince();
                if (param != null) {
                    String customCode = param.getCustomCode();
                    String code = customCode == null ? "" : customCode;
                    single = this.viewModel.getAddressMasterDataUsecase().getPostalCodes(code).map(CityListFunction.INSTANCE::apply);
                } else {
                    // Without a selected province, an empty immutable list is returned at once and
                    // getPostalCodes is not called; the same holds for the city and kecamatan
                    // branches below.
                    single = Single.just(java.util.Collections.emptyList());
                }
                return single.blockingGet();
            case 3:
                MasterParam param2 = this.viewModel.getSelectedCity();
                if (param2 != null) {
                    String customCode2 = param2.getCustomCode();
                    String code2 = customCode2 == null ? "" : customCode2;
                    single = this.viewModel.getAddressMasterDataUsecase().getCities(code2).map(KecamatanListFunction.INSTANCE::apply);
                } else {
                    single = Single.just(java.util.Collections.emptyList());
                }
                return single.blockingGet();
            default:
                MasterParam param3 = this.viewModel.getSelectedKecamatan();
                if (param3 != null) {
                    String customCode3 = param3.getCustomCode();
                    String code3 = customCode3 == null ? "" : customCode3;
                    single = this.viewModel.getAddressMasterDataUsecase().getDistricts(code3).map(KelurahanListFunction.INSTANCE::apply);
                } else {
                    single = Single.just(java.util.Collections.emptyList());
                }
                return single.blockingGet();
        }
    }
}

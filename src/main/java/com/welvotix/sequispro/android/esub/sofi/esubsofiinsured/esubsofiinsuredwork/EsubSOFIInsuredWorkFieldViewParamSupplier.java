package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork;

import com.welvotix.sequispro.android.core.entity.MasterParam;

import java.util.Collections;
import java.util.List;

/**
 * Each instance serves one field, chosen by fieldIndex. Values 0 and 1 load the two root lists.
 * Value 2 loads the children of the first selected parent, and 3 the children of the second. Any
 * other value loads the children of the third.
 */
public final class EsubSOFIInsuredWorkFieldViewParamSupplier implements kotlin.jvm.functions.Function0<List<? extends MasterParam>> {
    public final int fieldIndex;
    public final EsubSOFIInsuredWorkViewModelImpl viewModel;

    public EsubSOFIInsuredWorkFieldViewParamSupplier(EsubSOFIInsuredWorkViewModelImpl esubSOFIInsuredWorkViewModelImpl, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.viewModel = esubSOFIInsuredWorkViewModelImpl;
    }

    // Loads the option list for one field; dependent lists fall back to an empty list while no parent is selected.
    @Override
    public final List<? extends MasterParam> invoke() {
        switch (this.fieldIndex) {
            case 0:
                return this.viewModel.getAddressMasterDataUsecase().getAddressTypes().map(CountryFieldMapper.INSTANCE).blockingGet();
            case 1:
                return this.viewModel.getAddressMasterDataUsecase().getProvinces().map(ProvinceFieldMapper.INSTANCE).blockingGet();
            case 2:
                // The parent is read each time invoke runs, not at construction, so the list
                // follows whichever parent is selected at that moment.
                MasterParam masterParam = this.viewModel.getSelectedProvince();
                if (masterParam != null) {
                    String customCode = masterParam.getCustomCode();
                    // A parent without a custom code is still queried, using an empty code instead
                    // of skipping the lookup.
                    if (customCode == null) {
                        customCode = "";
                    }
                    return this.viewModel.getAddressMasterDataUsecase().getPostalCodes(customCode).map(CityFieldMapper.INSTANCE).blockingGet();
                }
                // No repository call is made until a first parent has been chosen.
                return Collections.emptyList();
            case 3:
                MasterParam city = this.viewModel.getSelectedCity();
                if (city != null) {
                    String customCode2 = city.getCustomCode();
                    if (customCode2 == null) {
                        customCode2 = "";
                    }
                    return this.viewModel.getAddressMasterDataUsecase().getCities(customCode2).map(KecamatanFieldMapper.INSTANCE).blockingGet();
                }
                // No repository call is made until a second parent has been chosen.
                return Collections.emptyList();
            default:
                MasterParam kecamatan = this.viewModel.getSelectedKecamatan();
                if (kecamatan != null) {
                    String customCode3 = kecamatan.getCustomCode();
                    if (customCode3 == null) {
                        customCode3 = "";
                    }
                    return this.viewModel.getAddressMasterDataUsecase().getDistricts(customCode3).map(KelurahanFieldMapper.INSTANCE).blockingGet();
                }
                // No repository call is made until a third parent has been chosen.
                return Collections.emptyList();
        }
    }
}

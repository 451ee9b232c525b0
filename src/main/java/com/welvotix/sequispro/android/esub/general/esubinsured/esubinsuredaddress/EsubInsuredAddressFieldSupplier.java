/*
 * Builds the option list for one address field, chosen by fieldId, each time invoke runs. Cases 0
 * and 1 and the default depend on a master param selected in the view model and return an empty
 * list while it is null, while cases 2 and 3 always fetch. Each fetch maps the usecase's Single
 * through a list mapper and calls blockingGet, which blocks the calling thread until the Single
 * succeeds or fails.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress;

import java.util.Collections;
import java.util.List;

import com.welvotix.sequispro.android.core.entity.MasterParam;


// Loads the option list of the address field chosen by fieldId; dependent lists are empty until their parent is selected.
public final class EsubInsuredAddressFieldSupplier implements kotlin.jvm.functions.Function0<List<MasterParam>> {
    /**
     * Chooses the branch of invoke; any value other than 0 to 3, including negatives, falls to the
     * postal-code default.
     */
    public final int fieldId;
    /**
     * Read again on every invoke, so each call uses whichever city, kecamatan or province is
     * selected at that moment.
     */
    public final EsubInsuredAddressViewModelImpl viewModel;

    public EsubInsuredAddressFieldSupplier(EsubInsuredAddressViewModelImpl esubInsuredAddressViewModelImpl, int fieldId) {
        this.fieldId = fieldId;
        this.viewModel = esubInsuredAddressViewModelImpl;
    }

    @Override
    public final List<MasterParam> invoke() {
        switch (this.fieldId) {
            case 0: {
                MasterParam masterParam = this.viewModel.getCityMasterParam();
                List<MasterParam> single;
                if (masterParam != null) {
                    String customCode = masterParam.getCustomCode();
                    // A null custom code is sent to the usecase as an empty string instead of
                    // null.
                    if (customCode == null) {
                        customCode = "";
                    }
                    single = this.viewModel.getAddressMasterDataUsecase().getCities(customCode)
                            .map(KecamatanListMapper.INSTANCE).blockingGet();
                } else {
                    // No city is selected yet, so the dependent list is empty, and this empty list
                    // is immutable.
                    single = Collections.emptyList();
                }
                return single;
            }
            case 1: {
                MasterParam masterParam = this.viewModel.getKecamatanMasterParam();
                List<MasterParam> single;
                if (masterParam != null) {
                    String customCode = masterParam.getCustomCode();
                    if (customCode == null) {
                        customCode = "";
                    }
                    single = this.viewModel.getAddressMasterDataUsecase().getDistricts(customCode)
                            .map(KelurahanListMapper.INSTANCE).blockingGet();
                } else {
                    single = Collections.emptyList();
                }
                return single;
            }
            case 2:
                return this.viewModel.getAddressMasterDataUsecase().getAddressTypes()
                        .map(CountryListMapper.INSTANCE).blockingGet();
            case 3:
                return this.viewModel.getAddressMasterDataUsecase().getProvinces()
                        .map(ProvinceListMapper.INSTANCE).blockingGet();
            default: {
                MasterParam masterParam = this.viewModel.getProvinceMasterParam();
                List<MasterParam> single;
                if (masterParam != null) {
                    String customCode = masterParam.getCustomCode();
                    if (customCode == null) {
                        customCode = "";
                    }
                    single = this.viewModel.getAddressMasterDataUsecase().getPostalCodes(customCode)
                            .map(CityListMapper.INSTANCE).blockingGet();
                } else {
                    single = Collections.emptyList();
                }
                return single;
            }
        }
    }
}

/*
 * Builds the option list for one work-address field, chosen by fieldId, on each invoke. Cases 0
 * and 1 fetch address types and provinces outright. Cases 2 and 3 and the default need the
 * selected province, city or kecamatan and return an empty list while it is null. Fetched lists
 * are mapped, waited on with blockingGet, which blocks the calling thread, and then copied into a
 * new ArrayList.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.welvotix.sequispro.android.core.entity.MasterParam;


// Loads the option list of the work address field chosen by fieldId; dependent lists are empty until their parent is selected.
public final class EsubInsuredWorkFieldSupplier implements kotlin.jvm.functions.Function0<List<MasterParam>> {
    /**
     * Values other than 0 to 3 fall to the default branch, which lists districts for the selected
     * kecamatan.
     */
    public final int fieldId;
    /**
     * Queried on every invoke, so a change in the selected parent is seen on the next call.
     */
    public final EsubInsuredWorkViewModelImpl viewModel;

    public EsubInsuredWorkFieldSupplier(EsubInsuredWorkViewModelImpl esubInsuredWorkViewModelImpl, int fieldId) {
        this.fieldId = fieldId;
        this.viewModel = esubInsuredWorkViewModelImpl;
    }

    @Override
    public final List<MasterParam> invoke() {
        switch (this.fieldId) {
            case 0:
                // Copying gives the caller its own mutable list, unlike the immutable empty list
                // returned when a parent is missing.
                return new ArrayList<MasterParam>(this.viewModel.getAddressMasterDataUsecase().getAddressTypes()
                        .map(CountryListFunction.INSTANCE).blockingGet());
            case 1:
                return new ArrayList<MasterParam>(this.viewModel.getAddressMasterDataUsecase().getProvinces()
                        .map(ProvinceListFunction.INSTANCE).blockingGet());
            case 2: {
                MasterParam masterParam = this.viewModel.getSelectedProvince();
                List<MasterParam> single;
                if (masterParam != null) {
                    String customCode = masterParam.getCustomCode();
                    if (customCode == null) {
                        // A null custom code is passed on as an empty string rather than null.
                        customCode = "";
                    }
                    single = new ArrayList<MasterParam>(this.viewModel.getAddressMasterDataUsecase().getPostalCodes(customCode)
                            .map(CityListFunction.INSTANCE).blockingGet());
                } else {
                    // With no province selected, no lookup is made and the list stays empty.
                    single = Collections.emptyList();
                }
                return single;
            }
            case 3: {
                MasterParam masterParam = this.viewModel.getSelectedCity();
                List<MasterParam> single;
                if (masterParam != null) {
                    String customCode = masterParam.getCustomCode();
                    if (customCode == null) {
                        customCode = "";
                    }
                    single = new ArrayList<MasterParam>(this.viewModel.getAddressMasterDataUsecase().getCities(customCode)
                            .map(KecamatanListFunction.INSTANCE).blockingGet());
                } else {
                    single = Collections.emptyList();
                }
                return single;
            }
            default: {
                MasterParam masterParam = this.viewModel.getSelectedKecamatan();
                List<MasterParam> single;
                if (masterParam != null) {
                    String customCode = masterParam.getCustomCode();
                    if (customCode == null) {
                        customCode = "";
                    }
                    single = new ArrayList<MasterParam>(this.viewModel.getAddressMasterDataUsecase().getDistricts(customCode)
                            .map(KelurahanListFunction.INSTANCE).blockingGet());
                } else {
                    single = Collections.emptyList();
                }
                return single;
            }
        }
    }
}

/*
 * Builds the eight-field address form from a search result and the saved address. apply first
 * copies the five looked-up selections into the view model. It then derives each field's enabled
 * flag from those selections, so each level below country opens only when the level above holds a
 * selection, and province also needs the country "Indonesia". The choose-search fields fetch their
 * option lists lazily, reading the view model's current selections when a list is asked for. The
 * result is a one-element list holding a SubmitField state, which InitComposerMapper emits after
 * Loading.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress


import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.usecase.AddressFieldData
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline

import io.reactivex.rxjava3.functions.Function

/**
 * address is the policy holder's saved home address; when it is null, the free text, rtRw and
 * postal code fields start empty.
 */
internal class AddressFieldMapper(
    private val viewModel: EsubPolicyHolderAddressViewModelImpl,
    private val address: Esub.Address?
) : Function<AddressFieldData, Any> {

    /**
     * Called once per Init search result; it returns Any so its output fits the untyped state
     * lists the view model merges.
     */
    override fun apply(addressFieldData: AddressFieldData): Any {
        // The selections are stored before the fields are built because the isEnable checks below
        // read viewModel's selected values, and the list lambdas read them again each time a list
        // is opened.
        viewModel.selectedCountry = addressFieldData.countryMasterParam
        viewModel.selectedProvince = addressFieldData.provinceMasterParam
        viewModel.selectedCity = addressFieldData.cityMasterParam
        viewModel.selectedKecamatan = addressFieldData.kecamatanMasterParam
        viewModel.selectedKelurahan = addressFieldData.kelurahanMasterParam

        // Free text of up to 200 characters, limited to letters, digits, space, ". , - /" and
        // newline.
        val addressField = FieldInputMultiline(
            fieldId = viewModel.addressFieldId,
            isEnable = true,
            header = viewModel.resourceUsecase.getString(R.string.common_address),
            content = address?.address ?: "",
            maxLength = 200,
            verifier = FieldValidator(viewModel, 0),
            allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .,-/\n"
        )
        // Country options come from getAddressTypes through CountryListMapper; blockingGet waits
        // on the calling thread until the list arrives.
        val countryField = FieldAdvanceChooseSearch(
            fieldId = viewModel.countryFieldId,
            isEnable = true,
            header = viewModel.resourceUsecase.getString(R.string.common_country),
            selectedMasterParam = addressFieldData.countryMasterParam,
            verifier = FieldValidator(viewModel, 5),
            getListMasterParam = {
                viewModel.addressMasterDataUsecase
                    .getAddressTypes()
                    .map(CountryListMapper).blockingGet()
            }
        )
        // Enabled only when the country's customCode is exactly "Indonesia"; CountryListMapper
        // sets customCode to the country name, so a country stored under any other name leaves
        // province and every level below disabled.
        val provinceField = FieldAdvanceChooseSearch(
            fieldId = viewModel.provinceFieldId,
            isEnable = viewModel.selectedCountry?.customCode == "Indonesia",
            header = viewModel.resourceUsecase.getString(R.string.common_province),
            selectedMasterParam = addressFieldData.provinceMasterParam,
            verifier = FieldValidator(viewModel, 6),
            getListMasterParam = {
                viewModel.addressMasterDataUsecase
                    .getProvinces()
                    .map(ProvinceListMapper).blockingGet()
            }
        )
        // The lambda reads selectedProvince when the list is opened, not when the field is built,
        // so after a province change it queries with the new code; with no province it passes an
        // empty code. City options come from getPostalCodes mapped by CityListMapper.
        val cityField = FieldAdvanceChooseSearch(
            fieldId = viewModel.cityFieldId,
            isEnable = viewModel.selectedProvince != null,
            header = viewModel.resourceUsecase.getString(R.string.common_city),
            selectedMasterParam = addressFieldData.cityMasterParam,
            verifier = FieldValidator(viewModel, 7),
            getListMasterParam = {
                viewModel.addressMasterDataUsecase
                    .getPostalCodes(viewModel.selectedProvince?.customCode ?: "")
                    .map(CityListMapper).blockingGet()
            }
        )
        // Kecamatan options come from getCities keyed by the selected city's customCode.
        val kecamatanField = FieldAdvanceChooseSearch(
            fieldId = viewModel.kecamatanFieldId,
            isEnable = viewModel.selectedCity != null,
            header = viewModel.resourceUsecase.getString(R.string.common_district),
            selectedMasterParam = addressFieldData.kecamatanMasterParam,
            verifier = FieldValidator(viewModel, 1),
            getListMasterParam = {
                viewModel.addressMasterDataUsecase
                    .getCities(viewModel.selectedCity?.customCode ?: "")
                    .map(KecamatanListMapper).blockingGet()
            }
        )
        // Kelurahan options come from getDistricts keyed by the selected kecamatan's customCode.
        val kelurahanField = FieldAdvanceChooseSearch(
            fieldId = viewModel.kelurahanFieldId,
            isEnable = viewModel.selectedKecamatan != null,
            header = viewModel.resourceUsecase.getString(R.string.common_sub_district),
            selectedMasterParam = addressFieldData.kelurahanMasterParam,
            verifier = FieldValidator(viewModel, 2),
            getListMasterParam = {
                viewModel.addressMasterDataUsecase
                    .getDistricts(viewModel.selectedKecamatan?.customCode ?: "")
                    .map(KelurahanListMapper).blockingGet()
            }
        )
        // rtRw and postal code stay disabled and empty until a kelurahan is selected, even when
        // the saved address has values; for example, a saved postalCode whose kelurahan the search
        // did not return shows as blank.
        val rtRwField = FieldInputMask(
            fieldId = viewModel.rtRwFieldId,
            isEnable = viewModel.selectedKelurahan != null,
            header = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_address_hint_address_rt_rw),
            content = if (viewModel.selectedKelurahan != null) address?.rtRw ?: "" else "",
            verifier = FieldValidator(viewModel, 3),
            mask = "[000]/[000]"
        )
        val postalCodeField = FieldInput(
            fieldId = viewModel.postalCodeFieldId,
            isEnable = viewModel.selectedKelurahan != null,
            header = viewModel.resourceUsecase.getString(R.string.common_postal_code),
            content = if (viewModel.selectedKelurahan != null) address?.postalCode ?: "" else "",
            maxLength = 5,
            verifier = FieldValidator(viewModel, 4)
        )

        // ClickSaveMapper and OnFieldContentChangeMapper look these fields up by id rather than by
        // position.
        return listOf(
            EsubPolicyHolderAddressState.SubmitField(
                listFieldViewParam = listOf(
                    addressField,
                    countryField,
                    provinceField,
                    cityField,
                    kecamatanField,
                    kelurahanField,
                    rtRwField,
                    postalCodeField
                )
            )
        )
    }
}

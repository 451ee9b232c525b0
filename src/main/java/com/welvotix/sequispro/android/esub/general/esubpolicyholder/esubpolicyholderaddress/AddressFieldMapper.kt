package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress

import A6.b_2

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.usecase.AddressFieldData
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline

import io.reactivex.rxjava3.functions.Function

/**
 * Turns the looked-up address into the eight form fields. It also records the selections on the
 * view model, which the change handler compares against later.
 */
internal class AddressFieldMapper(
    private val viewModel: EsubPolicyHolderAddressViewModelImpl,
    private val address: Esub.Address?
) : Function<AddressFieldData, Any> {

    override fun apply(addressFieldData: AddressFieldData): Any {
        // Selections are stored before the fields are built because the enable flags below read
        // them.
        viewModel.selectedCountry = addressFieldData.countryMasterParam
        viewModel.selectedProvince = addressFieldData.provinceMasterParam
        viewModel.selectedCity = addressFieldData.cityMasterParam
        viewModel.selectedKecamatan = addressFieldData.kecamatanMasterParam
        viewModel.selectedKelurahan = addressFieldData.kelurahanMasterParam

        // Free text of up to 200 characters, limited to letters, digits, space, ". , - /" and
        // newline. It is shown but not editable.
        val addressField = FieldInputMultiline(
            id = viewModel.addressFieldId,
            isRequired = false,
            isEnable = false,
            hint = viewModel.resourceUsecase.getString(R.string.common_address),
            content = address?.address ?: "",
            maxCharacters = 200,
            verifier = { viewModel.formVerifierUsecase.verify(it) },
            allowedCharacter = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .,-/\n"
        )
        // Country is shown but not editable.
        val countryField = FieldAdvanceChooseSearch(
            id = viewModel.countryFieldId,
            isRequired = false,
            isEnable = false,
            hint = viewModel.resourceUsecase.getString(R.string.common_country),
            selectedMasterParam = addressFieldData.countryMasterParam,
            verifier = { viewModel.formVerifierUsecase.verify(it) },
            isFirstTime = false,
            listFieldSource = {
                viewModel.addressMasterDataUsecase
                    .getCountryList()
                    .map(CountryListMapper)
            }
        )
        // Province can be chosen only when the country's customCode is "Indonesia".
        // CountryListMapper puts the country name into customCode.
        val provinceField = FieldAdvanceChooseSearch(
            id = viewModel.provinceFieldId,
            isRequired = false,
            isEnable = viewModel.selectedCountry?.customCode == "Indonesia",
            hint = viewModel.resourceUsecase.getString(R.string.common_province),
            selectedMasterParam = addressFieldData.provinceMasterParam,
            verifier = { viewModel.formVerifierUsecase.verify(it) },
            isFirstTime = false,
            listFieldSource = {
                viewModel.addressMasterDataUsecase
                    .getProvinceList()
                    .map(ProvinceListMapper)
            }
        )
        // Each lower level is enabled only when the level above it has a selection. The list
        // source lambda reads the selection when it is called, not when the field is built, so it
        // follows later changes. With no selection it asks with an empty code.
        val cityField = FieldAdvanceChooseSearch(
            id = viewModel.cityFieldId,
            isRequired = false,
            isEnable = viewModel.selectedProvince != null,
            hint = viewModel.resourceUsecase.getString(R.string.common_city),
            selectedMasterParam = addressFieldData.cityMasterParam,
            verifier = { viewModel.formVerifierUsecase.verify(it) },
            isFirstTime = false,
            listFieldSource = {
                viewModel.addressMasterDataUsecase
                    .getCityList(viewModel.selectedProvince?.customCode ?: "")
                    .map(CityListMapper)
            }
        )
        val kecamatanField = FieldAdvanceChooseSearch(
            id = viewModel.kecamatanFieldId,
            isRequired = false,
            isEnable = viewModel.selectedCity != null,
            hint = viewModel.resourceUsecase.getString(R.string.common_district),
            selectedMasterParam = addressFieldData.kecamatanMasterParam,
            verifier = { viewModel.formVerifierUsecase.verify(it) },
            isFirstTime = false,
            listFieldSource = {
                viewModel.addressMasterDataUsecase
                    .getKecamatanList(viewModel.selectedCity?.customCode ?: "")
                    .map(KecamatanListMapper)
            }
        )
        val kelurahanField = FieldAdvanceChooseSearch(
            id = viewModel.kelurahanFieldId,
            isRequired = false,
            isEnable = viewModel.selectedKecamatan != null,
            hint = viewModel.resourceUsecase.getString(R.string.common_sub_district),
            selectedMasterParam = addressFieldData.kelurahanMasterParam,
            verifier = { viewModel.formVerifierUsecase.verify(it) },
            isFirstTime = false,
            listFieldSource = {
                viewModel.addressMasterDataUsecase
                    .getKelurahanList(viewModel.selectedKecamatan?.customCode ?: "")
                    .map(KelurahanListMapper)
            }
        )
        // The mask splits the value into two digit groups with a slash between them. RT/RW and
        // postal code show the saved values only when a kelurahan is selected; otherwise they
        // start blank.
        val rtRwField = FieldInputMask(
            id = viewModel.rtRwFieldId,
            isRequired = false,
            isEnable = viewModel.selectedKelurahan != null,
            hint = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_address_hint_address_rt_rw),
            content = if (viewModel.selectedKelurahan != null) address?.rtRw ?: "" else "",
            verifier = { viewModel.formVerifierUsecase.verify(it) },
            mask = "[000]/[000]",
            isAllowZeroBegin = false
        )
        // The postal code is capped at 5 characters.
        val postalCodeField = FieldInput(
            id = viewModel.postalCodeFieldId,
            isRequired = false,
            isEnable = viewModel.selectedKelurahan != null,
            hint = viewModel.resourceUsecase.getString(R.string.common_postal_code),
            content = if (viewModel.selectedKelurahan != null) address?.postalCode ?: "" else "",
            maxCharacters = 5,
            maxLine = 2,
            verifier = { viewModel.formVerifierUsecase.verify(it) }
        )

        return b_2.G(
            EsubPolicyHolderAddressState.SubmitField(
                listFieldView = listOf(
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

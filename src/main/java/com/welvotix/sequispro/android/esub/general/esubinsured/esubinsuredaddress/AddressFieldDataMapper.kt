/*
 * Turns the looked-up address master data into the eight form fields of the insured address
 * section and emits them as one SubmitField state. Before it builds the fields, it stores the five
 * selected master values on the view model. OnFieldContentChangeComposerFunction later compares
 * new selections against those values, and ClickSaveComposerFunction finds the fields again by the
 * view model's ids. Enabling follows a chain. Country comes first. Province opens only for
 * "Indonesia". City, kecamatan and kelurahan follow, and finally RT/RW and postal code. Each level
 * opens only when the level above holds a value.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.usecase.AddressFieldData
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.functions.Function

/**
 * Builds the initial field list from the saved address and the looked-up master values. When
 * sectionViewParamOnSaved is true, every field is disabled.
 */
class AddressFieldDataMapper(
        private val viewModel: EsubInsuredAddressViewModelImpl,
        private val savedAddress: Esub.Address?,
        private val sectionViewParamOnSaved: Boolean
) : Function<AddressFieldData, List<EsubInsuredAddressState>> {

    /**
     * Runs once for each successful lookup made by InitComposerFunction. The returned list always
     * has exactly one element, which the stream emits as a single state.
     */
    override fun apply(v: AddressFieldData): List<EsubInsuredAddressState> {
        // These assignments must come first. The province isEnable check below reads
        // viewModel.countryMasterParam, and masterProvinces, masterCities and masterKecamatans are
        // read back from the view model. This way they reflect this lookup and not a previous one.
        viewModel.countryMasterParam = v.countryMasterParam
        viewModel.provinceMasterParam = v.provinceMasterParam
        viewModel.cityMasterParam = v.cityMasterParam
        viewModel.kecamatanMasterParam = v.kecamatanMasterParam
        viewModel.kelurahanMasterParam = v.kelurahanMasterParam
        // masterKelurahans reads the input directly, while the other three read the view model;
        // after the assignments above, both sources hold the same values.
        val masterProvinces =  viewModel.provinceMasterParam
        val masterCities = viewModel.cityMasterParam
        val masterKecamatans = viewModel.kecamatanMasterParam
        val masterKelurahans = v.kelurahanMasterParam
        // Worked case: the lookup returns country "Indonesia", a province and a city but no
        // kecamatan, and the flag is false. Address, country, province, city and kecamatan are
        // enabled (kecamatan because a city is set). Kelurahan is disabled because kecamatan is
        // null. RT/RW and postal code are disabled with empty content, even if the saved address
        // has values for them.
        val list = listOf<FieldViewParam>(
                FieldInputMultiline(
                        fieldId = viewModel.addressFieldId,
                        isEnable = !sectionViewParamOnSaved,
                        header = viewModel.resourceUsecase.getString(2132017996),
                        content = savedAddress?.address ?: "",
                        maxLength = 200,
                        verifier = EsubInsuredAddressValidator(viewModel, 0),
                        allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .,-/\n"
                ),
                FieldAdvanceChooseSearch(
                        fieldId = viewModel.countryFieldId,
                        isEnable = !sectionViewParamOnSaved,
                        header = viewModel.resourceUsecase.getString(2132017636),
                        verifier = EsubInsuredAddressValidator(viewModel, 5),
                        selectedMasterParam = v.countryMasterParam,
                        getListMasterParam = EsubInsuredAddressFieldSupplier(viewModel, 2)
                ),
                FieldAdvanceChooseSearch(
                        fieldId = viewModel.provinceFieldId,
                        isEnable = (viewModel.countryMasterParam?.customCode == "Indonesia") && !sectionViewParamOnSaved,
                        header = viewModel.resourceUsecase.getString(2132018701),
                        verifier = EsubInsuredAddressValidator(viewModel, 6),
                        selectedMasterParam = v.provinceMasterParam,
                        getListMasterParam = EsubInsuredAddressFieldSupplier(viewModel, 3)
                ),
                FieldAdvanceChooseSearch(
                        fieldId = viewModel.cityFieldId,
                        isEnable = !(masterProvinces == null) && !sectionViewParamOnSaved,
                        header = viewModel.resourceUsecase.getString(2132017567),
                        verifier = EsubInsuredAddressValidator(viewModel, 7),
                        selectedMasterParam = v.cityMasterParam,
                        getListMasterParam = EsubInsuredAddressFieldSupplier(viewModel, 4)
                ),
                FieldAdvanceChooseSearch(
                        fieldId = viewModel.kecamatanFieldId,
                        isEnable = !(masterCities == null) && !sectionViewParamOnSaved,
                        header = viewModel.resourceUsecase.getString(2132018080),
                        verifier = EsubInsuredAddressValidator(viewModel, 1),
                        selectedMasterParam = v.kecamatanMasterParam,
                        getListMasterParam = EsubInsuredAddressFieldSupplier(viewModel, 0)
                ),
                FieldAdvanceChooseSearch(
                        fieldId = viewModel.kelurahanFieldId,
                        isEnable = !(masterKecamatans == null) && !sectionViewParamOnSaved,
                        header = viewModel.resourceUsecase.getString(2132018081),
                        verifier = EsubInsuredAddressValidator(viewModel, 2),
                        selectedMasterParam = v.kelurahanMasterParam,
                        getListMasterParam = EsubInsuredAddressFieldSupplier(viewModel, 1)
                ),
                FieldInputMask(
                        fieldId = viewModel.rtRwFieldId,
                        isEnable = !(masterKelurahans == null) && !sectionViewParamOnSaved,
                        header = viewModel.resourceUsecase.getString(2132018798),
                        content = if (masterKelurahans == null) "" else savedAddress?.rtRw ?: "",
                        verifier = EsubInsuredAddressValidator(viewModel, 3),
                        mask = "[000]/[000]"
                ),
                FieldInput(
                        fieldId = viewModel.postalCodeFieldId,
                        isEnable = !(masterKelurahans == null) && !sectionViewParamOnSaved,
                        header = viewModel.resourceUsecase.getString(2132018667),
                        content = if (masterKelurahans == null) "" else savedAddress?.postalCode ?: "",
                        maxLength = 5,
                        verifier = EsubInsuredAddressValidator(viewModel, 4)
                )
        )
        // The list order is address, country, province, city, kecamatan, kelurahan, RT/RW, postal
        // code; the save step looks each field up by id, not by position.
        return listOf(EsubInsuredAddressState.SubmitField(list))
    }
}

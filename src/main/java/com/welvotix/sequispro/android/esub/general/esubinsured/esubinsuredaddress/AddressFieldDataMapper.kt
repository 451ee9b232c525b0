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
 * sectionViewParamOnSaved is true, the third argument of every field is false.
 */
class AddressFieldDataMapper(
        private val viewModel: EsubInsuredAddressViewModelImpl,
        private val savedAddress: Esub.Address?,
        private val sectionViewParamOnSaved: Boolean
) : Function<AddressFieldData, List<EsubInsuredAddressState>> {

    override fun apply(v: AddressFieldData): List<EsubInsuredAddressState> {
        // The view model is written first, so later change events compare new selections against
        // these values.
        viewModel.countryMasterParam = v.countryMasterParam
        viewModel.provinceMasterParam = v.provinceMasterParam
        viewModel.cityMasterParam = v.cityMasterParam
        viewModel.kecamatanMasterParam = v.kecamatanMasterParam
        viewModel.kelurahanMasterParam = v.kelurahanMasterParam
        val masterProvinces =  viewModel.provinceMasterParam
        val masterCities = viewModel.cityMasterParam
        val masterKecamatans = viewModel.kecamatanMasterParam
        val masterKelurahans = v.kelurahanMasterParam
        // Fields are later found by id, not by position in this list.
        val list = listOf<FieldViewParam>(
                FieldInputMultiline(
                        viewModel.addressFieldId,
                        false,
                        !sectionViewParamOnSaved,
                        viewModel.resourceUsecase.getString(2132017996),
                        savedAddress?.address ?: "",
                        null,
                        200,
                        EsubInsuredAddressFieldChangeListener(viewModel, 0),
                        0,
                        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .,-/\n"
                ),
                FieldAdvanceChooseSearch(
                        viewModel.countryFieldId,
                        false,
                        !sectionViewParamOnSaved,
                        viewModel.resourceUsecase.getString(2132017636),
                        EsubInsuredAddressFieldChangeListener(viewModel, 5),
                        v.countryMasterParam,
                        false,
                        EsubInsuredAddressFieldSupplier(viewModel, 2)
                ),
                FieldAdvanceChooseSearch(
                        viewModel.provinceFieldId,
                        false,
                        (viewModel.countryMasterParam?.customCode == "Indonesia") && !sectionViewParamOnSaved,
                        viewModel.resourceUsecase.getString(2132018701),
                        EsubInsuredAddressFieldChangeListener(viewModel, 6),
                        v.provinceMasterParam,
                        false,
                        EsubInsuredAddressFieldSupplier(viewModel, 3)
                ),
                FieldAdvanceChooseSearch(
                        viewModel.cityFieldId,
                        false,
                        !(masterProvinces == null) && !sectionViewParamOnSaved,
                        viewModel.resourceUsecase.getString(2132017567),
                        EsubInsuredAddressFieldChangeListener(viewModel, 7),
                        v.cityMasterParam,
                        false,
                        EsubInsuredAddressFieldSupplier(viewModel, 4)
                ),
                FieldAdvanceChooseSearch(
                        viewModel.kecamatanFieldId,
                        false,
                        !(masterCities == null) && !sectionViewParamOnSaved,
                        viewModel.resourceUsecase.getString(2132018080),
                        EsubInsuredAddressFieldChangeListener(viewModel, 1),
                        v.kecamatanMasterParam,
                        false,
                        EsubInsuredAddressFieldSupplier(viewModel, 0)
                ),
                FieldAdvanceChooseSearch(
                        viewModel.kelurahanFieldId,
                        false,
                        !(masterKecamatans == null) && !sectionViewParamOnSaved,
                        viewModel.resourceUsecase.getString(2132018081),
                        EsubInsuredAddressFieldChangeListener(viewModel, 2),
                        v.kelurahanMasterParam,
                        false,
                        EsubInsuredAddressFieldSupplier(viewModel, 1)
                ),
                FieldInputMask(
                        viewModel.rtRwFieldId,
                        false,
                        !(masterKelurahans == null) && !sectionViewParamOnSaved,
                        viewModel.resourceUsecase.getString(2132018798),
                        if (masterKelurahans == null) "" else savedAddress?.rtRw ?: "",
                        null,
                        EsubInsuredAddressFieldChangeListener(viewModel, 3),
                        "[000]/[000]",
                        false
                ),
                FieldInput(
                        viewModel.postalCodeFieldId,
                        false,
                        !(masterKelurahans == null) && !sectionViewParamOnSaved,
                        viewModel.resourceUsecase.getString(2132018667),
                        if (masterKelurahans == null) "" else savedAddress?.postalCode ?: "",
                        null,
                        2,
                        5,
                        EsubInsuredAddressFieldChangeListener(viewModel, 4),
                        null,
                        null
                )
        )
        // A single SubmitField state carries the whole list.
        return listOf(EsubInsuredAddressState.SubmitField(list))
    }
}

package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.usecase.AddressFieldData
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.functions.Function

/**
 * This builds the whole field list from the address chosen on init. Every field is disabled for a
 * self payer.
 */
internal class AddressFieldDataMapper(
    private val viewModel: EsubPayerAddressViewModelImpl,
    private val address: Esub.Address?,
    private val isSelf: Boolean,
) : Function<AddressFieldData, List<EsubPayerAddressState>> {
    override fun apply(addressFieldData: AddressFieldData): List<EsubPayerAddressState> {
        // save current master param if any
        viewModel.countryMasterParam = addressFieldData.countryMasterParam
        viewModel.provinceMasterParam = addressFieldData.provinceMasterParam
        viewModel.cityMasterParam = addressFieldData.cityMasterParam
        viewModel.kecamatanMasterParam = addressFieldData.kecamatanMasterParam
        viewModel.kelurahanMasterParam = addressFieldData.kelurahanMasterParam

        val res = viewModel.resourceUsecase
        // List order is display order and is independent of the ids. Province opens only when the
        // country code is "Indonesia", and each lower level only when its parent is set. RT/RW and
        // postal code show their stored values and open only once a kelurahan is set.
        val listFieldViewParam = listOf<FieldViewParam>(
            FieldInputMultiline(
                viewModel.addressFieldId,
                false,
                !isSelf,
                res.getString(2132017996),
                address?.address ?: "",
                null,
                200,
                { viewModel.formVerifierUsecase.verify(it) },
                0,
                "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .,-/\n"
            ),
            FieldAdvanceChooseSearch(
                viewModel.countryFieldId,
                false,
                !isSelf,
                res.getString(2132017636),
                { viewModel.formVerifierUsecase.verify(it) },
                addressFieldData.countryMasterParam,
                false,
                { viewModel.addressMasterDataUsecase.getAddressMasterCountry().map(CountryListMapper) }
            ),
            FieldAdvanceChooseSearch(
                viewModel.provinceFieldId,
                false,
                viewModel.countryMasterParam?.customCode == "Indonesia" && !isSelf,
                res.getString(2132018701),
                { viewModel.formVerifierUsecase.verify(it) },
                addressFieldData.provinceMasterParam,
                false,
                { viewModel.addressMasterDataUsecase.getAddressMasterProvince().map(ProvinceListMapper) }
            ),
            FieldAdvanceChooseSearch(
                viewModel.cityFieldId,
                false,
                viewModel.provinceMasterParam != null && !isSelf,
                res.getString(2132017567),
                { viewModel.formVerifierUsecase.verify(it) },
                addressFieldData.cityMasterParam,
                false,
                {
                    // The province is read when the loader runs, so a later province change is
                    // followed. With no province selected, an empty code is passed.
                    viewModel.addressMasterDataUsecase.getAddressMasterCity(
                        viewModel.provinceMasterParam?.customCode ?: ""
                    ).map(CityListMapper)
                }
            ),
            FieldAdvanceChooseSearch(
                viewModel.kecamatanFieldId,
                false,
                viewModel.cityMasterParam != null && !isSelf,
                res.getString(2132018080),
                { viewModel.formVerifierUsecase.verify(it) },
                addressFieldData.kecamatanMasterParam,
                false,
                {
                    viewModel.addressMasterDataUsecase.getAddressMasterKecamatan(
                        viewModel.cityMasterParam?.customCode ?: ""
                    ).map(KecamatanListMapper)
                }
            ),
            FieldAdvanceChooseSearch(
                viewModel.kelurahanFieldId,
                false,
                viewModel.kecamatanMasterParam != null && !isSelf,
                res.getString(2132018081),
                { viewModel.formVerifierUsecase.verify(it) },
                addressFieldData.kelurahanMasterParam,
                false,
                {
                    viewModel.addressMasterDataUsecase.getAddressMasterKelurahan(
                        viewModel.kecamatanMasterParam?.customCode ?: ""
                    ).map(KelurahanListMapper)
                }
            ),
            FieldInputMask(
                viewModel.rtRwFieldId,
                false,
                viewModel.kelurahanMasterParam != null && !isSelf,
                res.getString(2132018798),
                if (viewModel.kelurahanMasterParam == null) "" else address?.rtRw ?: "",
                null,
                { viewModel.formVerifierUsecase.verify(it) },
                "[000]/[000]",
                false
            ),
            FieldInput(
                viewModel.postalCodeFieldId,
                false,
                viewModel.kelurahanMasterParam != null && !isSelf,
                res.getString(2132018667),
                if (viewModel.kelurahanMasterParam == null) "" else address?.postalCode
                    ?: "",
                null,
                2,
                5,
                { viewModel.formVerifierUsecase.verify(it) },
                null,
                null
            )
        )
        // A single SubmitField state replaces the whole form.
        return listOf(EsubPayerAddressState.SubmitField(listFieldViewParam))
    }
}

/*
 * Builds the eight address fields from a master-data lookup result and the stored address, and
 * emits them as one SubmitField state. It first copies the lookup's five MasterParam values into
 * the view model, because each level's enabled flag reads the parent value from there. The
 * choose-search fields load their option lists through lambdas that read the view model only when
 * they are called. Those lists therefore follow selections that OnFieldContentChangeMapper changes
 * later. For a self payer every field is built disabled.
 */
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
 * viewModel receives the master params and supplies ids, use cases and the state the lambdas read;
 * address fills the free-text fields; isSelf disables every field.
 */
internal class AddressFieldDataMapper(
    private val viewModel: EsubPayerAddressViewModelImpl,
    private val address: Esub.Address?,
    private val isSelf: Boolean,
) : Function<AddressFieldData, List<EsubPayerAddressState>> {
    /**
     * InitMapper calls this with the result of searchAddress, after subscribeOn to the io
     * scheduler, so it runs on the thread that delivers that result.
     */
    override fun apply(addressFieldData: AddressFieldData): List<EsubPayerAddressState> {
        // save current master param if any
        viewModel.countryMasterParam = addressFieldData.countryMasterParam
        // These writes must come before the list is built, because the isEnable expressions below
        // read these view model fields rather than addressFieldData.
        viewModel.provinceMasterParam = addressFieldData.provinceMasterParam
        viewModel.cityMasterParam = addressFieldData.cityMasterParam
        viewModel.kecamatanMasterParam = addressFieldData.kecamatanMasterParam
        viewModel.kelurahanMasterParam = addressFieldData.kelurahanMasterParam

        // Each getListMasterParam lambda calls blockingGet, so it blocks the thread that opens the
        // list until the request finishes. City options come from getPostalCodes with the
        // province's customCode, kecamatan from getCities with the city's code, and kelurahan from
        // getDistricts with the kecamatan's code. An empty string is passed when the parent is
        // null.
        val res = viewModel.resourceUsecase
        // Each level is enabled only when the level above has a value in the view model, and
        // province also needs the country's customCode to equal "Indonesia". For example, with a
        // province but no city, city is enabled while kecamatan, kelurahan, RT/RW and postal code
        // are disabled. The address accepts letters, digits, space, period, comma, hyphen, slash
        // and newline, up to 200 characters. RT/RW and postal code (max 5) keep stored values only
        // when a kelurahan is known, so a stored postal code with a null kelurahan starts empty
        // and disabled.
        val listFieldViewParam = listOf<FieldViewParam>(
            FieldInputMultiline(
                fieldId = viewModel.addressFieldId,
                isEnable = !isSelf,
                header = res.getString(2132017996),
                content = address?.address ?: "",
                maxLength = 200,
                verifier = EsubPayerAddressValidator(viewModel, 0),
                allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .,-/\n"
            ),
            FieldAdvanceChooseSearch(
                fieldId = viewModel.countryFieldId,
                isEnable = !isSelf,
                header = res.getString(2132017636),
                verifier = EsubPayerAddressValidator(viewModel, 5),
                selectedMasterParam = addressFieldData.countryMasterParam,
                getListMasterParam = { viewModel.addressMasterDataUsecase.getAddressTypes().map(CountryListMapper).blockingGet() }
            ),
            FieldAdvanceChooseSearch(
                fieldId = viewModel.provinceFieldId,
                isEnable = viewModel.countryMasterParam?.customCode == "Indonesia" && !isSelf,
                header = res.getString(2132018701),
                verifier = EsubPayerAddressValidator(viewModel, 6),
                selectedMasterParam = addressFieldData.provinceMasterParam,
                getListMasterParam = { viewModel.addressMasterDataUsecase.getProvinces().map(ProvinceListMapper).blockingGet() }
            ),
            FieldAdvanceChooseSearch(
                fieldId = viewModel.cityFieldId,
                isEnable = viewModel.provinceMasterParam != null && !isSelf,
                header = res.getString(2132017567),
                verifier = EsubPayerAddressValidator(viewModel, 7),
                selectedMasterParam = addressFieldData.cityMasterParam,
                getListMasterParam = {
                    viewModel.addressMasterDataUsecase.getPostalCodes(
                        viewModel.provinceMasterParam?.customCode ?: ""
                    ).map(CityListMapper).blockingGet()
                }
            ),
            FieldAdvanceChooseSearch(
                fieldId = viewModel.kecamatanFieldId,
                isEnable = viewModel.cityMasterParam != null && !isSelf,
                header = res.getString(2132018080),
                verifier = EsubPayerAddressValidator(viewModel, 1),
                selectedMasterParam = addressFieldData.kecamatanMasterParam,
                getListMasterParam = {
                    viewModel.addressMasterDataUsecase.getCities(
                        viewModel.cityMasterParam?.customCode ?: ""
                    ).map(KecamatanListMapper).blockingGet()
                }
            ),
            FieldAdvanceChooseSearch(
                fieldId = viewModel.kelurahanFieldId,
                isEnable = viewModel.kecamatanMasterParam != null && !isSelf,
                header = res.getString(2132018081),
                verifier = EsubPayerAddressValidator(viewModel, 2),
                selectedMasterParam = addressFieldData.kelurahanMasterParam,
                getListMasterParam = {
                    viewModel.addressMasterDataUsecase.getDistricts(
                        viewModel.kecamatanMasterParam?.customCode ?: ""
                    ).map(KelurahanListMapper).blockingGet()
                }
            ),
            FieldInputMask(
                fieldId = viewModel.rtRwFieldId,
                isEnable = viewModel.kelurahanMasterParam != null && !isSelf,
                header = res.getString(2132018798),
                content = if (viewModel.kelurahanMasterParam == null) "" else address?.rtRw ?: "",
                verifier = EsubPayerAddressValidator(viewModel, 3),
                mask = "[000]/[000]"
            ),
            FieldInput(
                fieldId = viewModel.postalCodeFieldId,
                isEnable = viewModel.kelurahanMasterParam != null && !isSelf,
                header = res.getString(2132018667),
                content = if (viewModel.kelurahanMasterParam == null) "" else address?.postalCode
                    ?: "",
                inputType = 2,
                maxLength = 5,
                verifier = EsubPayerAddressValidator(viewModel, 4)
            )
        )
        // Wrapped in a list to match the List<EsubPayerAddressState> type that every mapper
        // feeding the view model's merged stream returns.
        return listOf(EsubPayerAddressState.SubmitField(listFieldViewParam))
    }
}

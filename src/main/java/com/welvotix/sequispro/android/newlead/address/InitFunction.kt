package com.welvotix.sequispro.android.newlead.address

import androidx.compose.ui.text.input.KeyboardType
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldAdvanceChooseSearchViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldInputViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import com.welvotix.sequispro.android.core.server.contract.LeadContract
import com.welvotix.sequispro.android.core.usecase.AddressFieldData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Loads the lead, then looks its saved address of the intent's type up in the address master data (country,
 * province, kabupaten, kecamatan and kelurahan by their saved names); a failed load offers a retry.
 */
class InitFunction(
    private val viewModel: NewLeadAddressViewModelImpl,
) : Function<Any, Observable<Any>> {

    override fun apply(intent: Any): Observable<Any> {
        intent as NewLeadAddressIntent.Init
        return viewModel.leadUsecase.getLead(intent.id)
            .flatMap { lead ->
                val address = savedAddress(lead, intent.addressType)
                @Suppress("UNCHECKED_CAST")
                (viewModel.addressMasterDataUsecase.searchAddress(
                    address?.address6.orEmpty(), address?.address5.orEmpty(), address?.city.orEmpty(),
                    address?.address4.orEmpty(), address?.address3.orEmpty(),
                ) as Single<AddressFieldData>).map { NewLeadAddressResult.FinishInit(lead, it) as Any }
            }
            .subscribeOn(viewModel.scheduler)
            .toObservable()
            .onErrorReturnItem(NewLeadAddressResult.ErrorRetry)
            .startWithItem(NewLeadAddressResult.StartInit(intent.id, intent.addressType))
    }

    companion object {
        /** The lead's first address of [addressType], as the profile shows it. */
        fun savedAddress(lead: LeadContract, addressType: String): LeadContract.LeadAddressDataAttribute? =
            lead.agentLeadAddresses?.data?.filter { ReducerFunction(addressType, 5).invoke(it) == true }
                ?.firstOrNull()?.attributes

        /** One level's choices, loaded when its chooser opens, from the level above's code. */
        @Suppress("UNCHECKED_CAST")
        fun listOf(viewModel: NewLeadAddressViewModelImpl, index: Int): (Any?) -> List<MasterParam> = { parent ->
            (ReducerFunction(viewModel, index).invoke(parent) as Single<List<MasterParam>>).blockingGet()
        }

        @Suppress("UNCHECKED_CAST")
        fun verifier(validator: Any) = validator as (Any?, Boolean) -> String

        /**
         * The form: the street, the country, then province to kelurahan (each open once the level above is
         * chosen, the province only in Indonesia), RT/RW and the postal code.
         */
        fun fields(
            viewModel: NewLeadAddressViewModelImpl,
            lead: LeadContract,
            addressType: String,
            data: AddressFieldData,
        ): List<ComposeFieldViewParam> = viewModel.run {
            val address = savedAddress(lead, addressType)
            val inIndonesia = data.countryMasterParam?.customCode == "Indonesia"
            val streetHeader = resourceUsecase.getString(2132017996)
            kotlin.collections.listOf(
                ComposeFieldInputViewParam(
                    fieldId = addressFieldId, isMandatory = true, header = streetHeader, content = address?.address1,
                    maxLength = 200, verifier = verifier(LabelLengthValidator(this, streetHeader)),
                ),
                ComposeFieldAdvanceChooseSearchViewParam(
                    fieldId = countryFieldId, isMandatory = true, header = resourceUsecase.getString(2132017636),
                    selectedMasterParam = data.countryMasterParam, showSearch = true,
                    verifier = verifier(AddressFieldValidator(this, 5)), getListMasterParam = listOf(this, 3),
                ),
                ComposeFieldAdvanceChooseSearchViewParam(
                    fieldId = provinceFieldId, isEnable = inIndonesia, isMandatory = inIndonesia,
                    header = resourceUsecase.getString(2132018701), selectedMasterParam = data.provinceMasterParam,
                    showSearch = true, verifier = verifier(AddressFieldValidator(this, 6)), getListMasterParam = listOf(this, 4),
                ),
                chooser(this, cityFieldId, 2132017567, 0, data.provinceMasterParam, data.cityMasterParam),
                chooser(this, kecamatanFieldId, 2132018080, 1, data.cityMasterParam, data.kecamatanMasterParam),
                chooser(this, kelurahanFieldId, 2132018081, 2, data.kecamatanMasterParam, data.kelurahanMasterParam),
                ComposeFieldInputViewParam(
                    fieldId = rtRwFieldId, header = resourceUsecase.getString(2132018798), content = address?.address2,
                    maxLength = 6, keyboardType = KeyboardType.Number, verifier = verifier(AddressFieldValidator(this, 3)),
                ),
                ComposeFieldInputViewParam(
                    fieldId = postalCodeFieldId, isMandatory = true, header = resourceUsecase.getString(2132018667),
                    content = address?.postalCode, maxLength = 5, keyboardType = KeyboardType.Number,
                    verifier = verifier(AddressFieldValidator(this, 4)),
                ),
            )
        }

        /** A level below the province: its list comes from [parent]'s code, and it opens once [parent] is chosen. */
        fun chooser(
            viewModel: NewLeadAddressViewModelImpl, fieldId: Int, header: Int, index: Int,
            parent: MasterParam?, selected: MasterParam?,
        ) = ComposeFieldAdvanceChooseSearchViewParam(
            fieldId = fieldId, isEnable = parent != null, isMandatory = parent != null,
            header = viewModel.resourceUsecase.getString(header), selectedMasterParam = selected, showSearch = true,
            verifier = verifier(AddressFieldValidator(viewModel, index)), getListMasterParam = listOf(viewModel, index),
            parameterGetListMasterParam = parent?.customCode,
        )
    }
}

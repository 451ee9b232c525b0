package com.welvotix.sequispro.android.newlead.address

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.usecase.AddressMasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LeadUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * View model of the lead address form: intents go in through dispatch, IntentComposer routes them to InitFunction,
 * OnComposeFieldContentChangedFunction and ClickSaveFunction, and listen gives the states reduced from their results.
 */
class NewLeadAddressViewModelImpl(
    val leadUsecase: LeadUsecase,
    @JvmField val resourceUsecase: ResourceUsecase,
    @JvmField val formVerifierUsecase: FormVerifierUsecase,
    val addressMasterDataUsecase: AddressMasterDataUsecase,
) : NewLeadAddressViewModel {

    val scheduler = Schedulers.io()
    private val intentRelay = PublishRelay.create<NewLeadAddressIntent>()

    /** Each field's id; the steps find the fields by these. */
    val addressFieldId = 1
    val countryFieldId = 2
    val provinceFieldId = 3
    val cityFieldId = 4
    val kecamatanFieldId = 5
    val kelurahanFieldId = 6
    val rtRwFieldId = 7
    val postalCodeFieldId = 8

    val clickSaveComposer = IntentComposer(this, 0)
    val onComposeFieldContentChangedComposer = IntentComposer(this, 1)
    val initComposer = IntentComposer(this, 2)
    private val intentComposer = IntentComposer(this, 3)
    val errorComposer = ErrorComposer()

    override fun dispatch(intent: NewLeadAddressIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<NewLeadAddressState> =
        intentRelay.map { it as Any }.compose(intentComposer)
            .scan(NewLeadAddressState()) { state, result -> reduce(state, result as NewLeadAddressResult) }
            .skip(1)

    private fun reduce(state: NewLeadAddressState, result: NewLeadAddressResult): NewLeadAddressState = when (result) {
        is NewLeadAddressResult.StartInit -> NewLeadAddressState(
            id = result.id,
            addressType = result.addressType,
            title = when (result.addressType) {
                "home" -> resourceUsecase.getString(R.string.title_home_address)
                "company" -> resourceUsecase.getString(R.string.title_company_address)
                "other" -> resourceUsecase.getString(R.string.title_office_address)
                else -> ""
            },
            isLoading = true,
        )
        is NewLeadAddressResult.FinishInit -> state.copy(
            leadContract = result.leadContract,
            dataState = NewLeadAddressState.DataState.ShowData(
                InitFunction.fields(this, result.leadContract, state.addressType, result.addressFieldData)
            ),
            isLoading = false,
        )
        is NewLeadAddressResult.RefreshComposeField -> state.copy(
            dataState = NewLeadAddressState.DataState.ShowData(result.listComposeFieldViewParam),
            isLoading = false,
        )
        NewLeadAddressResult.StartSave -> state.copy(isLoading = true, message = "", action = null)
        NewLeadAddressResult.FinishSave -> state.copy(isLoading = false, action = NewLeadAddressState.Action.SUCCESS_SAVE)
        is NewLeadAddressResult.Error -> state.copy(isLoading = false, message = result.message, action = null)
        NewLeadAddressResult.ErrorRetry -> state.copy(isLoading = false, dataState = NewLeadAddressState.DataState.ErrorRetry)
        NewLeadAddressResult.HideError -> state.copy(message = "")
    }
}

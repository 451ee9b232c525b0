/*
 * Runs the basic-info screen as one intent-to-state loop. dispatch pushes intents into a relay,
 * intentProcessor splits them by type into composers that call the use cases, and listen folds
 * every result into a NewLeadBasicInfoState with scan. The six field ids tie the fields built on
 * FinishInit to the values ClickSaveComposer reads back on save. Use case failures become Error
 * then HideError results instead of ending the loop.
 */
package com.welvotix.sequispro.android.newlead.basicinfo

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.R.string
import com.welvotix.sequispro.android.core.entity.MasterDataType
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldChooseSearchViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldInputViewParam
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LeadUsecase
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class NewLeadBasicInfoViewModelImpl(
    val leadUsecase: LeadUsecase,
    val masterDataUsecase: MasterDataUsecase,
    val objectConverterUsecase: ObjectConverterUsecase,
    @JvmField val resourceUsecase: ResourceUsecase,
    @JvmField val formVerifierUsecase:     FormVerifierUsecase
) : NewLeadBasicInfoViewModel {

    /**
     * Used only with subscribeOn; results reach scan on whichever thread emitted them.
     */
    val scheduler: Scheduler = Schedulers.io()

    /**
     * A PublishRelay does not replay, so intents dispatched before listen() subscribes are
     * dropped, and each listen() call builds its own pipeline and state.
     */
    val intents: PublishRelay<NewLeadBasicInfoIntent> = PublishRelay.create()

    /**
     * Ids must stay unique, since ClickSaveComposer takes the first field whose id matches.
     */
    val nicknameFieldId = 1
    val residentialFieldId = 2
    val dependantsFieldId = 3
    val hobbyFieldId = 4
    val yearlySpendingFieldId = 5
    val noteFieldId = 6

    /**
     * Each change maps synchronously to one RefreshComposeField carrying the updated list.
     */
    val onComposeFieldContentChangedComposer = ObservableTransformer<NewLeadBasicInfoIntent, NewLeadBasicInfoResult> { input ->
        input
            .map(ContentChangedMapper)
    }

    /**
     * Applied inside each use case stream, so a failure ends only that inner stream.
     */
    val errorComposer = ObservableTransformer<NewLeadBasicInfoResult, NewLeadBasicInfoResult>{ input ->
        input
            .onErrorResumeNext(ErrorComposer)
    }

    /**
     * One ClickSaveComposer is created each time this transformer is applied, that is per listen()
     * chain; flatMap lets repeated clicks run saves at once.
     */
    val clickSaveComposer = ObservableTransformer<NewLeadBasicInfoIntent, NewLeadBasicInfoResult>{ input  ->
        input
            .flatMap(ClickSaveComposer(this))
    }

    // Routes each intent type to its composer and merges all results into one stream
    val intentProcessor = ObservableTransformer<NewLeadBasicInfoIntent, NewLeadBasicInfoResult>{ input  ->
        input
            .publish { shared ->
                Observable.merge(
                    listOf(
                        shared.ofType(NewLeadBasicInfoIntent.Init::class.java).compose(initComposer),
                        shared.ofType(NewLeadBasicInfoIntent.ClickSave::class.java).compose(clickSaveComposer),
                        shared.ofType(NewLeadBasicInfoIntent.OnComposeFieldContentChanged::class.java)
                            .compose(onComposeFieldContentChangedComposer),
                        shared.ofType(NewLeadBasicInfoIntent.ResetNextAction::class.java).compose(resetNextActionComposer),
                    )
                )
            }
    }

    /**
     * intentProcessor refers to this and resetNextActionComposer, declared after it; its lambda
     * reads them only when listen() applies it, after construction has set them.
     */
    val initComposer = ObservableTransformer<NewLeadBasicInfoIntent, NewLeadBasicInfoResult> { input ->
        input
            .flatMap(InitComposer(this))
    }

    /**
     * Clears an action such as SUCCESS_SAVE so later states no longer carry it.
     */
    val resetNextActionComposer = ObservableTransformer<NewLeadBasicInfoIntent, NewLeadBasicInfoResult> { input ->
        input
            .map(ResetNextActionMapper)
    }

    /**
     * Content changes and resets reach scan during this call on the caller's thread; use case work
     * moves to the scheduler.
     */
    override fun dispatch(intent: NewLeadBasicInfoIntent) {
        intents
            .accept(intent)
    }

    /**
     * skip(1) drops the default seed of scan, so the first emitted state comes from the first
     * result.
     */
    override fun listen(): Observable<NewLeadBasicInfoState> {
        return intents
            .compose(intentProcessor)
            .scan(NewLeadBasicInfoState()){ previous, result ->
                val current = when(result){
                    is NewLeadBasicInfoResult.Error -> {
                        // The lead and fields are kept so the form stays filled; any pending
                        // action is cleared.
                        previous.copy(
                            showLoading = false,
                            errorMessage = result.errorMessage,
                            action = null,
                        )
                    }
                    is NewLeadBasicInfoResult.StartInit -> {
                        // StartInit discards the whole previous state, so loading another lead id
                        // keeps no fields or errors from the old one.
                        NewLeadBasicInfoState(
                            leadId = result.leadId,
                            leadContract = null,
                            showLoading = true,
                            errorMessage = "",
                            listComposeFieldViewParam = emptyList(),
                            action = null,
                        )
                    }
                    is NewLeadBasicInfoResult.FinishInit -> {
                        // Only INCOME master data is offered for yearly spending, converted into
                        // master params.
                        val masterDataIncome = result
                            .listAllDBMasterData
                            .filter { dbMasterData -> dbMasterData.masterDataType == MasterDataType.INCOME }
                            .map { dbMasterData ->  objectConverterUsecase.toMasterParam(dbMasterData) }

                        // The list order is the display order; ClickSaveComposer matches by
                        // fieldId, not position. The stored yearlySpendingCode is matched against
                        // customCode, and no code or no matching entry leaves the choice null.
                        previous.copy(
                            leadContract = result.leadContract,
                            showLoading = false,
                            errorMessage = "",
                            listComposeFieldViewParam = listOf(
                                ComposeFieldInputViewParam(
                                    fieldId = nicknameFieldId,
                                    header = resourceUsecase.getString(string.hint_nickname),
                                    content = result.leadContract.nickname,
                                    maxLength = 100,
                                    verifier = BasicInfoFieldValidator(this@NewLeadBasicInfoViewModelImpl, 0),
                                ),
                                ComposeFieldInputViewParam(
                                    fieldId = residentialFieldId,
                                    header = resourceUsecase.getString(string.hint_residential),
                                    content = result.leadContract.residentialType,
                                    maxLength = 200,
                                    verifier = BasicInfoFieldValidator(this@NewLeadBasicInfoViewModelImpl, 1),
                                ),
                                ComposeFieldInputViewParam(
                                    fieldId = dependantsFieldId,
                                    header = resourceUsecase.getString(string.hint_dependent),
                                    content = result.leadContract.dependants,
                                    maxLength = 200,
                                    verifier = BasicInfoFieldValidator(this@NewLeadBasicInfoViewModelImpl, 2),
                                    minLines = 3,
                                    maxLines = Int.MAX_VALUE,
                                ),
                                ComposeFieldInputViewParam(
                                    fieldId = hobbyFieldId,
                                    header = resourceUsecase.getString(string.hint_hobby),
                                    content = result.leadContract.hobby,
                                    maxLength = 200,
                                    verifier = BasicInfoFieldValidator(this@NewLeadBasicInfoViewModelImpl, 3),
                                    minLines = 3,
                                    maxLines = Int.MAX_VALUE,
                                ),
                                ComposeFieldChooseSearchViewParam(
                                    fieldId = yearlySpendingFieldId,
                                    header = resourceUsecase.getString(string.hint_expense),
                                    verifier = BasicInfoFieldValidator(this@NewLeadBasicInfoViewModelImpl, 4),
                                    selectedMasterParam = result.leadContract.yearlySpendingCode?.let { yearlySpendingCode ->
                                        masterDataIncome.firstOrNull { masterParam ->
                                            masterParam.customCode == yearlySpendingCode
                                        }
                                    }  ,
                                    listMasterParam = masterDataIncome
                                ),
                                ComposeFieldInputViewParam(
                                    fieldId = noteFieldId,
                                    header = resourceUsecase.getString(string.hint_note),
                                    content = result.leadContract.note,
                                    maxLength = 10000,
                                    verifier = BasicInfoFieldValidator(this@NewLeadBasicInfoViewModelImpl, 5),
                                    minLines = 3,
                                    maxLines = Int.MAX_VALUE,
                                )
                            ),
                            action = null,
                        )
                    }
                    // Fields and lead are kept so the form stays visible while loading.
                    NewLeadBasicInfoResult.StartSave -> previous.copy(
                        showLoading = true,
                        errorMessage = "",
                        action = null
                    )
                    is NewLeadBasicInfoResult.FinishSave -> previous.copy(
                        showLoading = false,
                        errorMessage = "",
                        action = NewLeadBasicInfoState.Action.SUCCESS_SAVE
                    )
                    is NewLeadBasicInfoResult.RefreshComposeField -> previous.copy(
                        showLoading = false,
                        listComposeFieldViewParam = result.listComposeFieldViewParam,
                        action = null
                    )
                    // Only the message is cleared. If a second Error arrives within five seconds,
                    // the first HideError still clears the newer message early.
                    NewLeadBasicInfoResult.HideError -> { previous.copy(
                        errorMessage = "",
                    )}
                    // SUCCESS_SAVE stays in every later state until this or another result that
                    // sets action to null; HideError leaves it.
                    NewLeadBasicInfoResult.FinishResetNextAction -> previous.copy(
                        action = null
                    )
                }
                return@scan current
            }
            .skip(1L)
    }
}

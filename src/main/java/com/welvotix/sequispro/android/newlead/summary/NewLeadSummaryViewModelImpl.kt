package com.welvotix.sequispro.android.newlead.summary

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.R.string
import com.welvotix.sequispro.android.core.entity.MasterDataType
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.LeadContract
import com.welvotix.sequispro.android.core.usecase.LeadUsecase
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * Turns dispatched intents into NewLeadSummaryResult streams and folds them into one
 * NewLeadSummaryState in listen().
 */
class NewLeadSummaryViewModelImpl(
    val leadUsecase: LeadUsecase,
    val masterDataUsecase: MasterDataUsecase,
    val objectConverterUsecase: ObjectConverterUsecase,
    val resourceUsecase: ResourceUsecase,
) : NewLeadSummaryViewModel {

    val scheduler: Scheduler = Schedulers.io()

    val intents: PublishRelay<NewLeadSummaryIntent> = PublishRelay.create()

    /**
     * Used inside each inner stream, so a failure becomes an Error (and a HideError 5 s later)
     * there and does not end the shared intents stream.
     */
    private val errorComposer = ObservableTransformer<NewLeadSummaryResult, NewLeadSummaryResult> { input ->
        input.onErrorResumeNext { t: Throwable ->
            Observable.merge(
                Observable.just<NewLeadSummaryResult>(NewLeadSummaryResult.HideError)
                    .delay(5000, TimeUnit.MILLISECONDS, Schedulers.computation()),
                Observable.just(NewLeadSummaryResult.Error(StringUtil.getErrorMessage(t))),
            )
        }
    }

    // The lead and the INCOME master data (for the yearly spending name) are fetched together.
    private val reloadComposer = ObservableTransformer<NewLeadSummaryIntent, NewLeadSummaryResult> { input ->
        input.switchMap { intent ->
            val id = (intent as NewLeadSummaryIntent.Reload).summaryId
            Single
                .zip(
                    leadUsecase.getLead(id),
                    masterDataUsecase.getMasterData(null),
                ) { leadContract, listDBMasterData ->
                    NewLeadSummaryResult.FinishReload(
                        leadContract = leadContract,
                        listMasterParam = listDBMasterData
                            .filter { it.masterDataType == MasterDataType.INCOME }
                            .map { objectConverterUsecase.toMasterParam(it) }
                    ) as NewLeadSummaryResult
                }
                .subscribeOn(scheduler)
                .toObservable()
                .compose(errorComposer)
                .startWithItem(NewLeadSummaryResult.StartReload(id))
        }
    }

    private val deleteAgentComposer = ObservableTransformer<NewLeadSummaryIntent, NewLeadSummaryResult> { input ->
        input.flatMap { intent ->
            leadUsecase.deleteLead((intent as NewLeadSummaryIntent.DeleteAgent).agentId)
                .subscribeOn(scheduler)
                .andThen(Observable.just<NewLeadSummaryResult>(NewLeadSummaryResult.FinishDeleteAgent))
                .compose(errorComposer)
                .startWithItem(NewLeadSummaryResult.StartDeleteAgent)
        }
    }

    // Routes each intent type to its composer and merges all results into one stream
    private val intentProcessor = ObservableTransformer<NewLeadSummaryIntent, NewLeadSummaryResult> { input ->
        input.publish { shared ->
            Observable.merge(
                shared.ofType(NewLeadSummaryIntent.Reload::class.java).compose(reloadComposer),
                shared.ofType(NewLeadSummaryIntent.DeleteAgent::class.java).compose(deleteAgentComposer),
            )
        }
    }

    override fun dispatch(intent: NewLeadSummaryIntent) {
        intents.accept(intent)
    }

    override fun listen(): Observable<NewLeadSummaryState> {
        return intents
            .compose(intentProcessor)
            .scan(NewLeadSummaryState()) { previous, result ->
                when (result) {
                    is NewLeadSummaryResult.StartReload -> previous.copy(
                        leadId = result.id,
                        loading = true,
                        snackBarMessage = "",
                        action = null,
                    )
                    is NewLeadSummaryResult.FinishReload -> previous.copy(
                        leadUIData = result.leadContract?.let {
                            toLeadUIData(it, result.listMasterParam?.filterIsInstance<MasterParam>().orEmpty())
                        },
                        loading = false,
                        action = null,
                    )
                    is NewLeadSummaryResult.Error -> previous.copy(
                        loading = false,
                        snackBarMessage = result.message,
                        action = null,
                    )
                    NewLeadSummaryResult.HideError -> previous.copy(snackBarMessage = "")
                    NewLeadSummaryResult.StartDeleteAgent -> previous.copy(
                        loading = true,
                        snackBarMessage = "",
                        action = null,
                    )
                    NewLeadSummaryResult.FinishDeleteAgent -> previous.copy(
                        loading = false,
                        action = NewLeadSummaryState.Action.SUCCESS_DELETE,
                    )
                }
            }
            .skip(1L)
    }

    /**
     * The basic-info entries keep the order of the edit form; those without a value are left
     * out, so a lead with none gets the prompt to fill them in.
     */
    private fun toLeadUIData(leadContract: LeadContract, listMasterParam: List<MasterParam>): NewLeadSummaryState.LeadUIData {
        val phone = "${leadContract.mobileCountryCode ?: ""}${leadContract.mobileLocalNumber ?: ""}"
            .ifEmpty { leadContract.phoneNumber }
            ?.ifEmpty { null }
        val yearlySpending = leadContract.yearlySpendingCode?.let { code ->
            listMasterParam.firstOrNull { it.customCode == code }?.localeName
        }
        return NewLeadSummaryState.LeadUIData(
            name = leadContract.name,
            subtitle = leadContract.email,
            comment = phone,
            phone = phone,
            detailData = listOf(
                string.hint_nickname to leadContract.nickname,
                string.hint_residential to leadContract.residentialType,
                string.hint_dependent to leadContract.dependants,
                string.hint_hobby to leadContract.hobby,
                string.hint_expense to yearlySpending,
                string.hint_note to leadContract.note,
            )
                .filter { !it.second.isNullOrEmpty() }
                .map { NewLeadSummaryState.LeadUIData.BasicInfoData(resourceUsecase.getString(it.first), it.second) }
        )
    }
}

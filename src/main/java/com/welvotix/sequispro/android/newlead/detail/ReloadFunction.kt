/*
 * Turns a Reload intent into a result stream that loads the lead by id together with the full
 * master data list. It emits StartReload with the id first, then FinishReload carrying both, or
 * errorComposer's error results when either request fails.
 */
package com.welvotix.sequispro.android.newlead.detail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ReloadFunction(
    private val viewModel: NewLeadDetailViewModelImpl
) : Function<NewLeadDetailIntent, Observable<NewLeadDetailResult>> {

    override fun apply(intent: NewLeadDetailIntent): Observable<NewLeadDetailResult> {

        // Any other intent type throws ClassCastException; reloadComposer only receives Reload
        // intents through ofType.
        intent as NewLeadDetailIntent.Reload

        val leadId = intent.id

        val leadRequest = viewModel.leadUsecase.getLead(leadId)
        // This one list serves every lookup in buildState, which filters it by MasterDataType.
        val masterDataRequest = viewModel.masterDataUsecase.getMasterData(null)

        // zip waits for both Singles and fails if either fails, so FinishReload never carries only
        // one of them. subscribeOn moves the subscription to networkScheduler.
        val composeOnlyGetLead = Single.zip(
            leadRequest,
            masterDataRequest,
        ) { lead, listMasterData ->
            Pair(lead, listMasterData)
        }
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map {
                NewLeadDetailResult.FinishReload(
                    leadContract = it.first,
                    listAllDBMasterData = it.second
                ) as NewLeadDetailResult
            }
            .compose(viewModel.errorComposer)
            .startWithArray(
                NewLeadDetailResult.StartReload(id = leadId)
            )

        return composeOnlyGetLead
    }
}

/*
 * Turns profile-detail intents into view states through a result stream. Each Init intent yields a
 * loading result, then the lead detail fetched by id, paired with master data in one UpdateLead
 * result. Failures become a temporary error result, and reduce folds every result into the current
 * state.
 */
package com.welvotix.sequispro.android.lead.profilDetail

import com.jakewharton.rxrelay3.PublishRelay

import androidx.lifecycle.ViewModel

import com.welvotix.sequispro.android.core.util.HttpUtil
import com.welvotix.sequispro.android.lead.LeadDetailData
import com.welvotix.sequispro.android.lead.profilDetail.usecase.GetMasterDataForProfilUseCase
import com.welvotix.sequispro.android.lead.profilDetail.usecase.GetProfilDetailUseCase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler

import java.util.concurrent.TimeUnit

class ProfileDetailViewModelImpl(
    private val masterDataUseCase: GetMasterDataForProfilUseCase,
    private val profilDetailUseCase: GetProfilDetailUseCase,
    private val scheduler: Scheduler,
) : ViewModel(), ProfilDetailViewmodel {

    /**
     * A PublishRelay replays nothing, so intents pushed before startListen is subscribed are lost.
     */
    val intentRelay = PublishRelay.create<ProfilDetailIntent>()

    private val toResult =
        ObservableTransformer<ProfilDetailIntent, ProfilDetailResult> {
            // publish shares one upstream subscription across the per-type branches; only Init has
            // a branch, so other intent types are dropped.
            it.publish { publisher ->
                Observable.merge(
                    listOf(publisher.ofType(ProfilDetailIntent.Init::class.java).compose(initProcessor)),
                )
            }
        }

    private val initProcessor =
        ObservableTransformer<ProfilDetailIntent.Init, ProfilDetailResult> {
            // Unbounded concurrency means every Init runs at once, so results of overlapping
            // requests can interleave.
            it.flatMap({ intent ->
                val profileDetail = profilDetailUseCase.fetchProfilDetail(intent.id).toObservable()
                    .flatMapSingle { leadDetailData ->
                        masterDataUseCase.getMasterData().map { listMasterData ->
                         ProfilDetailResult.UpdateLead(leadDetailData,listMasterData)
                        }
                    }
                // concat emits UpdateLoading before any fetch result, so isLoading turns on first.
                Observable.concat<ProfilDetailResult>(
                    Observable.just(ProfilDetailResult.UpdateLoading()),
                    profileDetail
                )
                    .compose(onErrorComposable)
                    .subscribeOn(scheduler)
            }, Int.MAX_VALUE)
        }

    private val onErrorComposable =
        ObservableTransformer<ProfilDetailResult, ProfilDetailResult> {
            // Catching here ends only this request's stream and keeps the intent stream alive; a
            // failed fetch yields UpdateError(message) and, 1500 ms later, UpdateError with empty
            // text, which clears the message.
            it.onErrorResumeNext { error ->
                val errorReturn = HttpUtil.toErrorReturn(error)
                Observable.merge<ProfilDetailResult>(
                    Observable.just(ProfilDetailResult.UpdateError(errorReturn.error)),
                    Observable.timer(1500, TimeUnit.MILLISECONDS, scheduler)
                        .map { ProfilDetailResult.UpdateError("") }
                )
            }
        }


    override fun startListen(): Observable<ProfilDetailState> {
        // scan emits its empty seed state first; skip(1) drops it, so subscribers see states only
        // after a result arrives.
        return intentRelay.compose(toResult)
            .scan(ProfilDetailState(LeadDetailData(), "", false, emptyList<Any>()), ::reduce)
            .skip(1)
    }

    // Folds each result into the next view state.
    private fun reduce(state: ProfilDetailState, result: ProfilDetailResult): ProfilDetailState {
        return when (result) {
            is ProfilDetailResult.UpdateLead -> {
                state.copy(
                    leadDetailData = result.lead,
                    errorLogin = "",
                    isLoading = false,
                    listMasterData = result.listMasterData,
                )
            }
            is ProfilDetailResult.UpdateError -> {
                // An error keeps the previously loaded lead and master data; only the message and
                // the loading flag change.
                state.copy(errorLogin = result.error, isLoading = false)
            }
            is ProfilDetailResult.UpdateLoading -> {
                state.copy(errorLogin = "", isLoading = true)
            }
        }
    }

}

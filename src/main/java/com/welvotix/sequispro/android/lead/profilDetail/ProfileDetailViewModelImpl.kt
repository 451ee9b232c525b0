package com.welvotix.sequispro.android.lead.profilDetail

import relay.IntentRelay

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

    private val intentRelay = IntentRelay()

    /**
     * initProcessor and onErrorComposable are declared below but read only inside this lambda,
     * which runs when startListen subscribes, after construction.
     */
    private val toResult =
        ObservableTransformer<ProfilDetailIntent, ProfilDetailResult> {
            // publish shares one upstream subscription across the per-intent branches; each new
            // intent type needs its own entry in this list.
            it.publish { publisher ->
                Observable.merge(
                    listOf(publisher.m(ProfilDetailIntent.Init::class.java).compose(initProcessor)),
                )
            }
        }

    private val initProcessor =
        ObservableTransformer<ProfilDetailIntent.Init, ProfilDetailResult> {
            // Each lead detail is paired with the master data, and both reach the state together
            // in one UpdateLead.
            it.f({ intent ->
                val profileDetail = profilDetailUseCase.fetchProfilDetail(intent.id).h()
                    .flatMapSingle { leadDetailData ->
                        masterDataUseCase.getMasterData().c { listMasterData ->
                         ProfilDetailResult.UpdateLead(leadDetailData,listMasterData)
                        }
                    }
                Observable.c(
                    Observable.just(ProfilDetailResult.UpdateLoading()),
                    profileDetail
                )
                    .compose(onErrorComposable)
                    .t(scheduler)
            }, Int.MAX_VALUE)
        }

    private val onErrorComposable =
        ObservableTransformer<ProfilDetailResult, ProfilDetailResult> {
            // An error becomes UpdateError carrying its message, then a second UpdateError with an
            // empty message, which reduce turns back into no error.
            it.n { error ->
                val errorReturn = HttpUtil.toErrorReturn(error)
                Observable.k(
                    Observable.just(ProfilDetailResult.UpdateError(errorReturn.error)),
                    Observable.v(TimeUnit.MILLISECONDS, scheduler)
                        .j { ProfilDetailResult.UpdateError("") }
                )
            }
        }


    override fun startListen(): Observable<ProfilDetailState> {
        // Initial state: empty lead, no error, not loading, no master data.
        return intentRelay.transform(toResult)
            .scan(ProfilDetailState(LeadDetailData(), "", false, emptyList()), ::reduce)
            .q(1)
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
                // Keeps the last loaded lead and master data; only the error and loading flag
                // change.
                state.copy(errorLogin = result.error, isLoading = false)
            }
            is ProfilDetailResult.UpdateLoading -> {
                state.copy(errorLogin = "", isLoading = true)
            }
        }
    }

}

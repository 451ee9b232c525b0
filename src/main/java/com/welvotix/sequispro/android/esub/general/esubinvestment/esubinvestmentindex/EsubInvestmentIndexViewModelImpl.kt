/*
 * Turns Reload intents into lists of screen states. sendIntent pushes each intent into a relay.
 * listen maps every Reload through ReloadIntentMapper with switchMap, so a newer Reload disposes
 * the load still running for an older one. The use cases and the io scheduler are internal so
 * ReloadIntentMapper and ShowDataMapper can reach them through this instance. The nested data
 * classes carry the three fetched results from the zip to ShowDataMapper.
 */
package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.entity.GetSIInvestmentResponse
import com.welvotix.sequispro.android.core.entity.GetSIRiderResponse
import com.welvotix.sequispro.android.core.server.contract.SIDetailResponse
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class EsubInvestmentIndexViewModelImpl(
    localMasterParamUsecase: LocalMasterParamUsecase,
    resourceUsecase: ResourceUsecase,
    siUsecase: SIUsecase
) :
    EsubInvestmentIndexViewModel {

    internal val siUsecase = siUsecase
    internal val resourceUsecase = resourceUsecase
    internal val localMasterParamUsecase = localMasterParamUsecase
    internal val networkScheduler: Scheduler = Schedulers.io()

    /**
     * PublishRelay keeps no history and cannot be terminated, so a Reload sent before listen is
     * subscribed is dropped, and no error can end the stream.
     */
    private val reloadSubject = PublishRelay.create<EsubInvestmentIndexIntent.Reload>()

    /**
     * The lambda refers to reloadComposer, which is declared below. That works because the lambda
     * runs only when the transformer is applied, after construction. Each load's states come
     * as one list, which the screen renders in order.
     */
    private val listenComposer =
        ObservableTransformer<EsubInvestmentIndexIntent.Reload, List<EsubInvestmentIndexState>> { intents ->
            intents.compose(reloadComposer)
        }

    private val reloadComposer =
        ObservableTransformer<EsubInvestmentIndexIntent.Reload, List<EsubInvestmentIndexState>> { intents ->
            intents.switchMap(ReloadIntentMapper(this))
        }

    /**
     * ReloadIntentMapper applies this inside each single load, not on the outer stream, so a
     * failure becomes one Error state for that load while the relay keeps delivering later
     * Reloads.
     */
    internal val errorComposer =
        ObservableTransformer<List<EsubInvestmentIndexState>, List<EsubInvestmentIndexState>> { upstream ->
            upstream.onErrorReturn(ErrorStateMapper)
        }

    override fun sendIntent(intent: EsubInvestmentIndexIntent.Reload) {
        reloadSubject.accept(intent)
    }

    override fun listen(): Observable<List<EsubInvestmentIndexState>> {
        return reloadSubject.compose(listenComposer)
    }

    internal data class SIDetail(
        val siDetailResponse: SIDetailResponse?
    )

    internal data class SIInvestmentResponse(
        val listGetSIInvestmentResponse: List<GetSIInvestmentResponse>?
    )

    internal data class SIRiderResponse(
        val listGetSIRiderResponse: List<GetSIRiderResponse>?
    )

    internal data class LocalData(
        val siInvestmentResponse: SIInvestmentResponse?,
        val siDetail: SIDetail?,
        val siRiderResponse: SIRiderResponse?
    )
}

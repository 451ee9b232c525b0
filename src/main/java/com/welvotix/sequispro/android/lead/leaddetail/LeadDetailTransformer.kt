package com.welvotix.sequispro.android.lead.leaddetail

import com.welvotix.sequispro.android.core.server.contract.LeadContract

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class LeadDetailTransformer(private val viewModel: LeadDetailViewModelImpl): ObservableTransformer<LeadDetailIntent, List<LeadDetailState>> {

    /**
     * ofType sends each intent to its own pipeline. merge then interleaves their states in arrival
     * order.
     */
    override fun apply(upstream: Observable<LeadDetailIntent>): ObservableSource<List<LeadDetailState>> {
        // C'est à dire quand on push N intent dans le relay, ils se dirigent tous dans chacun des ObservableTransformer.
        // Mais les ObservableTransformer liés au type d'intent ne transmettrons que cette unique intent, les autres seront ignorés.
        return Observable.merge(listOf(
            upstream.ofType(LeadDetailIntent.Init::class.java).compose(viewModel.initComposer),
            upstream.ofType(LeadDetailIntent.ClickDelete::class.java).compose(viewModel.clickDeleteComposer)
        ))
    }

    // transformer de l'intent Init
    fun initTransformer() = ObservableTransformer<LeadDetailIntent.Init, List<LeadDetailState>> { observable ->
        observable.flatMap<List<LeadDetailState>>({
            // On récupere le bon use case a utilisé en fonction de l'intent, ici Init -> getLead
            val usecase = viewModel.leadUsecase.getLead(it.id)
                    .flatMap { leadContract: LeadContract ->
                        viewModel.getMasterDataUseCase.getMasterData()
                                .map { listMasterData ->
                                    Pair(leadContract, listMasterData)
                                }
                    }.subscribeOn(viewModel.scheduler)
                    .toObservable()
                    .map<List<LeadDetailState>> {
                        // A failure in getLead or getMasterData becomes ShowServerError inside the
                        // inner stream. The outer stream keeps accepting intents, and master data
                        // is fetched only after the lead loads.
                        listOf(LeadDetailState.ShowData(it.first, it.second))
                    }.onErrorReturn { listOf(LeadDetailState.ShowServerError) }

            // Du code compliqué ? c'est juste chaque usecase est un flux que l'on peut enchainer, merge, zip, etc

            Observable.concat(
                Observable.just<List<LeadDetailState>>(listOf(LeadDetailState.Loading)),
                usecase
            )
        }, Int.MAX_VALUE)
    }

    /**
     * With Int.MAX_VALUE concurrency, every intent starts at once, and earlier calls are neither
     * queued nor cancelled. CloseScreen comes only after deleteLead completes.
     */
    fun deleteTransformer() = ObservableTransformer<LeadDetailIntent.ClickDelete, List<LeadDetailState>> { observable ->
        observable.flatMap<List<LeadDetailState>>({
            // N'importe quel intent qui déclenche un use case retournera un flux de data, généralement une liste de State en fonction du Intent
            val lead = viewModel.leadUsecase.deleteLead(it.id)
                    .andThen(Observable.just<List<LeadDetailState>>(listOf(LeadDetailState.CloseScreen)))
                    .subscribeOn(viewModel.scheduler)
                    .compose(viewModel.errorComposer)
            // concat emits Loading before it subscribes to the use case, so progress always shows
            // first.
            Observable.concat(
                    Observable.just<List<LeadDetailState>>(listOf(LeadDetailState.Loading)),
                    lead
            )
        }, Int.MAX_VALUE)
    }
}

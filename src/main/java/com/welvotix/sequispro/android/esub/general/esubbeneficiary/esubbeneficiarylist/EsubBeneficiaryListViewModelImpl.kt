/*
 * Receives screen intents on a relay and turns them into a flat stream of states for the
 * beneficiary list. listen() shares the intent stream, splits it by intent type and sends each
 * type through its own composer, which applies one of the mapper classes. The mappers call back
 * into this class for the usecases, the scheduler, the error composer and the helpers that build
 * the add-button and remaining-share states. Each mapper returns a list of states, and the stream
 * flattens these lists into single emissions in order.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.RelationUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

internal class EsubBeneficiaryListViewModelImpl(
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val relationUsecase: RelationUsecase,
    val resourceUsecase: ResourceUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase
) : EsubBeneficiaryListViewModel {

    /**
     * The save mapper subscribes the archive call on this io scheduler.
     */
    val scheduler: Scheduler = Schedulers.io()
    /**
     * At most 6 beneficiaries may be added, which buildAddState uses to enable or disable adding.
     */
    private val maxBeneficiaries = 6
    /**
     * A PublishRelay does not replay, so an intent accepted before anything subscribes to listen()
     * is dropped.
     */
    private val intents = PublishRelay.create<EsubBeneficiaryListIntent>()

    // Routes each intent type to its own composer and flattens the emitted state lists
    private val stateComposer = ObservableTransformer<EsubBeneficiaryListIntent, EsubBeneficiaryListState> { upstream ->
        upstream.publish { shared ->
            Observable.mergeArray(
                shared.ofType(EsubBeneficiaryListIntent.Init::class.java).compose(initComposer),
                shared.ofType(EsubBeneficiaryListIntent.ClickAdd::class.java).compose(clickAddComposer),
                shared.ofType(EsubBeneficiaryListIntent.ClickEdit::class.java).compose(clickEditComposer),
                shared.ofType(EsubBeneficiaryListIntent.ClickAverage::class.java).compose(clickAverageComposer),
                shared.ofType(EsubBeneficiaryListIntent.ClickDelete::class.java).compose(clickDeleteComposer),
                shared.ofType(EsubBeneficiaryListIntent.ClickSave::class.java).compose(clickSaveComposer),
                shared.ofType(EsubBeneficiaryListIntent.FinishAddEdit::class.java).compose(finishAddEditComposer),
                shared.ofType(EsubBeneficiaryListIntent.OnPercentageChange::class.java).compose(onPercentageChangeComposer)
            )
        }.flatMapIterable { states -> states }
    }
    /**
     * map and flatMap run the mappers on whatever thread delivers the intent, except that the save
     * archive is moved to the io scheduler.
     */
    private val clickAddComposer = ObservableTransformer<EsubBeneficiaryListIntent, List<EsubBeneficiaryListState>> { upstream ->
        upstream.map(ClickAddMapper)
    }
    private val clickEditComposer = ObservableTransformer<EsubBeneficiaryListIntent, List<EsubBeneficiaryListState>> { upstream ->
        upstream.map(ClickEditMapper)
    }
    private val clickAverageComposer = ObservableTransformer<EsubBeneficiaryListIntent, List<EsubBeneficiaryListState>> { upstream ->
        upstream.map(ClickAverageMapper(this))
    }
    private val clickDeleteComposer = ObservableTransformer<EsubBeneficiaryListIntent, List<EsubBeneficiaryListState>> { upstream ->
        upstream.map(ClickDeleteMapper(this))
    }
    /**
     * flatMap is used because saving returns an Observable (Loading, then Saved or Error) instead
     * of a plain list, and save results can interleave if saves overlap.
     */
    private val clickSaveComposer = ObservableTransformer<EsubBeneficiaryListIntent, List<EsubBeneficiaryListState>> { upstream ->
        upstream.flatMap(ClickSaveMapper(this))
    }
    private val finishAddEditComposer = ObservableTransformer<EsubBeneficiaryListIntent, List<EsubBeneficiaryListState>> { upstream ->
        upstream.map(FinishAddEditMapper(this))
    }
    private val onPercentageChangeComposer = ObservableTransformer<EsubBeneficiaryListIntent, List<EsubBeneficiaryListState>> { upstream ->
        upstream.map(OnPercentageChangeMapper(this))
    }
    private val initComposer = ObservableTransformer<EsubBeneficiaryListIntent, List<EsubBeneficiaryListState>> { upstream ->
        upstream.map(InitMapper(this))
    }
    /**
     * The save mapper applies this to its inner observable, so a failed archive emits an Error
     * state and only that inner stream ends, not the intent stream.
     */
    val errorComposer = ObservableTransformer<List<EsubBeneficiaryListState>, List<EsubBeneficiaryListState>> { upstream ->
        upstream.onErrorReturn(ErrorMapper)
    }

    /**
     * Pushes the intent into the relay, and it reaches only the subscribers of listen() that
     * already exist.
     */
    override fun processIntent(intent: EsubBeneficiaryListIntent) {
        intents.accept(intent)
    }

    /**
     * Each call builds a new pipeline on the same relay, so every subscriber receives states for
     * every intent.
     */
    override fun listen(): Observable<EsubBeneficiaryListState> {
        return intents.compose(stateComposer)
    }

    /**
     * Holds the current count, the maximum, and whether another beneficiary may be added: 5
     * beneficiaries gives (5, 6, true) and 6 gives (6, 6, false).
     */
    fun buildAddState(beneficiaries: List<EsubBeneficiaryViewParam>): EsubBeneficiaryListState.ShowAdd {
        return EsubBeneficiaryListState.ShowAdd(
            beneficiaries.size,
            maxBeneficiaries,
            beneficiaries.size < maxBeneficiaries
        )
    }

    companion object {
        /**
         * Returns 100 minus the sum of the shares, so shares of 30 and 50 leave 20, and a total
         * above 100 gives a negative value.
         */
        fun calculateRemaining(beneficiaries: List<EsubBeneficiaryViewParam>): EsubBeneficiaryListState.ShowRemaining {
            val sumCurrentProgress = beneficiaries.sumBy { it.currentProgress }
            return EsubBeneficiaryListState.ShowRemaining(100 - sumCurrentProgress)
        }
    }
}

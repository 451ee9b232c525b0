/*
 * Implements the bank screen's view model as an intent-to-state pipeline: handleIntent pushes
 * intents into a relay, and listen() splits them by type into the init, field-change and save
 * flows, merging their states into one stream. The use cases and field ids are public so the
 * separate Function classes can reach them. Each flow runs its own work per intent and wraps it
 * with errorComposer, which turns errors into Error states.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.MasterBankCodeUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

internal class EsubPolicyHolderBankViewModelImpl(
        val formVerifierUsecase: FormVerifierUsecase,
        val resourceUsecase: ResourceUsecase,
        val esubGeneralUsecase: EsubGeneralUsecase,
        val masterBankCodeUsecase: MasterBankCodeUsecase,
        val objectConverterUsecase: ObjectConverterUsecase,
        val localMasterParamUsecase: LocalMasterParamUsecase,
        val esubErrorUsecase: EsubErrorUsecase
) : EsubPolicyHolderBankViewModel {

    /**
     * Shared by the init and save flows for their use-case calls.
     */
    val networkScheduler: Scheduler = Schedulers.io()
    /**
     * The five ids tag the form fields built in InitFieldsFunction and let ClickSaveFunction find
     * them again, so they must stay distinct.
     */
    val currencyFieldId = 1
    val bankCodeFieldId = 2
    val accountNumberFieldId = 3
    val bankBranchFieldId = 4
    val bankCityFieldId = 5

    /**
     * A PublishRelay keeps no history, so intents sent before listen() is subscribed are lost. It
     * never terminates, so the pipeline ends only when the subscriber disposes.
     */
    private val intentRelay = PublishRelay.create<EsubPolicyHolderBankIntent>()

    private val listenComposer = ListenComposer(this)
    val initComposer: ObservableTransformer<EsubPolicyHolderBankIntent, EsubPolicyHolderBankState> = InitComposer(this)
    val onFieldContentChangeComposer: ObservableTransformer<EsubPolicyHolderBankIntent, EsubPolicyHolderBankState> = OnFieldContentChangeComposer
    val clickSaveComposer: ObservableTransformer<EsubPolicyHolderBankIntent, EsubPolicyHolderBankState> = ClickSaveComposer(this)
    val errorComposer: ObservableTransformer<EsubPolicyHolderBankState, EsubPolicyHolderBankState> = ErrorComposer

    override fun handleIntent(intent: EsubPolicyHolderBankIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call builds a fresh pipeline on the same relay, so every subscriber gets its own
     * processing of each intent.
     */
    override fun listen(): Observable<EsubPolicyHolderBankState> {
        return intentRelay.compose(
                listenComposer
        )
    }

    // Routes every intent type to its own composer.
    private class ListenComposer(
            private val parent: EsubPolicyHolderBankViewModelImpl
    ) : ObservableTransformer<EsubPolicyHolderBankIntent, EsubPolicyHolderBankState> {
        override fun apply(upstream: Observable<EsubPolicyHolderBankIntent>): ObservableSource<EsubPolicyHolderBankState> {
            // publish shares one subscription to the relay among the three ofType branches, and an
            // intent type not listed there yields no state.
            return upstream.publish { shared ->
                Observable.merge(
                        shared.ofType(EsubPolicyHolderBankIntent.Init::class.java).compose(parent.initComposer),
                        shared.ofType(EsubPolicyHolderBankIntent.OnFieldContentChange::class.java).compose(parent.onFieldContentChangeComposer),
                        shared.ofType(EsubPolicyHolderBankIntent.ClickSave::class.java).compose(parent.clickSaveComposer)
                )
            }
        }
    }

    private class InitComposer(
            private val parent: EsubPolicyHolderBankViewModelImpl
    ) : ObservableTransformer<EsubPolicyHolderBankIntent, EsubPolicyHolderBankState> {
        override fun apply(upstream: Observable<EsubPolicyHolderBankIntent>): ObservableSource<EsubPolicyHolderBankState> {
            // flatMap runs the work for every Init intent without cancelling an earlier one, so
            // their states can interleave.
            return upstream.flatMap(InitFunction(parent))
        }
    }

    private object OnFieldContentChangeComposer : ObservableTransformer<EsubPolicyHolderBankIntent, EsubPolicyHolderBankState> {
        override fun apply(upstream: Observable<EsubPolicyHolderBankIntent>): ObservableSource<EsubPolicyHolderBankState> {
            return upstream.flatMap(OnFieldContentChangeFunction)
        }
    }

    private class ClickSaveComposer(
            private val parent: EsubPolicyHolderBankViewModelImpl
    ) : ObservableTransformer<EsubPolicyHolderBankIntent, EsubPolicyHolderBankState> {
        override fun apply(upstream: Observable<EsubPolicyHolderBankIntent>): ObservableSource<EsubPolicyHolderBankState> {
            // As with Init, overlapping saves both run and both emit.
            return upstream.flatMap(ClickSaveFunction(parent))
        }
    }

    private object ErrorComposer : ObservableTransformer<EsubPolicyHolderBankState, EsubPolicyHolderBankState> {
        override fun apply(upstream: Observable<EsubPolicyHolderBankState>): ObservableSource<EsubPolicyHolderBankState> {
            // onErrorReturn emits one Error state and then completes the stream it wraps.
            return upstream.onErrorReturn(ErrorFunction)
        }
    }

}

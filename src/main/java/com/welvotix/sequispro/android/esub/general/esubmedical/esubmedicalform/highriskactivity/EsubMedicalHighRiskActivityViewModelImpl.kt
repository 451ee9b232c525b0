/*
 * Routes form intents to their handler functions and merges the resulting states into one stream
 * for the view. dispatchIntent pushes intents into a relay. listen splits them by type, flatMaps
 * each through InitFunction, OnFieldContentChangeFunction or ClickSaveFunction, and merges the
 * outputs. Those functions read the field ids and use cases exposed here as internal.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.highriskactivity

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

internal class EsubMedicalHighRiskActivityViewModelImpl(
    private val formVerifierUsecase: FormVerifierUsecase,
    internal val resourceUsecase: ResourceUsecase,
    internal val localMasterParamUsecase: LocalMasterParamUsecase,
    internal val esubErrorUsecase: EsubErrorUsecase,
    internal val esubGeneralUsecase: EsubGeneralUsecase
): EsubMedicalHighRiskActivityViewModel {

    /**
     * Ids shared by all three handler functions to find fields and match viewType; InitFunction
     * assigns them when it builds the list.
     */
    internal val roleSelectFieldId = 1
    internal val policyHolderTextFieldId = 2
    internal val policyHolderNoteFieldId = 3
    internal val insuredTextFieldId = 4
    internal val insuredNoteFieldId = 5

    /**
     * PublishRelay keeps no history, so intents dispatched before listen is subscribed are
     * dropped.
     */
    private val intentSubject = PublishRelay.create<EsubMedicalHighRiskActivityIntent>()

    override fun dispatchIntent(intent: EsubMedicalHighRiskActivityIntent) {
        intentSubject.accept(intent)
    }

    /**
     * publish shares one subscription to the relay among the three ofType branches. Each call to
     * listen builds a new chain.
     */
    override fun listen(): Observable<EsubMedicalHighRiskActivityState> = intentSubject
        .publish {
            Observable.merge(
                it.ofType(EsubMedicalHighRiskActivityIntent.Init::class.java).compose(initComposer),
                it.ofType(EsubMedicalHighRiskActivityIntent.OnFieldContentChange::class.java).compose(onFieldContentChangeComposer),
                it.ofType(EsubMedicalHighRiskActivityIntent.ClickSave::class.java).compose(clickSaveComposer)
            )
        }
        .compose(errorComposer)

    /**
     * onErrorResumeNext swaps the failed stream for a single Error state and then completes, so
     * later intents on that subscription produce no states.
     */
    private val errorComposer = ObservableTransformer<EsubMedicalHighRiskActivityState, EsubMedicalHighRiskActivityState> {
            it
                .onErrorResumeNext(ErrorFunction())
    }

    private val initComposer = ObservableTransformer<EsubMedicalHighRiskActivityIntent.Init, EsubMedicalHighRiskActivityState> {
        it.flatMap(InitFunction(this@EsubMedicalHighRiskActivityViewModelImpl))
    }

    private val onFieldContentChangeComposer = ObservableTransformer<EsubMedicalHighRiskActivityIntent.OnFieldContentChange, EsubMedicalHighRiskActivityState> {
        it.flatMap(OnFieldContentChangeFunction(this@EsubMedicalHighRiskActivityViewModelImpl))
    }

    private val clickSaveComposer = ObservableTransformer<EsubMedicalHighRiskActivityIntent.ClickSave, EsubMedicalHighRiskActivityState> {
        it.flatMap(ClickSaveFunction(this@EsubMedicalHighRiskActivityViewModelImpl))
    }
}

/*
 * Drives the medical habit form. Intents pushed through dispatchIntent flow into a PublishRelay,
 * and listen() routes them by type to the Init, OnFieldContentChange and ClickSave lambdas,
 * merging every state they emit into one stream. Each lambda receives this instance and reads its
 * use cases and field ids, so those ids are the shared keys for field creation, visibility
 * toggling and saving. Intents dispatched while nothing is subscribed to listen() are dropped,
 * because a PublishRelay does not replay.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.habit

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubMedicalHabitViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase
) : EsubMedicalHabitViewModel {

    /**
     * Each id tags one field in the list; the composer lambdas find fields and branch on these
     * values, so two fields must never share an id.
     */
    val smokeSingleId = 1
    val smokePolicyTextId = 2
    val smokePolicyInputId = 18
    val smokeInsuredTextId = 4
    val smokeInsuredInputId = 19
    val drinkSingleId = 6
    val drinkPolicyTextId = 7
    val drinkPolicyMultilineId = 8
    val drinkInsuredTextId = 9
    val drinkInsuredMultilineId = 10
    val sedativeSingleId = 11
    val sedativePolicyTextId = 12
    val sedativePolicyMultilineId = 13
    val sedativeInsuredTextId = 14
    val sedativeInsuredMultilineId = 15
    val infoTextId = 16
    val lineId = 17

    private val intentRelay = PublishRelay.create<EsubMedicalHabitIntent>()

    override fun dispatchIntent(intent: EsubMedicalHabitIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<*> {
        return intentRelay.compose(composer)
    }

    private val composer = ObservableTransformer<EsubMedicalHabitIntent, EsubMedicalHabitState> {
        // publish shares one upstream subscription, so each of the three ofType branches sees
        // every intent exactly once.
        it.publish { shared ->
            Observable.merge(
                shared.ofType(EsubMedicalHabitIntent.Init::class.java).compose(initComposer),
                shared.ofType(EsubMedicalHabitIntent.OnFieldContentChange::class.java)
                    .compose(onFieldContentChangeComposer),
                shared.ofType(EsubMedicalHabitIntent.ClickSave::class.java).flatMap(ClickSaveComposerLambda(this))
            ).compose(errorComposer)
        }
    }

    private val initComposer: ObservableTransformer<EsubMedicalHabitIntent.Init, EsubMedicalHabitState> = ObservableTransformer {
        it.flatMap(InitComposerLambda(this))
    }

    private val onFieldContentChangeComposer: ObservableTransformer<EsubMedicalHabitIntent.OnFieldContentChange, EsubMedicalHabitState> = ObservableTransformer {
        it.flatMap(OnFieldContentChangeComposerLambda(this))
    }

    /**
     * onErrorResumeNext replaces a failed stream with one Error state and then completes, so no
     * further intents are handled until listen() is subscribed again.
     */
    private val errorComposer: ObservableTransformer<EsubMedicalHabitState, EsubMedicalHabitState> = ObservableTransformer {
        it.onErrorResumeNext(ErrorComposerLambda())
    }

}

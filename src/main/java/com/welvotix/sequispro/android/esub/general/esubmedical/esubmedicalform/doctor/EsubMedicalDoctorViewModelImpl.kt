/*
 * Drives the doctor form in an intent-to-state pattern. The view pushes intents through
 * dispatchIntent into a relay. listen() runs them through intentProcessor, which splits them by
 * type to the Init, OnFieldContentChange and ClickSave composers and merges their states back into
 * one stream. Each composer gets this instance and reads the field id constants and injected use
 * cases from it, so those ids are the shared contract for building, finding and updating fields.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.doctor

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubMedicalDoctorViewModelImpl(
    val formVerifier: FormVerifierUsecase,
    val resource: ResourceUsecase,
    val localMasterParam: LocalMasterParamUsecase,
    val esubError: EsubErrorUsecase,
    val esubGeneral: EsubGeneralUsecase
) : EsubMedicalDoctorViewModel {

    /**
     * The ids are passed as the first constructor argument of each field in InitComposer and later
     * matched by FieldUtil lookups and viewType checks. They must stay distinct or the wrong field
     * would be found.
     */
    val roleSelectFieldId: Int = 1
    val policyHolderStatusFieldId: Int = 2
    val policyHolderNameFieldId: Int = 3
    val policyHolderPhoneFieldId: Int = 4
    val policyHolderAddressFieldId: Int = 5
    val policyHolderReasonFieldId: Int = 6
    val insuredStatusFieldId: Int = 7
    val insuredNameFieldId: Int = 8
    val insuredPhoneFieldId: Int = 9
    val insuredAddressFieldId: Int = 10
    val insuredReasonFieldId: Int = 11
    /**
     * A PublishRelay does not replay, so intents dispatched before listen() is subscribed are
     * dropped.
     */
    private val intentSubject: PublishRelay<EsubMedicalDoctorIntent> = PublishRelay.create()

    // Routes each intent type to its composer and maps failures to an error state
    private val intentProcessor: ObservableTransformer<EsubMedicalDoctorIntent, EsubMedicalDoctorState> = ObservableTransformer { intents ->
        intents.publish { shared ->
            Observable.merge(
                    shared.ofType(EsubMedicalDoctorIntent.Init::class.java).compose(initComposer),
                    shared.ofType(EsubMedicalDoctorIntent.OnFieldContentChange::class.java).compose(onFieldContentChangeComposer),
                    shared.ofType(EsubMedicalDoctorIntent.ClickSave::class.java).compose(clickSaveComposer)
            )
        }.onErrorResumeNext(ErrorComposer())
    }
    /**
     * The intentProcessor lambda reads these fields only when listen() is subscribed, after
     * construction, so declaring them later does not leave them null. A new composer is created
     * per intent inside flatMap.
     */
    private val initComposer: ObservableTransformer<EsubMedicalDoctorIntent, EsubMedicalDoctorState> = ObservableTransformer { it.flatMap(InitComposer(this)) }
    private val onFieldContentChangeComposer: ObservableTransformer<EsubMedicalDoctorIntent, EsubMedicalDoctorState> = ObservableTransformer { it.flatMap(OnFieldContentChangeComposer(this)) }
    private val clickSaveComposer: ObservableTransformer<EsubMedicalDoctorIntent, EsubMedicalDoctorState> = ObservableTransformer { it.flatMap(ClickSaveComposer(this)) }

    /**
     * Each ClickSave or OnFieldContentChange intent carries the last field list itself, so the
     * view model keeps no form state between intents.
     */
    override fun dispatchIntent(intent: EsubMedicalDoctorIntent) {
        intentSubject.accept(intent)
    }

    /**
     * Each subscription builds its own pipeline on the relay, so two subscribers would each
     * process every intent separately.
     */
    override fun listen(): Observable<EsubMedicalDoctorState> {
        return intentSubject.compose(intentProcessor)
    }


}

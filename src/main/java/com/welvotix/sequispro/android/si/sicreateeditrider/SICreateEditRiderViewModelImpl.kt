/*
 * Holds the use cases, the field ids and the Rx plumbing for the create/edit rider screen. Intents
 * dispatched by the view go into a PublishRelay, and listen composes that relay through the error
 * composer. The composer functions read their ids, scheduler, uiTransformer and extra mortality
 * options from here.
 */
package com.welvotix.sequispro.android.si.sicreateeditrider

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.RiderInfo
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.NearestAgeUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class SICreateEditRiderViewModelImpl(
    val formVerifier: FormVerifierUsecase,
    val localMasterParam: LocalMasterParamUsecase,
    val nearestAge: NearestAgeUsecase,
    val resource: ResourceUsecase,
    val si: SIUsecase
) : SICreateEditRiderViewModel {
    // region Constant
    val scheduler: Scheduler = Schedulers.io()

    /**
     * Each field's id in the form list. The ids must stay distinct, because each lookup by id
     * returns a single field.
     */
    val riderClassFieldId = 1
    val lifeInsuredNameFieldId = 2
    val birthdateFieldId = 3
    val sumAssuredFieldId = 4
    val sumAssuredFactorFieldId = 5
    val birthdateAgeFieldId = 6
    val extraMortalityFieldId = 7
    val extraMortalitySearchId = 8
    val genderFieldId = 9
    // endregion

    // region Transformer
    val intentRelay = PublishRelay.create<SICreateEditRiderIntent>()

    // The second argument selects which transformer is applied
    val errorComposer = SICreateEditRiderIntentTransformer(this, 3)
    val initComposer = SICreateEditRiderIntentTransformer(this, 0)
    val onFieldContentChangeComposer = SICreateEditRiderIntentTransformer(this, 1)
    val clickSaveComposer = SICreateEditRiderIntentTransformer(this, 2)

    val uiTransformer = SICreateEditRiderErrorTransformer()
    // endregion

    // region Rx
    override fun dispatch(intent: SICreateEditRiderIntent) {
        // A PublishRelay does not replay, so any intent dispatched before listen is subscribed is
        // not delivered.
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<List<SICreateEditRiderState>> {
        return intentRelay.compose(errorComposer)
    }
    // endregion

    // region Function
    fun buildExtraMortalityOptions(
        extraMortalityParam: MasterParam?,
        config: RiderInfo.Config
    ): List<MasterParam> {
        // Finds the config entry whose type equals the selected option's code. Each of its
        // non-null values becomes an option whose code and both labels are the value's string
        // form. A null selection, no matching type or no values all give an empty list.
        val extraMortalityOptions = extraMortalityParam
            ?.let { extraMortality ->
                config.extraMortality
                    ?.find { option -> option.type == extraMortality.customCode }
            }
            ?.let { option -> option.value }
            ?.filterNotNull()
            ?.map { item ->
                MasterParam(item.toString(), item.toString(), item.toString())
            }
            ?: listOf()
        return extraMortalityOptions
    }
    // endregion
}

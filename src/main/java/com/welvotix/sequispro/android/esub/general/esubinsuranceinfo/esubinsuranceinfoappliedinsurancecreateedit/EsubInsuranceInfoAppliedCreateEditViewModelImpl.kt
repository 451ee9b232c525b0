/*
 * Holds the form's field ids, the composers and the intent relay behind the create/edit screen.
 * sendIntent pushes an intent into a PublishRelay, and listen feeds that relay through the merging
 * ComposerFunction. A PublishRelay does not replay, so intents sent before listen is subscribed
 * are not delivered.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class EsubInsuranceInfoAppliedCreateEditViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase) : EsubInsuranceInfoAppliedCreateEditViewModel {

    /**
     * These ids tie each field built on Init to the lookup for that field on save.
     */
    val roleFieldId = 1
    val companyNameFieldId = 2
    val policyNumberFieldId = 3
    val insuranceTypeFieldId = 4
    val sumAssuredFieldId = 5

    private val intentRelay = PublishRelay.create<EsubInsuranceInfoAppliedCreateEditIntent>()
    /**
     * This composer dispatches to the three public composers below, so those must be set up before
     * listen is called.
     */
    private val combinedComposer = ComposerFunction(this, 2)
    val clickSaveComposer = ComposerFunction(this, 0)
    val initComposer = ComposerFunction(this, 1)
    val onFieldContentChangeComposer = MainThreadScheduler()

    override fun sendIntent(intent: EsubInsuranceInfoAppliedCreateEditIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<EsubInsuranceInfoAppliedCreateEditState> {
        return intentRelay.compose(combinedComposer)
    }

    /**
     * Turns any Throwable into a single Error state that carries the message from
     * StringUtil.getErrorMessage.
     */
    private class ErrorComposer : Function<Throwable, Observable<EsubInsuranceInfoAppliedCreateEditState>> {
        override fun apply(t: Throwable): Observable<EsubInsuranceInfoAppliedCreateEditState> {
            return Observable.just(EsubInsuranceInfoAppliedCreateEditState.Error(StringUtil.getErrorMessage(t)))
        }
    }

}

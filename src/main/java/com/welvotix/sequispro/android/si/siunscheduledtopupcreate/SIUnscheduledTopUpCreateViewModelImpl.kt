/*
 * Wires the intent pipeline. dispatch pushes intents into a PublishRelay, and listen returns them
 * composed through the combined transformer. The branches of that transformer use the
 * mode-specific transformers, field ids, usecases and scheduler held here. A PublishRelay keeps no
 * history, so intents dispatched before listen is subscribed are lost.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopupcreate

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class SIUnscheduledTopUpCreateViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val siUsecase: SIUsecase,
) : SIUnscheduledTopUpCreateViewModel {
    val networkScheduler: Scheduler = Schedulers.io()

    /**
     * InitComposer creates its fields with these ids and ClickContinueComposer finds them by the
     * same ids, so the two must stay distinct.
     */
    val siNumberFieldId = 1
    val amountFieldId = 2

    private val intentSubject = PublishRelay.create<SIUnscheduledTopUpCreateIntent>()

    override fun dispatch(intent: SIUnscheduledTopUpCreateIntent) =
        intentSubject.accept(intent)

    override fun listen(): Observable<List<SIUnscheduledTopUpCreateState>> {
        return intentSubject.compose(combinedTransformer)
    }

    val combinedTransformer =
        IntentTransformer(this, 2)
    val clickContinueTransformer =
        IntentTransformer(this, 0)
    val initTransformer =
        IntentTransformer(this, 1)
    val errorTransformer =
        ErrorTransformer()
}

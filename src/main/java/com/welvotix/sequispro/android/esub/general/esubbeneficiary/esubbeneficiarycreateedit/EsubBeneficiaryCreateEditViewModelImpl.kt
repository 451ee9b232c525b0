/*
 * Turns beneficiary form intents into a stream of form states. Callers push intents through
 * processIntent into a relay. listen runs that relay through the dispatching composer, which sends
 * each intent to the init, field-change or save composer held here. Those composers read the field
 * ids and use cases from this object.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.RelationUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import com.jakewharton.rxrelay3.PublishRelay

class EsubBeneficiaryCreateEditViewModelImpl(
    val formVerifier: FormVerifierUsecase,
    val masterParams: LocalMasterParamUsecase,
    val relations: RelationUsecase,
    val resources: ResourceUsecase
) : EsubBeneficiaryCreateEditViewModel {

    // Ids of the form fields
    val inputFieldId = 1
    val singleFieldId = 2
    val dateFieldId = 3
    val searchFieldId = 4

    /**
     * A PublishRelay keeps no backlog, so intents passed to processIntent before listen is
     * subscribed are lost.
     */
    val intents = PublishRelay.create<EsubBeneficiaryCreateEditIntent>()
    /**
     * This composer is built with this before the composers it routes to exist. That is fine
     * because it reads them only when listen composes it, and by then every field is set.
     */
    val mainComposer = EsubBeneficiaryIntentComposer(this, 2)
    val clickSaveComposer = EsubBeneficiaryIntentComposer(this, 0)
    val fieldChangeComposer = FieldChangeComposer()
    val initComposer = EsubBeneficiaryIntentComposer(this, 1)

    override fun processIntent(param: EsubBeneficiaryCreateEditIntent) {
        intents.accept(param)
    }

    override fun listen(): Observable<EsubBeneficiaryCreateEditState> {
        return intents.compose(mainComposer)
    }

    class ErrorComposer : Function<Throwable, Observable<EsubBeneficiaryCreateEditState>> {

        override fun apply(t: Throwable): Observable<EsubBeneficiaryCreateEditState> {
            val message = StringUtil.getErrorMessage(t)
            return Observable.just(EsubBeneficiaryCreateEditState.Error(message))
        }
    }

}

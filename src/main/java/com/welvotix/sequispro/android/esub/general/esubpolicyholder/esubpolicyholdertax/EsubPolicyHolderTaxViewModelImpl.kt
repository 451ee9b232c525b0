/*
 * Holds the use cases, field ids, shared flags and composer instances for the policy-holder tax
 * screen. handleIntent pushes intents into a PublishRelay. listen composes that relay with the
 * dispatcher instance (id 3), which routes each intent type to the save (0), field-change (1) or
 * init (2) instance. A PublishRelay keeps no backlog, so intents accepted before the stream from
 * listen is subscribed are never delivered.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholdertax

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.MasterTinUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class EsubPolicyHolderTaxViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase,
    val masterTinUsecase: MasterTinUsecase,
    val objectConverterUsecase: ObjectConverterUsecase,
    val esubErrorUsecase: EsubErrorUsecase
) : EsubPolicyHolderTaxViewModel {

    val networkScheduler: Scheduler = Schedulers.io()

    /**
     * The init and field-change branches write these flags, and the validators are given this view
     * model.
     */
    var hasOtherTaxId = false
    var hasOtherTaxCountry = false

    val npwpFieldId = 1
    val fieldLineId = 2
    val textFieldId = 3
    val inputFieldId = 4
    val searchFieldId = 5

    val intentSubject = PublishRelay.create<EsubPolicyHolderTaxIntent>()
    val intentComposer = ComposerTransformer(this, 3)
    val clickSaveComposer = ComposerTransformer(this, 0)
    val onFieldContentChangeComposer = ComposerTransformer(this, 1)
    val initComposer = ComposerTransformer(this, 2)

    val errorTransformer = ErrorMappingTransformer()

    override fun handleIntent(intent: EsubPolicyHolderTaxIntent) = intentSubject.accept(intent)

    override fun listen() = intentSubject.compose(intentComposer)

}

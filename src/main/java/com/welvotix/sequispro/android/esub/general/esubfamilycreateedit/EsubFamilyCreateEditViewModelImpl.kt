package com.welvotix.sequispro.android.esub.general.esubfamilycreateedit

import relay.IntentRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.RelationUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase

import io.reactivex.rxjava3.core.Observable

class EsubFamilyCreateEditViewModelImpl(
    private val formVerifierUsecase: FormVerifierUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val relationUsecase: RelationUsecase,
    val resourceUsecase: ResourceUsecase,
) : EsubFamilyCreateEditViewModel {

    /**
     * The composers match a field's viewType against these ids as well as looking fields up by id,
     * so each value must stay distinct.
     */
    val searchFieldId = 1
    val integerFieldId = 2
    val selectFieldId = 3
    val textFieldId = 4
    val numberFieldId = 5
    val nameFieldId = 6
    val genderFieldId = 7
    val dateFieldId = 8

    /**
     * Every intent passed to sendIntent goes through this relay, and listen() reads from the same
     * relay.
     */
    private val intentSubject = IntentRelay<EsubFamilyCreateEditIntent>()

    // region Sub-Composer
    // the second argument selects which composer is built
    val errorComposer = EsubFamilyCreateEditComposer(this, 3)
    val initComposer = EsubFamilyCreateEditComposer(this, 0)
    val onFieldContentChangeComposer = EsubFamilyCreateEditComposer(this, 1)
    val clickSaveComposer = EsubFamilyCreateEditComposer(this, 2)
    // endregion

    override fun sendIntent(intent: EsubFamilyCreateEditIntent) = intentSubject.accept(intent)

    override fun listen(): Observable<EsubFamilyCreateEditState> =
        intentSubject
            .compose(errorComposer)
}

/*
 * Holds the family form's use cases and field ids, and turns intents sent through a relay into
 * lists of states. Three actions each build a fresh function for one intent and run it only on
 * subscription; the functions read ids and use cases from this object.
 */
package com.welvotix.sequispro.android.esub.general.esubfamilycreateedit

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.RelationUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase

import io.reactivex.rxjava3.core.Observable

class EsubFamilyCreateEditViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val relationUsecase: RelationUsecase,
    val resourceUsecase: ResourceUsecase,
) : EsubFamilyCreateEditViewModel {

    /**
     * The init function assigns these ids to the fields, and the save and change functions find
     * fields by them, so each value must stay unique.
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
     * PublishRelay never terminates and keeps no history, so intents sent before listen() is
     * subscribed are lost.
     */
    private val intentSubject = PublishRelay.create<EsubFamilyCreateEditIntent>()

    // region Sub-Composer
    // the second argument selects which composer is built
    internal val errorComposer = EsubFamilyCreateEditComposer(this, 3)
    internal val initComposer = EsubFamilyCreateEditComposer(this, 2)
    internal val onFieldContentChangeComposer = EsubFamilyCreateEditComposer(this, 1)
    internal val clickSaveComposer = EsubFamilyCreateEditComposer(this, 0)
    // endregion

    override fun sendIntent(intent: EsubFamilyCreateEditIntent) = intentSubject.accept(intent)

    /**
     * This unchecked cast holds only while every function emits a list of states.
     */
    @Suppress("UNCHECKED_CAST")
    override fun listen(): Observable<List<EsubFamilyCreateEditState>> =
        intentSubject
            .compose(errorComposer).map { it as List<EsubFamilyCreateEditState> }

    /** Each intent's function, run for one intent; a failure becomes an Error state. */
    internal fun initComposerAction(): (EsubFamilyCreateEditIntent) -> Observable<Any> =
        { Observable.fromCallable { InitComposerFunction(this).apply(it) }.onErrorReturn(ErrorComposerFunction()) }

    /**
     * defer is used because this function itself returns an Observable, which is subscribed to in
     * place of a value.
     */
    internal fun onFieldContentChangeComposerAction(): (EsubFamilyCreateEditIntent) -> Observable<Any> =
        { Observable.defer { OnFieldContentChangeComposerFunction(this).apply(it) }.cast(Any::class.java).onErrorReturn(ErrorComposerFunction()) }

    internal fun clickSaveComposerAction(): (EsubFamilyCreateEditIntent) -> Observable<Any> =
        { Observable.fromCallable { ClickSaveComposerFunction(this).apply(it) }.onErrorReturn(ErrorComposerFunction()) }
}

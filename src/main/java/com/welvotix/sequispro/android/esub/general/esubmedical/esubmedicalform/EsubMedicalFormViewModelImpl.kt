/*
 * Turns screen intents into lists of EsubMedicalFormState. dispatchIntent pushes intents into a
 * relay, and listen() routes them by type to InitComposer, ClickBackComposer or
 * CurrentFormVerifiedComposer, whose outputs are merged into one stream. The composers call back
 * into this class for button and title states, the io scheduler, the draft usecase and error
 * mapping.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubFormType
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.EsubUtil
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class EsubMedicalFormViewModelImpl(
    private val resourceUsecase: ResourceUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase
) : EsubMedicalFormViewModel {

    val networkScheduler: Scheduler = Schedulers.io()
    /**
     * PublishRelay does not replay, so intents dispatched before listen() is subscribed are lost;
     * as a relay it never sends a terminal event.
     */
    private val intentSubject = PublishRelay.create<EsubMedicalFormIntent>()

    // Routes every intent type to its own composer
    private val intentProcessor = ObservableTransformer<EsubMedicalFormIntent, Any> { intents ->
        intents.publish { shared ->
            Observable.merge(
                shared.filter { it is EsubMedicalFormIntent.Init }.compose(initComposer),
                shared.filter { it is EsubMedicalFormIntent.ClickBack }.compose(clickBackComposer),
                shared.filter { it is EsubMedicalFormIntent.CurrentFormVerified }.compose(currentFormVerifiedComposer)
            )
        }
    }

    private val initComposer = ObservableTransformer<EsubMedicalFormIntent, Any> {
        it.map(InitComposer(this))
    }

    private val clickBackComposer = ObservableTransformer<EsubMedicalFormIntent, Any> {
        it.map(ClickBackComposer(this))
    }

    /**
     * Uses flatMap rather than map because this composer returns an Observable per intent, first
     * Loading and then the result.
     */
    private val currentFormVerifiedComposer = ObservableTransformer<EsubMedicalFormIntent, Any> {
        it.flatMap(CurrentFormVerifiedComposer(this))
    }

    /**
     * Applied inside CurrentFormVerifiedComposer's inner stream, so a failure becomes an Error
     * state list and ends only that inner stream, not the one returned by listen().
     */
    val errorComposer = ObservableTransformer<Any, Any> {
        it.onErrorReturn(ErrorComposer)
    }

    override fun dispatchIntent(intent: EsubMedicalFormIntent) {
        intentSubject.accept(intent)
    }

    override fun listen(): Observable<*> {
        return intentSubject
            .compose(intentProcessor)
    }

    companion object {
        /**
         * Handles null on either side: an old value of null and a new value with null status and
         * null note count as equal.
         */
        fun statusEquals(oldValue: Esub.Status?, newValue: Esub.Status?) : Boolean {
            return oldValue?.status == newValue?.status && oldValue?.note == newValue?.note
        }
    }

    /**
     * Example: index 0 with canSwitchPage true shows only save-continue, and index 2 adds back.
     * With canSwitchPage false, only save is shown, whatever the index.
     */
    fun createShowButton(currentIdx: Int, canSwitchPage: Boolean) : EsubMedicalFormState.ShowButton {
        return EsubMedicalFormState.ShowButton(
            back = canSwitchPage && currentIdx > 0,
            saveContinue = canSwitchPage,
            save = !canSwitchPage
        )
    }

    fun createShowTitle(esub: Esub, type: EsubMedicalFormType) : EsubMedicalFormState.ShowTitle {
        return EsubMedicalFormState.ShowTitle(
            title = resourceUsecase.getString(
                // Branches follow the declaration order of EsubMedicalFormType
                when (type.ordinal) {
                    0 -> 2132018316
                    1 -> 2132018314
                    2 -> 2132018308
                    3 -> 2132018327
                    4 -> 2132018329
                    5 -> 2132018328
                    6 -> 2132018309
                    7 -> 2132018315
                    8 -> 2132018313
                    9 -> 2132018318
                    10 -> 2132018334
                    11 -> 2132018331
                    // A null spajFormType is replaced with an empty string before conversion, and
                    // only the SOFI form type selects the first string.
                    12 -> {
                        if (with(EsubUtil) { (esub.spajFormType ?: "").toEsubFormType() } == EsubFormType.SOFI
                        ) 2132018335
                        else 2132018336
                    }
                    // Any ordinal above 13 falls to the else branch and throws, which errors the
                    // stream of the composer that called this.
                    13 -> 2132018333
                    else -> throw Exception("Invalid Type")
                }
            )
        )
    }
}

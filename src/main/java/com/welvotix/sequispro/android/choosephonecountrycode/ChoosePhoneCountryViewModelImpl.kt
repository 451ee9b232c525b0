/*
 * Holds the country picker's reactive pipeline. process pushes intents into a relay, and listen
 * composes that relay into a state stream. Each Init is flat-mapped through IntentToStateFunction,
 * which loads countries on the io scheduler and formats labels with displayText.
 */
package com.welvotix.sequispro.android.choosephonecountrycode

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.database.table.DBPhoneCountry
import com.welvotix.sequispro.android.core.usecase.PhoneCountryUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class ChoosePhoneCountryViewModelImpl(val phoneCountryUsecase: PhoneCountryUsecase): ChoosePhoneCountryViewModel {

    val networkScheduler: Scheduler = Schedulers.io()

    /**
     * A PublishRelay keeps no past values, so any intent sent before listen is subscribed is lost.
     */
    private val intentSubject = PublishRelay.create<ChoosePhoneCountryIntent>()

    private val initTransformer = ChoosePhoneCountryViewModelComposer(this)

    val initComposer = ObservableTransformer<ChoosePhoneCountryIntent.Init, ChoosePhoneCountryState> { upstream ->
        upstream.flatMap(IntentToStateFunction(this))
    }

    val errorComposer = ErrorComposer()

    /**
     * Each call builds a new chain on the same relay, so every subscriber receives states for
     * every intent.
     */
    override fun listen(): Observable<ChoosePhoneCountryState> = intentSubject.compose(initTransformer)

    override fun process(intent: ChoosePhoneCountryIntent.Init) {
        intentSubject.accept(intent)
    }

    // Formats an entry as "name (code)"
    fun displayText(dbPhoneCountry: DBPhoneCountry): String =
        "${dbPhoneCountry.countryNameId} (${dbPhoneCountry.countryCode})"

}

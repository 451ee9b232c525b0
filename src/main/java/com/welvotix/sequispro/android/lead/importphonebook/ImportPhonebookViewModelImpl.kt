package com.welvotix.sequispro.android.lead.importphonebook

import F7.d_2
import com.welvotix.sequispro.android.core.usecase.PhoneCountryUsecase
import com.welvotix.sequispro.android.core.usecase.PhonebookUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class ImportPhonebookViewModelImpl(
    val phonebookUsecase: PhonebookUsecase,
    val phoneCountryUsecase: PhoneCountryUsecase
): ImportPhonebookViewModel {
    val networkScheduler: Scheduler = Schedulers.b

    /**
     * selectPhonebook feeds this relay, and listen() builds the state stream from it.
     */
    val intentRelay = d_2<ImportPhonebookIntent>()

    /**
     * Index 1 routes incoming intents, and index 0 turns one selected contact into states.
     */
    val intentTransformer = ImportPhonebookTransformer(this, 1)

    val selectPhonebookComposer = ImportPhonebookTransformer(this, 0)

    val errorComposer = ErrorStateTransformer()

    override fun getPhonebooks(): Observable<Any> = phonebookUsecase.getPhonebooks()

    override fun selectPhonebook(phonebook: ImportPhonebookIntent.OnSelectPhonebook) {
        intentRelay.accept(phonebook)
    }

    override fun listen(): Observable<Any> = intentRelay.b(intentTransformer)
}

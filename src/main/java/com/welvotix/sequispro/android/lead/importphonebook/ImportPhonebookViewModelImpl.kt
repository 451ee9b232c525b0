/*
 * Backs the import screen. getPhonebooks builds contacts for the list, selectPhonebook pushes the
 * choice into a relay, and listen runs that relay through the transformers and yields state lists.
 */
package com.welvotix.sequispro.android.lead.importphonebook

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.entity.Phonebook
import com.welvotix.sequispro.android.core.usecase.PhoneCountryUsecase
import com.welvotix.sequispro.android.core.usecase.PhonebookUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class ImportPhonebookViewModelImpl(
    val phonebookUsecase: PhonebookUsecase,
    val phoneCountryUsecase: PhoneCountryUsecase
): ImportPhonebookViewModel {
    val networkScheduler: Scheduler = Schedulers.io()

    /**
     * A PublishRelay keeps nothing, so selections made before listen is subscribed are lost.
     */
    val intentRelay = PublishRelay.create<ImportPhonebookIntent>()

    val intentTransformer = ImportPhonebookTransformer(this, 1)

    val selectPhonebookComposer = ImportPhonebookTransformer(this, 0)

    val errorComposer = ErrorStateTransformer()

    /**
     * The four lists are read apart, so entry i of each is put together as one contact.
     */
    override fun getPhonebooks(): Observable<List<Phonebook>> = phonebookUsecase.getPhonebooks().map { data ->
        val phoneNumbers = data.listPhoneNumber.toList()
        // listName sets the count. With three names and two numbers, the third contact gets a null
        // number, and any extra numbers are dropped.
        data.listName.mapIndexed { i, name ->
            Phonebook(name, phoneNumbers.getOrNull(i), data.listDob.getOrNull(i), data.listEmail.getOrNull(i))
        }
    }

    override fun selectPhonebook(phonebook: ImportPhonebookIntent.OnSelectPhonebook) {
        intentRelay.accept(phonebook)
    }

    /**
     * The cast holds because every emission, errors included, is built as a list of
     * ImportPhonebookState.
     */
    override fun listen(): Observable<List<ImportPhonebookState>> = intentRelay.compose(intentTransformer).map {
        @Suppress("UNCHECKED_CAST")
        it as List<ImportPhonebookState>
    }
}

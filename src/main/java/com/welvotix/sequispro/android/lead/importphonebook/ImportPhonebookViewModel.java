/*
 * Phonebook import view model: getPhonebooks supplies the choices, selectPhonebook takes the
 * chosen one, and listen streams lists of import states.
 */
package com.welvotix.sequispro.android.lead.importphonebook;

import com.welvotix.sequispro.android.core.entity.Phonebook;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface ImportPhonebookViewModel {
    Observable<List<ImportPhonebookState>> listen();
    Observable<List<Phonebook>> getPhonebooks();
    void selectPhonebook(ImportPhonebookIntent.OnSelectPhonebook selectedPhonebook);
}

package com.welvotix.sequispro.android.lead.importphonebook;

import io.reactivex.rxjava3.core.Observable;

/**
 * The list comes from getPhonebooks(), and the entry the user picks goes back through
 * selectPhonebook.
 */
public interface ImportPhonebookViewModel {
    Observable listen();
    Observable getPhonebooks();
    void selectPhonebook(ImportPhonebookIntent.OnSelectPhonebook selectedPhonebook);
}

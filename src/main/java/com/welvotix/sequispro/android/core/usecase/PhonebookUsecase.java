/*
 * Streams phonebook contact details as an Observable of PhonebookUsecaseImpl.ContactDetailData.
 */
package com.welvotix.sequispro.android.core.usecase;

import io.reactivex.rxjava3.core.Observable;

public interface PhonebookUsecase {
    Observable<PhonebookUsecaseImpl.ContactDetailData> getPhonebooks();
}

package com.welvotix.sequispro.android.core.usecase

import android.content.ContentResolver
import android.provider.ContactsContract
import io.reactivex.rxjava3.core.Observable

/**
 * Reads names, emails, phone numbers and birthdays in four separate queries. The collections are
 * independent, so position i in one does not belong to the same contact as position i in another.
 */
class PhonebookUsecaseImpl(val contentResolver: ContentResolver) : PhonebookUsecase {
    override fun getPhonebooks(): Observable<ContactDetailData> {
        // Emits at most one ContactDetailData and then completes. An exception from any query or
        // cursor read goes to onError instead.
        return Observable.create {
            val listName: ArrayList<String> = arrayListOf()
            val listEmail: ArrayList<String> = arrayListOf()
            val listDob: ArrayList<String> = arrayListOf()
            // A set, so numbers that are equal after normalising are kept only once, while names,
            // emails and birthdays keep duplicates.
            val listPhoneNumber: HashSet<String> = HashSet()
            try {
                // name
                val namePhones =
                    contentResolver.query(
                        ContactsContract.Data.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID + " = " + ContactsContract.Contacts.DISPLAY_NAME,
                        null,
                        null
                    )
                // A null cursor skips the loop and leaves that list empty, so the other queries
                // still run.
                while (namePhones != null && namePhones.moveToNext()) {
                    val name =
                        namePhones.getString(
                            namePhones.getColumnIndex(
                                ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME
                            )
                        )

                    listName.add(name)
                }
                namePhones?.close()

                // email
                val emails =
                    contentResolver.query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + ContactsContract.Contacts.DISPLAY_NAME,
                        null, null
                    )
                while (emails != null && emails.moveToNext()) {
                    val email =
                        emails.getString(
                            emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)
                        )

                    listEmail.add(email)
                }
                emails?.close()

                // phone number
                val phones = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + ContactsContract.Contacts.DISPLAY_NAME,
                    null,
                    null
                )
                while (phones != null && phones.moveToNext()) {
                    val phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))

                    // Keeps only '+' and digits. For example, "+62 812-3456" becomes "+628123456",
                    // and "(021) 555" becomes "021555".
                    listPhoneNumber.add(phoneNumber.replace(Regex("[^+\\d]"), ""))
                }
                phones?.close()

                // dob
                val whereDob =
                    ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.CommonDataKinds.Event.TYPE + " = " + ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY
                // The MIME type is bound through the '?' placeholder, while the birthday type
                // constant is written straight into the selection.
                val whereDobParams = arrayOf(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)
                val eventCursor =
                    contentResolver.query(
                        ContactsContract.Data.CONTENT_URI, null, whereDob, whereDobParams, null
                    )
                while (eventCursor != null && eventCursor.moveToNext()) {
                    // START_DATE is kept exactly as the provider stores it and is not parsed or
                    // reformatted.
                    val dob = eventCursor.getString(eventCursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE))

                    listDob.add(dob)
                }
                eventCursor?.close()

                // The result is built only after all four cursors have been read, by copying the
                // local collections into a new instance.
                it.onNext(ContactDetailData().apply {
                    this.listName.addAll(listName)
                    this.listEmail.addAll(listEmail)
                    this.listDob.addAll(listDob)
                    this.listPhoneNumber.addAll(listPhoneNumber)
                })
                it.onComplete()
            } catch (t: Throwable) {
                // After disposal the error is dropped rather than passed to RxJava's handler for
                // undeliverable errors.
                if (!it.isDisposed) it.onError(t)
            }
        }
    }

    /**
     * The collections are mutable and start empty, so every field is non-null even when nothing
     * was found.
     */
    data class ContactDetailData(
        val listName: ArrayList<String> = arrayListOf(),
        val listEmail: ArrayList<String> = arrayListOf(),
        val listDob: ArrayList<String> = arrayListOf(),
        val listPhoneNumber: HashSet<String> = HashSet()
    )
}

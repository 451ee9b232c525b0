/*
 * Turns a selected contact into a lead draft. Index 1 is the entry point: it routes
 * OnSelectPhonebook intents to an index 0 instance. That instance loads phone countries, splits
 * the number into country code and local part, cleans the name, and emits Loading, then
 * GoToCreateLead or Error.
 */
package com.welvotix.sequispro.android.lead.importphonebook

import com.welvotix.sequispro.android.core.database.table.DBPhoneCountry
import com.welvotix.sequispro.android.core.server.contract.LeadContract
import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class ImportPhonebookTransformer(
    val viewModel: ImportPhonebookViewModelImpl,
    val index: Int
): ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        if (index == 0) {
            // Int.MAX_VALUE lets every selection run at once, so a new pick does not cancel an
            // earlier one.
            return upstream.flatMap<Any>({ observable ->
                val phonebook = observable as ImportPhonebookIntent.OnSelectPhonebook

                // A failed country lookup becomes an empty list, so the lead is still built and
                // ends up with the +62 code.
                val phoneCountries = viewModel.phoneCountryUsecase.getPhoneCountries()
                    .onErrorReturnItem(emptyList<DBPhoneCountry>())
                    .subscribeOn(viewModel.networkScheduler)
                    .toObservable()
                    .map<Any> { phoneCountries ->
                        val contact = phonebook.phonebook
                        val countryCodes = (phoneCountries as List<DBPhoneCountry>)
                            .map {
                                it.countryCode
                            }

                        // A leading 0 marks a local number; otherwise strip the longest matching country code
                        val phoneNumber = StringUtil.normalizePhoneNumber(contact.phoneNumber ?: "", false)
                        val localNumber: String
                        val countryCode: String?
                        if (!phoneNumber.startsWith("0", false)) {
                            // Longest codes are tried first. With codes +1 and +12, the number
                            // +1234 matches +12 and leaves 34 as the local part. An empty code
                            // counts as no match.
                            countryCode = countryCodes.sortedWith(CountryCodeLengthComparator())
                                .firstOrNull { phoneNumber.startsWith(it, false) }
                            localNumber = if (!countryCode.isNullOrEmpty()) phoneNumber.replace(countryCode, "")
                                else StringUtil.normalizePhoneNumber(phoneNumber, true)
                        } else {
                            localNumber = phoneNumber.removePrefix("0")
                            countryCode = "+62"
                        }

                        val multipleSpaces = Regex("[ ]{2,}")
                        // Keeps only ASCII letters, digits, plus signs and spaces, then trims.
                        // With the collapse below, "  Ann  (Work)" becomes "Ann Work".
                        val name = (contact.name ?: "").replace(Regex("[^A-Za-z0-9+ ]"), "").trim()

                        val leadContract = LeadContract(
                            name = multipleSpaces.replace(name, " "),
                            birthday = contact.birthdate,
                            email = contact.email,
                            mobileCountryCode = countryCode ?: "+62",
                            mobileLocalNumber = localNumber
                        )
                        listOf(ImportPhonebookState.GoToCreateLead(leadContract))
                    }
                    .compose(viewModel.errorComposer)

                // Loading goes out before the lookup. errorComposer wraps only this inner stream,
                // so a failure ends one selection and listen keeps running.
                Observable.concat<Any>(
                    Observable.just(listOf(ImportPhonebookState.Loading)),
                    phoneCountries
                )
            }, Int.MAX_VALUE)
        }
        else { // Default index
            // ofType keeps only OnSelectPhonebook intents. Merging the one-entry list with an
            // identity flatMap passes its states through unchanged.
            return Observable.fromIterable(
                listOf(upstream.ofType(ImportPhonebookIntent.OnSelectPhonebook::class.java).compose(viewModel.selectPhonebookComposer))
            ).flatMap(Functions.identity(), Int.MAX_VALUE)
        }
    }
}

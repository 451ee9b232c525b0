/*
 * Converts server error responses for an e-submission into screen-level error entries and keeps
 * that list tidy. toEsubErrorList looks up each response in the mapping rows from
 * esubErrorRawUsecase by main module, sub module and field name. A matched row becomes one
 * EsubError per listed screen section, or a single module-level entry when it lists none. A
 * response with no matching row is returned as a plain "main sub field" string. The built list
 * passes through addEsubError for de-duplication, then EPCIP filtering, then screen-order sorting;
 * removeError filters the errors stored on an Esub and returns a copy.
 */
package com.welvotix.sequispro.android.esub.general.esuberror

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.server.contract.GetEsubErrorResponse
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import timber.log.Timber

class EsubErrorUsecaseImpl(
    private val esubErrorRawUsecase: EsubErrorRawUsecase,
    private val esubGeneralUsecase: EsubGeneralUsecase,
    private val resourceUsecase: ResourceUsecase
) : EsubErrorUsecase {

    /**
     * Removes every element that equals the new one, using EsubError's equality, before appending
     * it. The list therefore holds at most one equal entry, and a re-added entry moves to the end.
     */
    fun addEsubError(
        esubErrorList: ArrayList<EsubError>,
        esubError: EsubError
    ) {
        esubErrorList.removeAll {
            it == esubError
        }
        esubErrorList.add(esubError)
    }

    fun checkAndRemoveEpcip(
        esubErrorList: ArrayList<EsubError>,
        esub: Esub
    ) {
        // The error list is filtered against the pending items of this esub, so the result depends
        // on esubGeneralUsecase's current view of that esub.
        val listPendingItem = esubGeneralUsecase.listPendingItems(esub)
        val haveEpcip =
            listPendingItem.any { it == EsubMedicalFormType.WOMENONLY_RIDER_EPCIP }

        // Errors whose first section is WOMENONLY_RIDER_EPCIP are dropped only when that form is
        // not pending. When the form is pending, the list is left unchanged.
        esubErrorList.removeAll {
            if (!haveEpcip && it.errorSection1 == ErrorSection.WOMENONLY_RIDER_EPCIP) {
                true
            } else {
                false
            }
        }
    }

    override fun removeError(
        esub: Esub,
        errorModule: ErrorModule,
        errorSection1: ErrorSection?,
        errorSection2: ErrorSection?,
        errorSection3: ErrorSection?,
        errorSection4: ErrorSection?
    ): Esub {
        // Works on a new ArrayList, so the passed esub's list is not modified, and a null error
        // list becomes empty in the returned copy.
        val esubError = esub.listEsubError.orEmpty().toCollection(ArrayList())
        // The module must always match, and each null section argument acts as a wildcard. For
        // example, MEDICAL with section1 HEALTH and the rest null removes every MEDICAL/HEALTH
        // error whatever its sections 2 to 4 hold.
        esubError.removeAll {
            (it.errorModule == errorModule)
                    && (errorSection1 == null || it.errorSection1 == errorSection1)
                    && (errorSection2 == null || it.errorSection2 == errorSection2)
                    && (errorSection3 == null || it.errorSection3 == errorSection3)
                    && (errorSection4 == null || it.errorSection4 == errorSection4)
        }

        return esub.copy(
            listEsubError = esubError
        )
    }

    // Screen order of an error; unmapped modules and sections sort first with 0.
    private fun sortKey(item: EsubError): Int {
        val errorModule = item.errorModule
        // Only the first section affects the order, so errors that differ only in sections 2 to 4
        // get the same key.
        val errorSection = item.errorSection1
        return when (errorModule) {
            ErrorModule.POLICY_HOLDER -> {
                when (errorSection) {
                    ErrorSection.SELF_DATA -> 1
                    ErrorSection.ADDRESS -> 2
                    ErrorSection.WORK -> 3
                    ErrorSection.TAX -> 4
                    ErrorSection.BANK -> 5
                    ErrorSection.FAMILY_INFO -> 6
                    ErrorSection.OTHER -> 7
                    else -> 0
                }
            }

            ErrorModule.INSURED -> {
                when (errorSection) {
                    ErrorSection.SELF_DATA -> 8
                    ErrorSection.ADDRESS -> 9
                    ErrorSection.WORK -> 10
                    ErrorSection.FAMILY_INFO -> 11
                    else -> 0
                }
            }

            ErrorModule.PAYER -> {
                when (errorSection) {
                    ErrorSection.SELF_DATA -> 12
                    ErrorSection.ADDRESS -> 13
                    ErrorSection.WORK -> 14
                    ErrorSection.TAX -> 15
                    ErrorSection.BANK -> 16
                    ErrorSection.PAYMENT -> 17
                    else -> 0
                }
            }

            // BENEFICIARY and ASSET ignore the section entirely. For example, INSURED/ADDRESS gets
            // 9 and sorts after POLICY_HOLDER/OTHER at 7 but before BENEFICIARY at 18.
            ErrorModule.BENEFICIARY -> 18
            ErrorModule.INVESTMENT -> {
                when (errorSection) {
                    ErrorSection.DIRECT_NONDIRECT -> 19
                    else -> 0
                }
            }

            ErrorModule.INSURANCE_INFO -> {
                when (errorSection) {
                    ErrorSection.APPLIED_INSURANCE -> 20
                    ErrorSection.REJECTED_INSURANCE -> 21
                    else -> 0
                }
            }

            ErrorModule.MEDICAL -> {
                when (errorSection) {
                    ErrorSection.HEALTH -> 22
                    ErrorSection.DISABILITY -> 23
                    ErrorSection.ACCIDENT -> 24
                    ErrorSection.HIGH_RISH_ACTIVITY -> 25
                    ErrorSection.PHYSICAL_CHECK -> 26
                    ErrorSection.HIV_AIDS -> 27
                    ErrorSection.BMIS -> 28
                    ErrorSection.HABITS -> 29
                    ErrorSection.DIAGNOSE_DISEASE -> 30
                    ErrorSection.GENETICAL_DISEASE -> 31
                    ErrorSection.WOMEN_ONLY -> 32
                    ErrorSection.PRIVATE_DOCTOR -> 33
                    ErrorSection.WOMENONLY_RIDER_EPCIP -> 34
                    ErrorSection.WAITING_PERIOD -> 35
                    else -> 0
                }
            }

            ErrorModule.AGENT_REPORT -> {
                when (errorSection) {
                    ErrorSection.RELATION -> 36
                    ErrorSection.MINDBODYHEALTHY -> 37
                    ErrorSection.DIRECT_MEETING -> 38
                    ErrorSection.INCORRECT_ANSWER -> 39
                    ErrorSection.CANCELLATION -> 40
                    ErrorSection.EXAMINED_DATA -> 41
                    ErrorSection.ADDITIONAL_EXPLAIN -> 42
                    ErrorSection.IDENTITY_VALIDATE -> 43
                    ErrorSection.DOMICILE -> 44
                    else -> 0
                }
            }

            ErrorModule.ASSET -> 45
            else -> 0
        }

    }

    fun sortErrorList(esubErrorList: ArrayList<EsubError>) {
        if (esubErrorList.size > 1) {
            // sortBy is stable, so errors with equal keys, such as several unmapped ones at 0,
            // keep their insertion order.
            esubErrorList.sortBy { sortKey(it) }
        }
    }

    override fun toEsubErrorList(
        listGetEsubErrorResponse: List<GetEsubErrorResponse>,
        esub: Esub
    ): Pair<List<EsubError>, List<String>> {

        val esubCsvData = esubErrorRawUsecase.getMapData()

        val esubErrorList = arrayListOf<EsubError>()
        val unknownErrorList = arrayListOf<String>()
        // Every mapped entry carries this same generic resource message rather than the server's
        // message text, which is only logged.
        val defaultError = resourceUsecase.getString(R.string.esub_error)

        for (error in listGetEsubErrorResponse) {

            // When several mapping rows share the three keys, the first one wins.
            val data = esubCsvData.firstOrNull {
                it.mainModule == error.mainModule &&
                        it.subModule == error.subModule &&
                        it.fieldName == error.fieldName
            }

            if (data != null) {
                val logger = Timber
                logger.tag("kos")
                logger.d(
                    "Known Error: ${error.mainModule} ${error.subModule} ${error.fieldName} ${error.message}"
                )
                try {
                    // A screenModule name that matches no ErrorModule constant makes valueOf
                    // throw. The catch below then logs the exception and skips this response,
                    // which is also not added to the unknown list.
                    val errorModule: ErrorModule = ErrorModule.valueOf(data.screenModule ?: "")

                    // One entry is added per listed section. If a section name is not a valid
                    // ErrorSection, the entries added before it stay and the remaining sections
                    // are skipped through the catch.
                    if (!data.screenSections.isNullOrEmpty()) {
                        for (section in data.screenSections.orEmpty()) {
                            addEsubError(
                                esubErrorList,
                                EsubError(
                                    errorModule = errorModule,
                                    errorSection1 = ErrorSection.valueOf(section),
                                    errorMessage = defaultError,
                                    productName = esub.productName.orEmpty()
                                )
                            )
                        }

                        // Skips the module-only entry below, so a row with sections never also
                        // yields a section-less error.
                        continue
                    }

                    // Reached only when the row lists no sections; the entry is then keyed by
                    // module alone.
                    val esubErrorTemp = EsubError(
                        errorModule = errorModule,
                        errorMessage = defaultError,
                        productName = esub.productName.orEmpty()
                    )

                    addEsubError(esubErrorList, esubErrorTemp)
                } catch (e: Exception) {
                    Timber.d(e.message)
                }
            } else {
                // Built from the three lookup keys, so a response with main module X, sub module Y
                // and field Z is reported as "X Y Z".
                val tempErrorMessage =
                    "${error.mainModule} ${error.subModule} ${error.fieldName}"
                val logger = Timber
                logger.tag("kos")
                logger.d("Unknown Error: ${error.mainModule} ${error.subModule} ${error.fieldName} ${error.message}")
                unknownErrorList.add(tempErrorMessage)
            }

        }

        // EPCIP filtering runs before sorting. The first element of the pair is the sorted list of
        // mapped errors, and the second holds the unmatched key strings in response order.
        checkAndRemoveEpcip(esubErrorList, esub)
        sortErrorList(esubErrorList)
        return Pair(esubErrorList, unknownErrorList)
    }
}

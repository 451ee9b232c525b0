/*
 * Collects validation errors for a SOFI submission from its main insured form and its optional
 * mother, father and child forms, and returns them as one de-duplicated, ordered list with the
 * apply numbers gathered along the way. loadErrors fetches the codes for each present form through
 * the general use case and turns them into errors through the error use case. It then rewrites
 * each non-main form's medical, agent report, asset and insured errors so they sit under the
 * INSURED module, with the family member as the first section. Finally it ranks every error by
 * module and nested sections, so the list follows a fixed form order.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofierror

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.EsubError
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Both use cases are injected and only called inside loadErrors; the class keeps no other fields.
 */
class EsubSOFIErrorUsecaseImpl(private val generalUsecase: EsubGeneralUsecase, private val errorUsecase: EsubErrorUsecase) :
    EsubSOFIErrorUsecase {

    /**
     * A form whose field is null is dropped before any lookup, so a SOFI with no forms emits a
     * pair of two empty lists without calling either use case. A null applyNumber is passed on as
     * an empty string. If any findAllCodes Single fails, flatMapSingle passes that error on and
     * the returned Single fails with no partial result.
     */
    override fun loadErrors(sofi: EsubSOFI): Single<Pair<List<EsubError>, List<String>>> {
        // Each pair keeps the form type next to its esub so the error section can be picked once
        // the codes come back. flatMapSingle may emit results in the order the lookups finish
        // rather than the order listed here; nothing below relies on that order, since results go
        // into sets and are sorted at the end.
        return Observable.fromIterable(
            listOfNotNull(
                sofi.esub?.let { Pair(EsubSOFIInsuredFormType.MAIN, it) },
                sofi.sofiMother?.let { Pair(EsubSOFIInsuredFormType.MOTHER, it) },
                sofi.sofiFather?.let { Pair(EsubSOFIInsuredFormType.FATHER, it) },
                sofi.sofiChildren?.let { Pair(EsubSOFIInsuredFormType.CHILD, it) }
            )
        )
            .flatMapSingle { (type, esub) ->
                generalUsecase.findAllCodes(esub.applyNumber ?: "")
                    .map { Pair(type, errorUsecase.toEsubErrorList(it, esub)) }
            }
            .toList()
            .map {
                // Errors that are equal after rewriting are kept once, by EsubError's equals and
                // hashCode; the set's iteration order is not the output order, which the final
                // sort decides.
                val eSubErrors = HashSet<EsubError>()
                // Apply numbers from all forms are merged here, so a number reported by several
                // forms appears once.
                val applyNumbers = HashSet<String>()

                for (error in it) {
                    val type = error.first
                    // toEsubErrorList yields a pair: the errors for this form first, then the
                    // apply numbers for the same form.
                    val (errors, applyNumberList) = error.second
                    applyNumbers.addAll(applyNumberList)

                    // The section is chosen for every form, but only the rewriting below reads it,
                    // and that rewriting skips MAIN.
                    val section = when (type) {
                        EsubSOFIInsuredFormType.MAIN -> ErrorSection.SOFI_INSURED_MAIN
                        EsubSOFIInsuredFormType.MOTHER -> ErrorSection.SOFI_INSURED_MOTHER
                        EsubSOFIInsuredFormType.FATHER -> ErrorSection.SOFI_INSURED_FATHER
                        EsubSOFIInsuredFormType.CHILD -> ErrorSection.SOFI_INSURED_CHILD
                    }
                    for (value in errors) {
                        var esubError = value
                        // Main insured errors keep the module and sections they were built with,
                        // so a main MEDICAL error stays MEDICAL and ranks 80 to 92. The same error
                        // from a parent form moves under INSURED and ranks with that parent.
                        if (type != EsubSOFIInsuredFormType.MAIN) {
                            // the field following errorSection3 is cleared as well
                            esubError = when (esubError.errorModule) {
                                // An insured error moves down one level: the member's section goes
                                // first and its own first section becomes the second. For example,
                                // a mother error INSURED with SELF_DATA becomes INSURED,
                                // SOFI_INSURED_MOTHER, SELF_DATA, which ranks 12.
                                ErrorModule.INSURED ->
                                    esubError.copy(
                                        errorModule = ErrorModule.INSURED,
                                        errorSection1 = section,
                                        errorSection2 = esubError.errorSection1,
                                        errorSection3 = null,
                                        null
                                    )

                                // Medical errors gain a middle level. For example, a father error
                                // MEDICAL with section1 SOFI_INSURED_MEDICAL_HEAVYSMOKER becomes
                                // INSURED, SOFI_INSURED_FATHER, SOFI_INSURED_MEDICAL,
                                // SOFI_INSURED_MEDICAL_HEAVYSMOKER, and the sort ranks it 33.
                                ErrorModule.MEDICAL ->
                                    esubError.copy(
                                        errorModule = ErrorModule.INSURED,
                                        errorSection1 = section,
                                        errorSection2 = ErrorSection.SOFI_INSURED_MEDICAL,
                                        errorSection3 = esubError.errorSection1,
                                        null
                                    )

                                // Agent report errors follow the same pattern as medical ones. For
                                // example, a child error AGENT_REPORT with DOMICILE becomes
                                // INSURED, SOFI_INSURED_CHILD, SOFI_INSURED_AGENTREPORT, DOMICILE,
                                // which ranks 68.
                                ErrorModule.AGENT_REPORT ->
                                    esubError.copy(
                                        errorModule = ErrorModule.INSURED,
                                        errorSection1 = section,
                                        errorSection2 = ErrorSection.SOFI_INSURED_AGENTREPORT,
                                        errorSection3 = esubError.errorSection1,
                                        null
                                    )

                                // Asset errors keep their old first section in errorSection3, but
                                // the sort ranks them only by member: 27 for mother, 43 for
                                // father, 69 for child. Modules not matched here, such as
                                // POLICY_HOLDER or PAYER, pass through unchanged even from a
                                // non-main form, so they rank among the main form's modules.
                                ErrorModule.ASSET -> esubError.copy(
                                    errorModule = ErrorModule.INSURED,
                                    errorSection1 = section,
                                    errorSection2 = ErrorSection.SOFI_INSURED_ASSET,
                                    errorSection3 = esubError.errorSection1,
                                    null
                                )

                                else -> esubError
                            }
                        }
                        eSubErrors.add(esubError)
                    }
                }

                // The sort is ascending on one integer rank, so an error that no branch matches
                // gets 0 and comes before every ranked error. sortedWith is stable, so errors with
                // equal ranks keep the set's iteration order. The second element is the merged
                // apply numbers, also in set order.
                Pair(
                    eSubErrors.toList().sortedWith { o1, o2 ->
                        compareBy<EsubError> {
                            when (it.errorModule) {
                                // Policy holder sections take the lowest ranks, 1 to 7, so they
                                // lead the list.
                                ErrorModule.POLICY_HOLDER -> when (it.errorSection1) {
                                    ErrorSection.SELF_DATA       -> 1
                                    ErrorSection.ADDRESS         -> 2
                                    ErrorSection.WORK            -> 3
                                    ErrorSection.TAX             -> 4
                                    ErrorSection.BANK            -> 5
                                    ErrorSection.FAMILY_INFO     -> 6
                                    ErrorSection.OTHER           -> 7
                                    else                         -> 0
                                }
                                // Main insured errors match on their own first section and rank 8
                                // to 11. Family member errors match on the member section set
                                // above and are then ranked by the nested sections: mother 12 to
                                // 27, father 28 to 43, child 44 to 69.
                                ErrorModule.INSURED -> when (it.errorSection1) {
                                    ErrorSection.SELF_DATA       -> 8
                                    ErrorSection.ADDRESS         -> 9
                                    ErrorSection.WORK            -> 10
                                    ErrorSection.FAMILY_INFO     -> 11
                                    ErrorSection.SOFI_INSURED_MOTHER        -> when (it.errorSection2) {
                                        ErrorSection.SELF_DATA       -> 12
                                        ErrorSection.ADDRESS         -> 13
                                        ErrorSection.WORK            -> 14
                                        // Only the three listed medical sections get a rank; any
                                        // other third section under a mother's medical section
                                        // ranks 0 and sorts first.
                                        ErrorSection.SOFI_INSURED_MEDICAL       -> when (it.errorSection3) {
                                            ErrorSection.SOFI_INSURED_MEDICAL_MEDICALCONDITION           -> 15
                                            ErrorSection.SOFI_INSURED_MEDICAL_CANCERBRAINDISEASE         -> 16
                                            ErrorSection.SOFI_INSURED_MEDICAL_HEAVYSMOKER                -> 17
                                            else                              -> 0
                                        }
                                        ErrorSection.SOFI_INSURED_AGENTREPORT   -> when (it.errorSection3) {
                                            ErrorSection.RELATION             -> 18
                                            ErrorSection.MINDBODYHEALTHY      -> 19
                                            ErrorSection.DIRECT_MEETING       -> 20
                                            ErrorSection.INCORRECT_ANSWER     -> 21
                                            ErrorSection.CANCELLATION         -> 22
                                            ErrorSection.EXAMINED_DATA        -> 23
                                            ErrorSection.ADDITIONAL_EXPLAIN   -> 24
                                            ErrorSection.IDENTITY_VALIDATE    -> 25
                                            ErrorSection.DOMICILE             -> 26
                                            else                              -> 0
                                        }
                                        ErrorSection.SOFI_INSURED_ASSET         -> 27
                                        else                              -> 0
                                    }

                                    // The father's branch repeats the mother's layout with every
                                    // rank 16 higher, so all father errors follow all mother
                                    // errors.
                                    ErrorSection.SOFI_INSURED_FATHER        -> when (it.errorSection2) {
                                        ErrorSection.SELF_DATA       -> 28
                                        ErrorSection.ADDRESS         -> 29
                                        ErrorSection.WORK            -> 30
                                        ErrorSection.SOFI_INSURED_MEDICAL       -> when (it.errorSection3) {
                                            ErrorSection.SOFI_INSURED_MEDICAL_MEDICALCONDITION           -> 31
                                            ErrorSection.SOFI_INSURED_MEDICAL_CANCERBRAINDISEASE         -> 32
                                            ErrorSection.SOFI_INSURED_MEDICAL_HEAVYSMOKER                -> 33
                                            else                              -> 0
                                        }
                                        ErrorSection.SOFI_INSURED_AGENTREPORT   -> when (it.errorSection3) {
                                            ErrorSection.RELATION             -> 34
                                            ErrorSection.MINDBODYHEALTHY      -> 35
                                            ErrorSection.DIRECT_MEETING       -> 36
                                            ErrorSection.INCORRECT_ANSWER     -> 37
                                            ErrorSection.CANCELLATION         -> 38
                                            ErrorSection.EXAMINED_DATA        -> 39
                                            ErrorSection.ADDITIONAL_EXPLAIN   -> 40
                                            ErrorSection.IDENTITY_VALIDATE    -> 41
                                            ErrorSection.DOMICILE             -> 42
                                            else                              -> 0
                                        }
                                        ErrorSection.SOFI_INSURED_ASSET         -> 43
                                        else                              -> 0
                                    }

                                    // Child ranks go from 48 straight to 60. The child medical
                                    // branch accepts only congenital defects and premature birth,
                                    // so a child medical error with any other third section ranks
                                    // 0.
                                    ErrorSection.SOFI_INSURED_CHILD         -> when (it.errorSection2) {
                                        ErrorSection.SELF_DATA       -> 44
                                        ErrorSection.ADDRESS         -> 45
                                        ErrorSection.WORK            -> 46
                                        ErrorSection.SOFI_INSURED_MEDICAL       -> when (it.errorSection3) {
                                            ErrorSection.SOFI_INSURED_MEDICAL_CONGENITALDEFECTSDISEASES  -> 47
                                            ErrorSection.SOFI_INSURED_MEDICAL_PREMATUREBIRTH             -> 48
                                            else                              -> 0
                                        }
                                        ErrorSection.SOFI_INSURED_AGENTREPORT   -> when (it.errorSection3) {
                                            ErrorSection.RELATION             -> 60
                                            ErrorSection.MINDBODYHEALTHY      -> 61
                                            ErrorSection.DIRECT_MEETING       -> 62
                                            ErrorSection.INCORRECT_ANSWER     -> 63
                                            ErrorSection.CANCELLATION         -> 64
                                            ErrorSection.EXAMINED_DATA        -> 65
                                            ErrorSection.ADDITIONAL_EXPLAIN   -> 66
                                            ErrorSection.IDENTITY_VALIDATE    -> 67
                                            ErrorSection.DOMICILE             -> 68
                                            else                              -> 0
                                        }
                                        ErrorSection.SOFI_INSURED_ASSET         -> 69
                                        else                              -> 0
                                    }

                                    else -> 0
                                }
                                // Payer ranks 70 to 75 come after every insured rank, including
                                // all family member ranks.
                                ErrorModule.PAYER -> when (it.errorSection1) {
                                    ErrorSection.SELF_DATA       -> 70
                                    ErrorSection.ADDRESS         -> 71
                                    ErrorSection.WORK            -> 72
                                    ErrorSection.TAX             -> 73
                                    ErrorSection.BANK            -> 74
                                    ErrorSection.PAYMENT         -> 75
                                    else                         -> 0
                                }
                                // Every beneficiary error gets 76 whatever its sections, so
                                // beneficiary errors stay in set order among themselves.
                                ErrorModule.BENEFICIARY -> 76
                                ErrorModule.INVESTMENT -> when (it.errorSection1) {
                                    ErrorSection.DIRECT_NONDIRECT  -> 77
                                    else                         -> 0
                                }
                                ErrorModule.INSURANCE_INFO -> when (it.errorSection1) {
                                    ErrorSection.APPLIED_INSURANCE     -> 78
                                    ErrorSection.REJECTED_INSURANCE    -> 79
                                    else                         -> 0
                                }
                                // Only main-form medical errors reach this branch, because medical
                                // errors from other forms were moved under INSURED above.
                                ErrorModule.MEDICAL -> when (it.errorSection1) {
                                    ErrorSection.HEALTH                -> 80
                                    ErrorSection.DISABILITY            -> 81
                                    ErrorSection.ACCIDENT              -> 82
                                    ErrorSection.HIGH_RISH_ACTIVITY    -> 83
                                    ErrorSection.PHYSICAL_CHECK        -> 84
                                    ErrorSection.HIV_AIDS              -> 85
                                    ErrorSection.BMIS                  -> 86
                                    ErrorSection.HABITS                -> 87
                                    ErrorSection.DIAGNOSE_DISEASE      -> 88
                                    ErrorSection.GENETICAL_DISEASE     -> 89
                                    ErrorSection.WOMEN_ONLY            -> 90
                                    ErrorSection.PRIVATE_DOCTOR        -> 91
                                    ErrorSection.WOMENONLY_RIDER_EPCIP -> 92
                                    else                         -> 0
                                }
                                // As with medical, only main-form agent report errors reach this
                                // branch; family member ones were ranked under INSURED.
                                ErrorModule.AGENT_REPORT -> when (it.errorSection1) {
                                    ErrorSection.RELATION              -> 93
                                    ErrorSection.MINDBODYHEALTHY       -> 94
                                    ErrorSection.DIRECT_MEETING        -> 95
                                    ErrorSection.INCORRECT_ANSWER      -> 96
                                    ErrorSection.CANCELLATION          -> 97
                                    ErrorSection.EXAMINED_DATA         -> 98
                                    ErrorSection.ADDITIONAL_EXPLAIN    -> 99
                                    ErrorSection.IDENTITY_VALIDATE     -> 100
                                    ErrorSection.DOMICILE              -> 101
                                    else                               -> 0
                                }
                                // Only main-form asset errors still carry the ASSET module here;
                                // they rank 102 and sort after every other ranked error.
                                ErrorModule.ASSET -> 102
                                else                                -> 0
                            }
                        }.compare(o1, o2)
                    },
                    applyNumbers.toList()
                )
            }
    }

}

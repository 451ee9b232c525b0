/*
 * Builds the plan-list rows from the server's plan responses by checking each plan's gender and
 * entry-age config against the insured person held in the reload's form data. Each row keeps its
 * raw response. Ineligible rows carry an error text. A row is selected only when its code matches
 * the plan already in the form and the plan is eligible. Eligible rows are sorted ahead of
 * ineligible ones, and an empty response list yields the Empty state instead of ShowData.
 */
package com.welvotix.sequispro.android.si.sichooseplan

import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.util.DateUtil

import io.reactivex.rxjava3.functions.Function

import org.joda.time.LocalDate

class ReloadResponseMapper(
    private val viewModel: SIChoosePlanViewModelImpl,
    private val reload: SIChoosePlanIntent.Reload,
) : Function<List<SIPlanResponse>, Any> {

    override fun apply(srcIntent: List<SIPlanResponse>): Any {

        val state =
            if (srcIntent.isNotEmpty()) {
                val dataList = srcIntent.map {
                    val siFormData = reload.formData
                    // A missing plan response or insured falls back to a default-constructed
                    // object, so the checks below read fields instead of dereferencing null.
                    val planResponse = siFormData.siPlanResponse ?: SIPlanResponse()
                    val siInsured = siFormData.siInsured ?: SIFormData.SIInsured()

                    // A plan is eligible when it accepts both the insured's gender and entry age
                    val config = it.config
                    val insuredGender = siInsured.gender
                    val maleGender = config?.maleGender
                    val femaleGender = config?.femaleGender
                    // A missing gender or a missing config flag makes the plan ineligible.
                    // Otherwise the flag for the insured's gender decides, so a FEMALE insured
                    // with femaleGender false is rejected.
                    val genderEligible =
                        if (insuredGender != null && maleGender != null && femaleGender != null) {
                            when (insuredGender) {
                                Gender.MALE -> maleGender
                                Gender.FEMALE -> femaleGender
                            }
                        } else {
                            false
                        }

                    val insuredBirthDate = siInsured.birthdate
                    val minEntryAgeYear = config?.minEntryAgeYear
                    val minEntryAgeMonth = config?.minEntryAgeMonth
                    val maxEntryAgeYear = config?.maxEntryAgeYear
                    val maxEntryAgeMonth = config?.maxEntryAgeMonth
                    // The birth date is checked against today's date. All five values must be
                    // present, otherwise the plan counts as ineligible.
                    val ageEligible =
                        if (insuredBirthDate != null && minEntryAgeYear != null && minEntryAgeMonth != null &&
                            maxEntryAgeYear != null && maxEntryAgeMonth != null
                        ) {
                            DateUtil.isDateInRange(
                                insuredBirthDate,
                                LocalDate.now(),
                                minEntryAgeYear.toInt(),
                                minEntryAgeMonth.toInt(),
                                maxEntryAgeYear.toInt(),
                                maxEntryAgeMonth.toInt(),
                            )
                        } else {
                            false
                        }

                    val eligibility = genderEligible && ageEligible
                    val planCode = it.planCode ?: ""
                    val planName = it.planName ?: ""
                    val pdfUrl = it.productSummary ?: ""
                    // A plan with a null code is never selected, even when the form's plan code is
                    // also null.
                    val isSelected = it.planCode?.let {
                        it == planResponse.planCode && eligibility
                    } ?: false

                    SIChoosePlanViewParam(
                        siPlanResponse = it,
                        planCode = planCode,
                        name = planName,
                        pdfUrl = pdfUrl,
                        isSelected = isSelected,
                        error = when {
                            eligibility -> ""
                            else -> viewModel.resourceUsecase.getString(2132018894)
                        },
                    )
                }.sortedWith(Comparator { o1, o2 ->
                    (o1.error.isNotEmpty()).compareTo(o2.error.isNotEmpty())
                })

                SIChoosePlanState.ShowData(dataList)
            } else {
                SIChoosePlanState.Empty
            }
        return listOf(state)
    }
}

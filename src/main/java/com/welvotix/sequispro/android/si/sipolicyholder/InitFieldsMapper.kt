/*
 * Builds the four form fields of the policy holder screen, prefilled from a stored policy holder,
 * and emits them as one SubmitField state. Each field gets a view model id, a header from
 * resourceUsecase and a verifier that delegates to formVerifierUsecase. These ids are the ones
 * that buildPolicyHolder and the lead import later use to find the same fields again.
 */
package com.welvotix.sequispro.android.si.sipolicyholder

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldPhoneNumber
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.functions.Function

import org.joda.time.LocalDate

class InitFieldsMapper(
    val viewModel: SIPolicyHolderViewModelImpl,
    val policyHolder: SIFormData.SIPolicyHolder
)
    : Function<String, List<SIPolicyHolderState>> {
    /**
     * t is not read; all input comes from the policy holder and view model given to the
     * constructor, and InitMapper feeds an empty string only to run this inside a stream.
     */
    override fun apply(t: String): List<SIPolicyHolderState> {
        return t
            .run {
                // Both birthdate bounds are computed once per call, so the picker limits and the
                // verifier get the same values: the latest allowed date is today minus 18 years
                // and the earliest is today minus 100 years.
                val rightForVotingLimit = LocalDate.now().minusYears(18)
                val minDate2 = LocalDate.now().minusYears(100)

                // The name input allows at most 100 characters, limited to ASCII letters and
                // space. For the phone, a stored country code without a leading plus gets one
                // ("62" becomes "+62", "+1" stays), and a missing code defaults to "+62".
                val list = listOf<FieldViewParam>(

                    FieldInput(
                        fieldId = viewModel.nameFieldId,
                        header = viewModel.resourceUsecase.getString(R.string.si_full_name),
                        content = policyHolder.name ?: "",
                        verifier = { (it as String).run { viewModel.formVerifierUsecase.isFullNameValid(this) } },
                        maxLength = 100,
                        allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
                    ),

                    FieldSelectSingle(
                        fieldId = viewModel.genderFieldId,
                        header = viewModel.resourceUsecase.getString(R.string.si_gender),
                        selectedMasterParam =
                            when (policyHolder.gender) {
                                // A stored gender maps to the matching master param from
                                // localMasterParamUsecase, and no stored gender leaves nothing
                                // selected; the selectable list holds exactly these two params.
                                Gender.MALE -> viewModel.localMasterParamUsecase.getGenderMale()
                                Gender.FEMALE -> viewModel.localMasterParamUsecase.getGenderFemale()
                                else -> null
                            },
                        verifier = { viewModel.formVerifierUsecase.isGenderValid(it as? MasterParam) },
                        listMasterParam = listOf(
                            viewModel.localMasterParamUsecase.getGenderMale(),
                            viewModel.localMasterParamUsecase.getGenderFemale()
                        )
                    ),

                    FieldDate(
                        fieldId = viewModel.birthdateFieldId,
                        header = viewModel.resourceUsecase.getString(R.string.date_of_birth),
                        selectedDate = policyHolder.birthdate,
                        minDate = minDate2,
                        maxDate = rightForVotingLimit,
                        verifier = {
                            viewModel.formVerifierUsecase
                                .isBirthdateValid(it as? LocalDate, minDate2, rightForVotingLimit)
                        }
                    ),

                    FieldPhoneNumber(
                        fieldId = viewModel.phoneFieldId,
                        header = viewModel.resourceUsecase.getString(2132017981),
                        phoneNumberHint = viewModel.resourceUsecase.getString(R.string.hint_phone_number),
                        verifierPhoneNumber = { viewModel.formVerifierUsecase.isPhoneNumberValid(it as String) },
                        verifierCountryCode = { viewModel.formVerifierUsecase.isCountryCodeValid(it as String) },
                        countryCode =
                            policyHolder
                                .mobileCountryCode
                                ?.takeIf { it.startsWith("+") }
                                ?: "+${policyHolder.mobileCountryCode ?: "62"}",
                        phoneNumber = policyHolder.mobileLocalNumber ?: ""
                    )

                )

                // All four fields go out together in one state, never one by one.
                return@run listOf(SIPolicyHolderState.SubmitField(list))
            }
    }
}

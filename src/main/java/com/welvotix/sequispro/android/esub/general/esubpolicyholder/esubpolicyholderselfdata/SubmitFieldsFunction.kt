package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata

import android.view.inputmethod.EditorInfo
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil.isCustomCodeForKey
import com.welvotix.sequispro.android.aep.isPrimaryIdentityType
import com.welvotix.sequispro.android.aep.isTertiaryIdentityType
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldPhoneNumber
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldSingleCheckbox
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit.CaseDispatchLambda
import io.reactivex.rxjava3.functions.Function
import org.joda.time.LocalDate

/**
 * Builds the starting field list from the stored policy holder. A null holder gives empty fields
 * and defaults.
 */
internal class SubmitFieldsFunction(
    val viewModel: EsubPolicyHolderSelfDataViewModelImpl,
    val policyHolder: Esub.PolicyHolder?,
): Function<EsubPolicyHolderSelfDataViewModelImpl.LocalData, List<EsubPolicyHolderSelfDataState>> {
    override fun apply(data: EsubPolicyHolderSelfDataViewModelImpl.LocalData): List<EsubPolicyHolderSelfDataState> {

        // Only these two types are offered. A stored type outside this list leaves the selection
        // empty.
        val availableIds = listOf(
            viewModel.localMasterParamUsecase.getPrimaryIdentityType(),
            viewModel.localMasterParamUsecase.getParamByCode("")
        )

        // Both bounds move with today's date. A birthdate one day after maxBirthdate is under 18
        // and cannot be picked. One before minBirthdate is older than 94 years 6 months.
        val maxBirthdate = LocalDate.now().minusYears(18)
        val minBirthdate = LocalDate.now().minusYears(94).minusMonths(6)

        var listFieldViewParam = listOf<FieldViewParam>()

        // The second validator argument selects the rule applied to the field.
        listFieldViewParam += FieldInput(
            fieldId = viewModel.nameFieldId,
            hint = viewModel.resourceUsecase.getString(R.string.common_name),
            content = policyHolder?.name ?: "",
            lengthNeeded = 100,
            validator = EsubPolicyHolderSelfDataFieldValidator(viewModel, 0),
            allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
        )

        // Gender maps back to its master param. No stored gender leaves nothing selected.
        listFieldViewParam += FieldSelectSingle(
            fieldId = viewModel.genderFieldId,
            hint = viewModel.resourceUsecase.getString(R.string.common_gender),
            validator = EsubPolicyHolderSelfDataFieldValidator(viewModel, 1),
            listMasterParam = listOf(viewModel.localMasterParamUsecase.getMaleGender(), viewModel.localMasterParamUsecase.getFemaleGender()),
            selectedMasterParam = when (policyHolder?.gender) {
                Gender.MALE -> {
                    viewModel.localMasterParamUsecase.getMaleGender()
                }
                Gender.FEMALE -> {
                    viewModel.localMasterParamUsecase.getFemaleGender()
                }
                else -> {
                    null
                }
            }
        )

        // Stored codes are matched by customCode. A code absent from the master data leaves the
        // field empty.
        listFieldViewParam += FieldChooseSearch(
            fieldId = viewModel.religionFieldId,
            hint = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_religion),
            validator = EsubPolicyHolderSelfDataFieldValidator(viewModel, 2),
            selectedMasterParam = data.religionList.find { it.customCode == policyHolder?.religion },
            searchableList = data.religionList
        )

        listFieldViewParam += FieldSelectSingle(
            fieldId = viewModel.maritalStatusFieldId,
            hint = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_marriage_status),
            validator = EsubPolicyHolderSelfDataFieldValidator(viewModel, 3),
            listMasterParam = data.maritalStatusList,
            selectedMasterParam = data.maritalStatusList.find { it.customCode == policyHolder?.maritalStatus }
        )

        // The validator gets the same bounds as the picker, so a typed or stored date outside them
        // is also caught.
        listFieldViewParam += FieldDate(
            fieldId = viewModel.birthdateFieldId,
            hint = viewModel.resourceUsecase.getString(R.string.common_birthdate),
            error = null,
            validator = CaseDispatchLambda(viewModel, minBirthdate, maxBirthdate, 5),
            minDate = minBirthdate,
            maxDate = maxBirthdate,
            selectedDate = policyHolder?.birthdate
        )

        listFieldViewParam += FieldInput(
            fieldId = viewModel.motherMaidenNameFieldId,
            hint = viewModel.resourceUsecase.getString(R.string.common_mother_maiden_name),
            content = policyHolder?.motherMaidenName ?: "",
            lengthNeeded = 100,
            validator = EsubPolicyHolderSelfDataFieldValidator(viewModel, 4),
            allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
        )

        // The age field is read-only. Its text comes from the init load and is replaced when the
        // birthdate changes.
        listFieldViewParam += FieldInput(
            fieldId = viewModel.ageFieldId,
            isEnable = false,
            hint = viewModel.resourceUsecase.getString(R.string.common_age),
            content = data.age
        )

        listFieldViewParam += FieldInput(
            fieldId = viewModel.birthPlaceFieldId,
            hint = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_birth_place),
            content = policyHolder?.birthPlace ?: "",
            lengthNeeded = 100,
            validator = EsubPolicyHolderSelfDataFieldValidator(viewModel, 5)
        )

        listFieldViewParam += FieldSelectSingle(
            fieldId = viewModel.identityTypeFieldId,
            hint = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_identity_select),
            validator = EsubPolicyHolderSelfDataFieldValidator(viewModel, 6),
            listMasterParam = availableIds,
            selectedMasterParam = availableIds.find { it.customCode == policyHolder?.identityType }
        )

        // All three number fields start from the same identityNumber. Only the one matching the
        // stored type is visible, and only that one is read on save.
        listFieldViewParam += FieldInput(
            fieldId = viewModel.identityNumberFieldId,
            isVisible = viewModel.localMasterParamUsecase.isPrimaryIdentityType(policyHolder?.identityType),
            hint = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_id_number),
            content = policyHolder?.identityNumber ?: "",
            inputType = EditorInfo.TYPE_CLASS_NUMBER,
            lengthNeeded = 16,
            validator = EsubPolicyHolderSelfDataFieldValidator(viewModel, 7)
        )

        listFieldViewParam += FieldInput(
            fieldId = viewModel.secondaryIdNumberFieldId,
            isVisible = viewModel.localMasterParamUsecase.isCustomCodeForKey("", policyHolder?.identityType),
            hint = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_secondary_id),
            content = policyHolder?.identityNumber ?: "",
            lengthNeeded = 50,
            validator = EsubPolicyHolderSelfDataFieldValidator(viewModel, 8)
        )

        listFieldViewParam += FieldInput(
            fieldId = viewModel.tertiaryIdNumberFieldId,
            isVisible = viewModel.localMasterParamUsecase.isTertiaryIdentityType(policyHolder?.identityType),
            hint = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_tertiary_id),
            content = policyHolder?.identityNumber ?: "",
            lengthNeeded = 50,
            validator = EsubPolicyHolderSelfDataFieldValidator(viewModel, 9)
        )

        // A stored country is preselected only when it is non-empty and not nat_indonesia,
        // matching the filtered list.
        listFieldViewParam += FieldChooseSearch(
            fieldId = viewModel.nationalityFieldId,
            isVisible = viewModel.localMasterParamUsecase.isCustomCodeForKey("", policyHolder?.identityType),
            hint = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_nationality),
            validator = EsubPolicyHolderSelfDataFieldValidator(viewModel, 10),
            selectedMasterParam = data.nationalityList.find { it.customCode == (policyHolder?.identityCountry ?: "") && it.customCode?.isNotEmpty() == true && it.customCode != "nat_indonesia"},
            searchableList = data.nationalityList,
            supportAddOption = true
        )

        // A stored code without a plus gets one, so "62" shows as "+62". A missing code defaults
        // to "+62".
        listFieldViewParam += FieldPhoneNumber(
            fieldId = viewModel.mobilePhoneFieldId,
            hint = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_mobile_phone),
            errorHint = viewModel.resourceUsecase.getString(R.string.esub_input_error_phone),
            countryCodeValidator = EsubPolicyHolderSelfDataFieldValidator(viewModel, 11),
            phoneNumberValidator = EsubPolicyHolderSelfDataFieldValidator(viewModel, 12),
            countryCode = policyHolder?.mobilePhoneCountryCode?.let {
                if (!it.startsWith("+")) {
                    "+$it"
                } else {
                    it
                }
            } ?: "+62",
            phoneNumber = policyHolder?.mobilePhoneLocalNumber ?: ""
        )

        // Starts ticked only when the stored mobile and WhatsApp match exactly. In that case the
        // WhatsApp field below starts hidden.
        listFieldViewParam += FieldSingleCheckbox(
            fieldId = viewModel.sameAsMobileFieldId,
            label = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_same_as_phone),
            selected = policyHolder?.let { EsubPolicyHolderSelfDataViewModelImpl.isMobileSameAsWhatsapp(it) } ?: false,
            validator = EsubPolicyHolderSelfDataFieldValidator(viewModel, 13),
        )

        listFieldViewParam += FieldPhoneNumber(
            fieldId = viewModel.whatsappFieldId,
            isVisible = !(policyHolder?.let { EsubPolicyHolderSelfDataViewModelImpl.isMobileSameAsWhatsapp(it) } ?: false),
            hint = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_whatsapp),
            errorHint = viewModel.resourceUsecase.getString(R.string.esub_input_error_phone),
            countryCodeValidator = EsubPolicyHolderSelfDataFieldValidator(viewModel, 14),
            phoneNumberValidator = EsubPolicyHolderSelfDataFieldValidator(viewModel, 15),
            countryCode = policyHolder?.whatsappCountryCode?.let {
                if (!it.startsWith("+")) {
                    "+$it"
                } else {
                    it
                }
            } ?: "+62",
            phoneNumber = policyHolder?.whatsappLocalNumber ?: ""
        )

        listFieldViewParam += FieldInput(
            fieldId = viewModel.homePhoneFieldId,
            hint = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_home_phone),
            content = policyHolder?.homePhoneNumber ?: "",
            inputType = EditorInfo.TYPE_CLASS_NUMBER,
            lengthNeeded = 30,
            validator = EsubPolicyHolderSelfDataFieldValidator(viewModel, 16)
        )

        listFieldViewParam += FieldInput(
            fieldId = viewModel.emailFieldId,
            hint = viewModel.resourceUsecase.getString(R.string.common_email),
            content = policyHolder?.email ?: "",
            hint2 = viewModel.resourceUsecase.getString(R.string.common_email_format),
            inputType = EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            validator = EsubPolicyHolderSelfDataFieldValidator(viewModel, 17)
        )

        return listOf(EsubPolicyHolderSelfDataState.SubmitField(listFieldViewParam))
    }
}

/*
 * Builds the screen's field list from the loaded LocalData and the stored policy holder, which may
 * be null. Each field is prefilled from the policy holder when one is present, and otherwise
 * starts empty, unselected or with a default. The visibility of the identity number, secondary,
 * tertiary, nationality and WhatsApp fields follows the stored identity type and whether WhatsApp
 * equals mobile. These are the same rules FieldChangeFunction applies on later changes. The list
 * is returned as a single SubmitField state.
 */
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
import io.reactivex.rxjava3.functions.Function
import org.joda.time.LocalDate

internal class SubmitFieldsFunction(
    val viewModel: EsubPolicyHolderSelfDataViewModelImpl,
    val policyHolder: Esub.PolicyHolder?,
): Function<EsubPolicyHolderSelfDataViewModelImpl.LocalData, List<EsubPolicyHolderSelfDataState>> {
    override fun apply(data: EsubPolicyHolderSelfDataViewModelImpl.LocalData): List<EsubPolicyHolderSelfDataState> {

        // Only the primary type and the getParamByCode type are offered, so a stored type outside
        // these two leaves the identity type field unselected.
        val availableIds = listOf(
            viewModel.localMasterParamUsecase.getPrimaryIdentityType(),
            viewModel.localMasterParamUsecase.getParamByCode("")
        )

        // Birthdates must fall between 94 years 6 months and 18 years before today, so the holder
        // must be at least 18. The same bounds go to the date picker and to verifyDateRange.
        val maxBirthdate = LocalDate.now().minusYears(18)
        val minBirthdate = LocalDate.now().minusYears(94).minusMonths(6)

        // Each += creates a new list, so the final order of fields is the order of the statements
        // below.
        var listFieldViewParam = listOf<FieldViewParam>()

        // The second validator argument selects the rule applied to the field.
        listFieldViewParam += FieldInput(
            fieldId = viewModel.nameFieldId,
            header = viewModel.resourceUsecase.getString(R.string.common_name),
            content = policyHolder?.name ?: "",
            maxLength = 100,
            verifier = EsubPolicyHolderSelfDataFieldValidator(viewModel, 0),
            allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
        )

        listFieldViewParam += FieldSelectSingle(
            fieldId = viewModel.genderFieldId,
            header = viewModel.resourceUsecase.getString(R.string.common_gender),
            verifier = EsubPolicyHolderSelfDataFieldValidator(viewModel, 1),
            listMasterParam = listOf(viewModel.localMasterParamUsecase.male(), viewModel.localMasterParamUsecase.female()),
            selectedMasterParam = when (policyHolder?.gender) {
                Gender.MALE -> {
                    viewModel.localMasterParamUsecase.male()
                }
                Gender.FEMALE -> {
                    viewModel.localMasterParamUsecase.female()
                }
                else -> {
                    null
                }
            }
        )

        listFieldViewParam += FieldChooseSearch(
            fieldId = viewModel.religionFieldId,
            header = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_religion),
            verifier = EsubPolicyHolderSelfDataFieldValidator(viewModel, 2),
            selectedMasterParam = data.religionList.find { it.customCode == policyHolder?.religion },
            listMasterParam = data.religionList
        )

        listFieldViewParam += FieldSelectSingle(
            fieldId = viewModel.maritalStatusFieldId,
            header = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_marriage_status),
            verifier = EsubPolicyHolderSelfDataFieldValidator(viewModel, 3),
            listMasterParam = data.maritalStatusList,
            selectedMasterParam = data.maritalStatusList.find { it.customCode == policyHolder?.maritalStatus }
        )

        listFieldViewParam += FieldDate(
            fieldId = viewModel.birthdateFieldId,
            header = viewModel.resourceUsecase.getString(R.string.common_birthdate),
            verifier = { viewModel.formVerifierUsecase.verifyDateRange(it, viewModel.resourceUsecase.getString(2132017397), true, minBirthdate, maxBirthdate) },
            minDate = minBirthdate,
            maxDate = maxBirthdate,
            selectedDate = policyHolder?.birthdate
        )

        listFieldViewParam += FieldInput(
            fieldId = viewModel.motherMaidenNameFieldId,
            header = viewModel.resourceUsecase.getString(R.string.common_mother_maiden_name),
            content = policyHolder?.motherMaidenName ?: "",
            maxLength = 100,
            verifier = EsubPolicyHolderSelfDataFieldValidator(viewModel, 4),
            allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
        )

        // The age is disabled and has no verifier. Its text is the age resolved by InitFunction,
        // or the age label when none was found, and FieldChangeFunction replaces it when the
        // birthdate changes.
        listFieldViewParam += FieldInput(
            fieldId = viewModel.ageFieldId,
            isEnable = false,
            header = viewModel.resourceUsecase.getString(R.string.common_age),
            content = data.age
        )

        listFieldViewParam += FieldInput(
            fieldId = viewModel.birthPlaceFieldId,
            header = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_birth_place),
            content = policyHolder?.birthPlace ?: "",
            maxLength = 100,
            verifier = EsubPolicyHolderSelfDataFieldValidator(viewModel, 5)
        )

        listFieldViewParam += FieldSelectSingle(
            fieldId = viewModel.identityTypeFieldId,
            header = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_identity_select),
            verifier = EsubPolicyHolderSelfDataFieldValidator(viewModel, 6),
            listMasterParam = availableIds,
            selectedMasterParam = availableIds.find { it.customCode == policyHolder?.identityType }
        )

        // All three number fields start from the same stored identityNumber, and only the one
        // matching the stored type is visible; on save, ClickSaveFunction reads back only that
        // type's field.
        listFieldViewParam += FieldInput(
            fieldId = viewModel.identityNumberFieldId,
            isVisible = viewModel.localMasterParamUsecase.isPrimaryIdentityType(policyHolder?.identityType),
            header = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_id_number),
            content = policyHolder?.identityNumber ?: "",
            inputType = EditorInfo.TYPE_CLASS_NUMBER,
            maxLength = 16,
            verifier = EsubPolicyHolderSelfDataFieldValidator(viewModel, 7)
        )

        listFieldViewParam += FieldInput(
            fieldId = viewModel.secondaryIdNumberFieldId,
            isVisible = viewModel.localMasterParamUsecase.isCustomCodeForKey("", policyHolder?.identityType),
            header = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_secondary_id),
            content = policyHolder?.identityNumber ?: "",
            maxLength = 50,
            verifier = EsubPolicyHolderSelfDataFieldValidator(viewModel, 8)
        )

        listFieldViewParam += FieldInput(
            fieldId = viewModel.tertiaryIdNumberFieldId,
            isVisible = viewModel.localMasterParamUsecase.isTertiaryIdentityType(policyHolder?.identityType),
            header = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_tertiary_id),
            content = policyHolder?.identityNumber ?: "",
            maxLength = 50,
            verifier = EsubPolicyHolderSelfDataFieldValidator(viewModel, 9)
        )

        // Nationality is visible only for the isCustomCodeForKey type, like the secondary number.
        // A stored country that is empty or "nat_indonesia" is never preselected.
        listFieldViewParam += FieldChooseSearch(
            fieldId = viewModel.nationalityFieldId,
            isVisible = viewModel.localMasterParamUsecase.isCustomCodeForKey("", policyHolder?.identityType),
            header = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_nationality),
            verifier = EsubPolicyHolderSelfDataFieldValidator(viewModel, 10),
            selectedMasterParam = data.nationalityList.find { it.customCode == (policyHolder?.identityCountry ?: "") && it.customCode?.isNotEmpty() == true && it.customCode != "nat_indonesia"},
            listMasterParam = data.nationalityList,
            showSearch = true
        )

        listFieldViewParam += FieldPhoneNumber(
            fieldId = viewModel.mobilePhoneFieldId,
            header = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_mobile_phone),
            phoneNumberHint = viewModel.resourceUsecase.getString(R.string.esub_input_error_phone),
            verifierCountryCode = EsubPolicyHolderSelfDataFieldValidator(viewModel, 11),
            verifierPhoneNumber = EsubPolicyHolderSelfDataFieldValidator(viewModel, 12),
            countryCode = policyHolder?.mobilePhoneCountryCode?.let {
                // A stored code without a leading plus gets one, so "62" becomes "+62"; a null
                // code defaults to "+62".
                if (!it.startsWith("+")) {
                    "+$it"
                } else {
                    it
                }
            } ?: "+62",
            phoneNumber = policyHolder?.mobilePhoneLocalNumber ?: ""
        )

        listFieldViewParam += FieldSingleCheckbox(
            fieldId = viewModel.sameAsMobileFieldId,
            content = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_same_as_phone),
            isSelected = policyHolder?.let { EsubPolicyHolderSelfDataViewModelImpl.isMobileSameAsWhatsapp(it) } ?: false,
            verifier = EsubPolicyHolderSelfDataFieldValidator(viewModel, 13),
        )

        // WhatsApp starts hidden exactly when the checkbox starts ticked; its country code uses
        // the same plus-prefix and default rule as the mobile field.
        listFieldViewParam += FieldPhoneNumber(
            fieldId = viewModel.whatsappFieldId,
            isVisible = !(policyHolder?.let { EsubPolicyHolderSelfDataViewModelImpl.isMobileSameAsWhatsapp(it) } ?: false),
            header = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_whatsapp),
            phoneNumberHint = viewModel.resourceUsecase.getString(R.string.esub_input_error_phone),
            verifierCountryCode = EsubPolicyHolderSelfDataFieldValidator(viewModel, 14),
            verifierPhoneNumber = EsubPolicyHolderSelfDataFieldValidator(viewModel, 15),
            countryCode = policyHolder?.whatsappCountryCode?.let {
                if (!it.startsWith("+")) {
                    "+$it"
                } else {
                    it
                }
            } ?: "+62",
            phoneNumber = policyHolder?.whatsappLocalNumber ?: ""
        )

        // The home phone uses the numeric input class and allows up to 30 characters.
        listFieldViewParam += FieldInput(
            fieldId = viewModel.homePhoneFieldId,
            header = viewModel.resourceUsecase.getString(R.string.esub_policy_holder_component_home_phone),
            content = policyHolder?.homePhoneNumber ?: "",
            inputType = EditorInfo.TYPE_CLASS_NUMBER,
            maxLength = 30,
            verifier = EsubPolicyHolderSelfDataFieldValidator(viewModel, 16)
        )

        listFieldViewParam += FieldInput(
            fieldId = viewModel.emailFieldId,
            header = viewModel.resourceUsecase.getString(R.string.common_email),
            content = policyHolder?.email ?: "",
            hint = viewModel.resourceUsecase.getString(R.string.common_email_format),
            inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            verifier = EsubPolicyHolderSelfDataFieldValidator(viewModel, 17)
        )

        return listOf(EsubPolicyHolderSelfDataState.SubmitField(listFieldViewParam))
    }
}

/*
 * Builds the insured self-data form from the loaded LocalData and the insured already stored in
 * the esub. Each field is pre-filled from the stored insured where a value exists. Option lists
 * come from LocalData or from the view model's use cases. The output is a SubmitField state with
 * the fields, followed by a SaveEsub state with the esub updated to hold the plan response. When
 * the stored relation is "rel_self", the view model transforms the field list further before it is
 * returned.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata

import android.text.InputType
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldPhoneNumber
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.functions.Function
import org.joda.time.LocalDate

/**
 * Holds the stored insured, which may be null, and the esub it came from; InitIntentMapper creates
 * a new instance for each Init intent.
 */
class InitStateMapper(
    private val viewModel: EsubInsuredSelfDataViewModelImpl,
    private val esubInsured: Esub.Insured?,
    private val initEsub: Esub
) : Function<EsubInsuredSelfDataViewModelImpl.LocalData, List<EsubInsuredSelfDataState>> {

    /**
     * Name and mother's maiden name accept only ASCII letters and spaces. The identity number is
     * limited to 16 characters, and the passport and temporary identity numbers to 50. These three
     * identity-number fields all start from the same stored identityNumber, and each one's
     * visibility comes from its own AepUtil check on the stored identity type. The
     * identity-country field uses the same passport check as the passport number field.
     */
    override fun apply(data: EsubInsuredSelfDataViewModelImpl.LocalData): List<EsubInsuredSelfDataState> {
        // -1 is the unknown-age marker from InitIntentMapper. In that case the read-only age field
        // shows the age label string; otherwise it shows the number, e.g. age 35 shows "35".
        val nearestAgeText =
            if (data.age == -1) {
                viewModel.resourceUsecase.getString(R.string.fill_information_own_age_label)
            } else {
                data.age.toString()
            }
        // The identity-type options are picked by the resolved age, -1 included when the age is
        // unknown, so the choice list is fixed once the form is built.
        val listIdentityType = viewModel.masterParamsForAge(age = data.age)

        //Config
        val planConfig = data.planResponse.config
        val relationParams = data.relationParams
        // Pre-selects the relation whose code equals relationToPh. The non-empty check stops a
        // missing relation, turned into an empty string, from matching a param whose code is also
        // empty. If nothing matches, the field starts unselected.
        val relationParam =
            relationParams.find {
                it.customCode == (esubInsured?.relationToPh ?: "") && it.customCode.isNotEmpty()
            }
        // Gender choices are always male then female, taken from local params rather than from
        // master data.
        val genderParams = listOf<MasterParam>(
            viewModel.localMasterParamUsecase.getMaleParam(),
            viewModel.localMasterParamUsecase.getFemaleParam()
        )
        // A null insured, or any gender other than MALE or FEMALE, leaves no gender selected.
        val initGenderParam = when (esubInsured?.gender) {
            Gender.MALE -> viewModel.localMasterParamUsecase.getMaleParam()
            Gender.FEMALE -> viewModel.localMasterParamUsecase.getFemaleParam()
            else -> null
        }
        // Birth date range from the plan's entry age limits
        val minDate = LocalDate.now()
            .minusYears(planConfig?.minEntryAgeYear ?: 17)
            .minusMonths(planConfig?.minEntryAgeMonth ?: 0)
        // With the defaults of 17 and 100 years and zero months, minDate is today minus 17 years,
        // the latest allowed birth date, and maxDate is today minus 100 years, the earliest. So
        // the date field gets them crosswise: minDate is its upper bound and maxDate its lower.
        // The verifier gets the pair as earliest, then latest. Both dates use LocalDate.now() at
        // mapping time.
        val maxDate = LocalDate.now()
            .minusYears(planConfig?.maxEntryAgeYear ?: 100)
            .minusMonths(planConfig?.maxEntryAgeMonth ?: 0)

        // Field
        var listFields: List<FieldViewParam> = listOf<FieldViewParam>(
            FieldChooseSearch(
                header = viewModel.resourceUsecase.getString(R.string.fill_information_own_status_label),
                selectedMasterParam = relationParam,
                listMasterParam = relationParams,
                fieldId = viewModel.typeRelationship,
                verifier = EsubInsuredSelfDataValidator(viewModel, 0)
            ),
            FieldInput(
                header = viewModel.resourceUsecase.getString(R.string.fill_information_own_name_label),
                content = esubInsured?.name ?: "",
                maxLength = 100,
                fieldId = viewModel.typeInput,
                verifier = EsubInsuredSelfDataValidator(viewModel, 14),
                allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
            ),
            FieldSelectSingle(
                header = viewModel.resourceUsecase.getString(R.string.fill_information_own_gender_label),
                listMasterParam = genderParams,
                selectedMasterParam = initGenderParam,
                fieldId = viewModel.typeGender,
                verifier = EsubInsuredSelfDataValidator(viewModel, 15)
            ),
            FieldChooseSearch(
                header = viewModel.resourceUsecase.getString(R.string.fill_information_own_religion_label),
                selectedMasterParam = data.religions.find { it.customCode == esubInsured?.religion },
                listMasterParam = data.religions,
                fieldId = viewModel.typeReligion,
                verifier = EsubInsuredSelfDataValidator(viewModel, 1)
            ),
            FieldSelectSingle(
                header = viewModel.resourceUsecase.getString(R.string.fill_information_own_marital_status_label),
                listMasterParam = data.maritalStatuses,
                selectedMasterParam = data.maritalStatuses.find {
                    // Selection is by custom code, so an absent or unknown stored status leaves
                    // the field unselected, as it does for religion.
                    it.customCode == esubInsured?.maritalStatus
                },
                fieldId = viewModel.typeMaritalStatus,
                verifier = EsubInsuredSelfDataValidator(viewModel, 2)
            ),
            FieldDate(
                header = viewModel.resourceUsecase.getString(R.string.fill_information_own_birth_date_label),
                selectedDate = esubInsured?.birthdate,
                fieldId = viewModel.typeBirthDate,
                maxDate = minDate,
                minDate = maxDate,
                verifier = { viewModel.formVerifierUsecase.verifyDateRange(it, viewModel.resourceUsecase.getString(R.string.fill_information_own_birth_date_label), true, maxDate, minDate) }
            ),
            FieldInput(
                header = viewModel.resourceUsecase.getString(R.string.fill_information_own_age_label),
                content = nearestAgeText,
                fieldId = viewModel.typeAge,
                isEnable = false,
            ),
            FieldInput(
                header = viewModel.resourceUsecase.getString(R.string.fill_information_own_birth_place_label),
                content = esubInsured?.birthPlace ?: "",
                maxLength = 100,
                fieldId = viewModel.typeBirthPlace,
                verifier = EsubInsuredSelfDataValidator(viewModel, 3)
            ),
            FieldInput(
                header = viewModel.resourceUsecase.getString(R.string.fill_information_own_maternal_name_label),
                content = esubInsured?.motherMaidenName ?: "",
                maxLength = 100,
                allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ",
                verifier = EsubInsuredSelfDataValidator(viewModel, 4),
                fieldId = viewModel.typeMotherMaidenName
            ),
            FieldSelectSingle(
                header = viewModel.resourceUsecase.getString(R.string.fill_information_identity_type_label),
                listMasterParam = listIdentityType,
                selectedMasterParam = listIdentityType.find { it.customCode == esubInsured?.identityType },
                fieldId = viewModel.typeIdentityType,
                verifier = EsubInsuredSelfDataValidator(viewModel, 5)
            ),
            FieldInput(
                header = viewModel.resourceUsecase.getString(R.string.fill_information_identity_number_label),
                content = esubInsured?.identityNumber ?: "",
                fieldId = viewModel.typeIdentityNumber,
                verifier = EsubInsuredSelfDataValidator(viewModel, 6),
                inputType = InputType.TYPE_CLASS_NUMBER,
                isVisible =
                AepUtil.isNationalIdentityType(
                    viewModel.localMasterParamUsecase,
                    esubInsured?.identityType
                ),
                maxLength = 16
            ),
            FieldInput(
                header =
                viewModel.resourceUsecase.getString(
                    R.string.fill_information_general_passport_number_label
                ),
                content = esubInsured?.identityNumber ?: "",
                fieldId = viewModel.typeIdentityNumberForKey,
                verifier = EsubInsuredSelfDataValidator(viewModel, 7),
                isVisible =
                AepUtil.isPassportIdentityType(
                    viewModel.localMasterParamUsecase,
                    "",
                    esubInsured?.identityType
                ),
                maxLength = 50
            ),
            FieldInput(
                header =
                viewModel.resourceUsecase.getString(
                    R.string.fill_information_general_temporarily_identity_number_label,
                ),
                content = esubInsured?.identityNumber ?: "",
                fieldId = viewModel.typeFamilyCardNumber,
                verifier =
                EsubInsuredSelfDataValidator(viewModel, 8),
                isVisible =
                AepUtil.isTemporaryIdentityType(
                    viewModel.localMasterParamUsecase,
                    esubInsured?.identityType
                ),
                maxLength = 50
            ),
            FieldChooseSearch(
                header = viewModel.resourceUsecase.getString(R.string.fill_information_identity_country_label),
                selectedMasterParam =
                data.nationalities.find {
                    // The country must equal the stored identity country exactly. An empty code
                    // never matches, and "nat_indonesia" is excluded here as well as in the
                    // combiner's list.
                    it.customCode == (esubInsured?.identityCountry ?: "") &&
                        it.customCode.isNotEmpty() &&
                        it.customCode != "nat_indonesia"
                },
                listMasterParam = data.nationalities,
                fieldId = viewModel.typeIdentityCountry,
                verifier = EsubInsuredSelfDataValidator(viewModel, 9),
                isVisible =
                AepUtil.isPassportIdentityType(
                    viewModel.localMasterParamUsecase,
                    "",
                    esubInsured?.identityType
                ),
                showRemove = true
            ),
            FieldPhoneNumber(
                header = viewModel.resourceUsecase.getString(R.string.fill_information_own_mobile_phone_label),
                fieldId = viewModel.typeMobilePhone,
                countryCode =
                (esubInsured?.mobilePhoneCountryCode ?: "+62").let { countryCode ->
                    if (!countryCode.startsWith("+")) {
                        "+" + countryCode
                    } else {
                        // A stored code without a plus gets one, e.g. "62" becomes "+62", and a
                        // null code defaults to "+62".
                        countryCode
                    }
                },
                phoneNumber = esubInsured?.mobilePhoneLocalNumber ?: "",
                phoneNumberHint = viewModel.resourceUsecase.getString(R.string.country_code_label),
                verifierCountryCode = EsubInsuredSelfDataValidator(viewModel, 10),
                verifierPhoneNumber = EsubInsuredSelfDataValidator(viewModel, 11)
            ),
            FieldInput(
                header = viewModel.resourceUsecase.getString(R.string.fill_information_own_home_phone_label),
                content = esubInsured?.homePhoneNumber ?: "",
                inputType = InputType.TYPE_CLASS_NUMBER,
                maxLength = 30,
                fieldId = viewModel.typeHomePhone,
                verifier = EsubInsuredSelfDataValidator(viewModel, 12)
            ),
            FieldInput(
                header = viewModel.resourceUsecase.getString(R.string.fill_information_own_email_label),
                content = esubInsured?.email ?: "",
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                info = viewModel.resourceUsecase.getString(R.string.tutorial_email),
                fieldId = viewModel.typeEmail,
                verifier = EsubInsuredSelfDataValidator(viewModel, 13)
            )
        )
        // The copy carries the plan response from LocalData, so the SaveEsub state holds the plan
        // whether it was already stored or just fetched.
        val esub = initEsub.copy(siPlanResponse = data.planResponse)

        // Only a "rel_self" relation calls mapInsuredFields. It receives the original esub, not
        // the copy above, and its result replaces the whole field list.
        if (relationParam?.customCode == "rel_self") {
            listFields =
                viewModel.mapInsuredFields(
                    data.religions,
                    data.maritalStatuses,
                    data.nationalities,
                    initEsub,
                    listFields,
                    relationParam.customCode
                )
        }

        // The list always holds exactly these two states in this order: the fields first, then the
        // esub to save.
        return listOf(EsubInsuredSelfDataState.SubmitField(listFields), EsubInsuredSelfDataState.SaveEsub(esub))
    }
}

/*
 * Builds the payer self-data form: one field description per item, pre-filled from the stored
 * payer and from the lists in LocalData, then emitted as a single SubmitField state. Choice fields
 * get their selection by matching the payer's stored code against each entry's customCode, and
 * have no selection when the payer, the code or a match is missing. Every field but birthdate and
 * age carries a FieldChangeListener with its own index; birthdate uses a date-range check instead,
 * and age is read-only. When the payer's relation resolves to rel_self, the finished list goes
 * through the view model's buildFormFields before it is emitted.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import android.text.InputType
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil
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

/**
 * payer may be null, and every field then falls back to its empty, unselected or default value;
 * esub is used only for the rel_self rebuild.
 */
class SubmitFieldMapper (private val viewModel: EsubPayerSelfDataViewModelImpl, private val payer: Esub.Payer?, private val esub: Esub) :
    Function<EsubPayerSelfDataViewModelImpl.LocalData, List<EsubPayerSelfDataState>> {
    /**
     * Runs on each LocalData value and reads LocalDate.now() each time, so the date bounds follow
     * the day of the call.
     */
    override fun apply(localData: EsubPayerSelfDataViewModelImpl.LocalData): List<EsubPayerSelfDataState> {
        // The identity type choices are exactly these two params, in this order; the identity type
        // field and its preselection below both use this same list.
        val identityTypeList = listOf(
            viewModel.localMasterParamUsecase.getIdentityCardParam(),
            viewModel.localMasterParamUsecase.getParamByCode(""))
        // A null relation becomes empty text, and the isNotEmpty check below keeps it from
        // matching any entry, even one whose code is empty.
        val relationToPhValue = payer?.relationToPh.orEmpty()
        val selectedRelation = localData.relationToPhList.firstOrNull {
            it.customCode == relationToPhValue && it.customCode.isNotEmpty()
        }
        // Birthdates may run from 100 years ago up to 18 years ago, so only payers aged 18 to 100
        // can be picked; the same two bounds also go to the birthdate verifier.
        val maxAdultDate = LocalDate.now().minusYears(18)
        val minDate = LocalDate.now().minusYears(100)

        // Fields keep this order in the emitted state, and text fields start with the payer's
        // stored value or empty text. Religion and marital status preselect the first list entry
        // whose customCode equals the stored value, or nothing when that value is null or
        // unmatched. Name and mother's maiden name accept only ASCII letters and spaces, up to 100
        // characters, while identity number and home phone use a numeric input type. The birthdate
        // field checks its value with verifyDateRange against minDate and maxAdultDate rather than
        // through a FieldChangeListener.
        return listOf<FieldViewParam>(
            FieldChooseSearch(
                fieldId = viewModel.relationFieldType,
                isEnable = viewModel.remoteConfigUsecase.isSpajPayorRelationEnabled(),
                header = viewModel.resourceUsecase.getString(R.string.your_relationship),
                selectedMasterParam = selectedRelation,
                listMasterParam = localData.relationToPhList,
                verifier = FieldChangeListener(viewModel, 0),
            ),
            FieldInput(
                fieldId = viewModel.nameFieldType,
                header = viewModel.resourceUsecase.getString(R.string.your_name),
                content = payer?.name.orEmpty(),
                maxLength = 100,
                verifier = FieldChangeListener(viewModel, 2),
                allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
            ),
            FieldSelectSingle(
                fieldId = viewModel.genderFieldType,
                header = viewModel.resourceUsecase.getString(R.string.gender),
                verifier = FieldChangeListener(viewModel, 3),
                listMasterParam = listOf(
                    viewModel.localMasterParamUsecase.getMaleParam(),
                    viewModel.localMasterParamUsecase.getFemaleParam()
                ),
                selectedMasterParam = when (payer?.gender) {
                    // Only the two known genders preselect an entry; any other value or a null
                    // payer leaves the field unselected.
                    Gender.MALE -> viewModel.localMasterParamUsecase.getMaleParam()
                    Gender.FEMALE -> viewModel.localMasterParamUsecase.getFemaleParam()
                    else -> null
                }
            ),
            FieldChooseSearch(
                fieldId = viewModel.religionFieldType,
                header = viewModel.resourceUsecase.getString(R.string.your_religion),
                selectedMasterParam = payer?.religion?.let { religion ->
                    localData.religionList.firstOrNull { it.customCode == religion }
                },
                listMasterParam = localData.religionList,
                verifier = FieldChangeListener(viewModel, 4),
            ),
            FieldSelectSingle(
                fieldId = viewModel.maritalStatusFieldType,
                header = viewModel.resourceUsecase.getString(R.string.marriage_status),
                verifier = FieldChangeListener(viewModel, 5),
                listMasterParam = localData.maritalStatusList,
                selectedMasterParam = payer?.maritalStatus?.let { maritalStatus ->
                    localData.maritalStatusList.firstOrNull { it.customCode == maritalStatus }
                }
            ),
            FieldDate(
                fieldId = viewModel.birthdateFieldType,
                header = viewModel.resourceUsecase.getString(R.string.date_of_birth),
                verifier = { viewModel.formVerifierUsecase.verifyDateRange(it, viewModel.resourceUsecase.getString(2132017397), true, minDate, maxAdultDate) },
                minDate = minDate,
                maxDate = maxAdultDate,
                selectedDate = payer?.birthdate
            ),
            FieldInput(
                fieldId = viewModel.ageFieldType,
                isEnable = false,
                header = viewModel.resourceUsecase.getString(R.string.age),
                content = localData.age
            ),
            FieldInput(
                fieldId = viewModel.birthPlaceFieldType,
                header = viewModel.resourceUsecase.getString(R.string.birth_place),
                content = payer?.birthPlace.orEmpty(),
                maxLength = 100,
                verifier = FieldChangeListener(viewModel, 6),
            ),
            FieldInput(
                fieldId = viewModel.motherMaidenNameFieldType,
                header = viewModel.resourceUsecase.getString(R.string.mother_maiden_name),
                content = payer?.motherMaidenName.orEmpty(),
                maxLength = 100,
                verifier = FieldChangeListener(viewModel, 7),
                allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
            ),
            FieldSelectSingle(
                fieldId = viewModel.identityTypeFieldType,
                header = viewModel.resourceUsecase.getString(R.string.identity_type),
                verifier = FieldChangeListener(viewModel, 8),
                listMasterParam = identityTypeList,
                selectedMasterParam = payer?.identityType?.let { identityType ->
                    identityTypeList.firstOrNull {
                        // The first of the two identity params whose code equals the stored
                        // identity type is preselected; no match leaves the field unselected.
                        it.customCode == identityType
                    }
                }
            ),
            FieldInput(
                fieldId = viewModel.identityNumberFieldType,
                isVisible = AepUtil.isIdentityCardCode(
                    viewModel.localMasterParamUsecase,
                    payer?.identityType),
                header = viewModel.resourceUsecase.getString(R.string.identity_number),
                content = payer?.identityNumber.orEmpty(),
                inputType = InputType.TYPE_CLASS_NUMBER,
                maxLength = 16,
                verifier = FieldChangeListener(viewModel, 9)
            ),
            FieldInput(
                fieldId = viewModel.altIdentityNumberFieldType,
                isVisible = AepUtil.isCustomCodeForKey(
                    viewModel.localMasterParamUsecase,
                    "",
                    payer?.identityType),
                header = viewModel.resourceUsecase.getString(R.string.alt_number),
                content = payer?.identityNumber.orEmpty(),
                maxLength = 50,
                verifier = FieldChangeListener(viewModel, 10),
            ),
            FieldInput(
                fieldId = viewModel.passportNumberFieldType,
                isVisible = AepUtil.isPassportCode(
                    viewModel.localMasterParamUsecase,
                    payer?.identityType),
                header = viewModel.resourceUsecase.getString(R.string.passport_number),
                content = payer?.identityNumber.orEmpty(),
                maxLength = 50,
                verifier = FieldChangeListener(viewModel, 11),
            ),
            FieldChooseSearch(
                fieldId = viewModel.identityCountryFieldType,
                isVisible = AepUtil.isCustomCodeForKey(
                    viewModel.localMasterParamUsecase,
                    "",
                    payer?.identityType),
                header = viewModel.resourceUsecase.getString(R.string.nationality),
                verifier = FieldChangeListener(viewModel, 12),
                listMasterParam = localData.nationalityList,
                selectedMasterParam = localData.nationalityList.firstOrNull {
                    // The stored country preselects an entry only when it is non-empty and not
                    // nat_indonesia, which the list already omits; a null country becomes empty
                    // text and so selects nothing.
                    it.customCode == payer?.identityCountry.orEmpty() &&
                            it.customCode.isNotEmpty() &&
                            it.customCode != "nat_indonesia"
                },
                showRemove = true
            ),
            FieldPhoneNumber(
                fieldId = viewModel.mobilePhoneFieldType,
                header = viewModel.resourceUsecase.getString(R.string.phone_number),
                phoneNumberHint = viewModel.resourceUsecase.getString(R.string.warning_mobile_number),
                verifierCountryCode = FieldChangeListener(viewModel, 13),
                verifierPhoneNumber = FieldChangeListener(viewModel, 14),
                countryCode = (payer?.mobilePhoneCountryCode ?: "+62")
                    .let { if (!it.startsWith("+")) "+$it" else it },
                phoneNumber = payer?.mobilePhoneLocalNumber.orEmpty()
            ),
            FieldSingleCheckbox(
                fieldId = viewModel.policyHolderCheckboxFieldType,
                content = viewModel.resourceUsecase.getString(R.string.whatsapp_same_as_my_mobile),
                isSelected = payer?.let {
                    // Ticked when isPayerWhatsappSameAsMobile holds for the payer; with no payer
                    // the box starts unticked.
                    EsubPayerSelfDataViewModelImpl.isPayerWhatsappSameAsMobile(it)
                } ?: false,
                verifier = FieldChangeListener(viewModel, 15)
            ),
            FieldPhoneNumber(
                fieldId = viewModel.whatsappPhoneFieldType,
                isVisible = payer?.let {
                    // Visibility is the inverse of the checkbox above, and the field is shown when
                    // there is no payer. Both phone fields default the country code to +62 and add
                    // a missing plus, so a stored 62 becomes +62 while +65 stays as it is.
                    !EsubPayerSelfDataViewModelImpl.isPayerWhatsappSameAsMobile(it)
                } ?: true,
                header = viewModel.resourceUsecase.getString(R.string.whatsapp_number),
                phoneNumberHint = viewModel.resourceUsecase.getString(R.string.warning_mobile_number),
                verifierCountryCode = FieldChangeListener(viewModel, 16),
                verifierPhoneNumber = FieldChangeListener(viewModel, 17),
                countryCode = (payer?.whatsappCountryCode ?: "+62")
                    .let { if (!it.startsWith("+")) "+$it" else it },
                phoneNumber = payer?.whatsappLocalNumber.orEmpty()
            ),
            FieldInput(
                fieldId = viewModel.homePhoneFieldType,
                header = viewModel.resourceUsecase.getString(R.string.home_phone_number),
                content = payer?.homePhoneNumber.orEmpty(),
                inputType = InputType.TYPE_CLASS_NUMBER,
                maxLength = 30,
                verifier = FieldChangeListener(viewModel, 18),
            ),
            FieldInput(
                fieldId = viewModel.emailFieldType,
                header = viewModel.resourceUsecase.getString(R.string.email),
                content = payer?.email.orEmpty(),
                info = viewModel.resourceUsecase.getString(R.string.warning_email),
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                verifier = FieldChangeListener(viewModel, 1),
            )
        ).let {
            // Only the rel_self relation sends the list through buildFormFields, together with the
            // three master lists and the esub, and the returned list replaces this one.
            if (selectedRelation?.customCode == "rel_self") {
                // selectedRelation is non-null here because its code just matched, so customCode
                // is read without a null check.
                return@let viewModel.buildFormFields(
                    localData.religionList,
                    localData.maritalStatusList,
                    localData.nationalityList,
                    esub,
                    it,
                    selectedRelation.customCode
                )
            } else {
                // Any other relation, or no matched relation at all, keeps the fields exactly as
                // built.
                return@let it
            }
        }.let {
            // States travel as lists, so the single SubmitField holding every field is wrapped in
            // a one-element list.
            return@let listOf(EsubPayerSelfDataState.SubmitField(it))
        }
    }
}

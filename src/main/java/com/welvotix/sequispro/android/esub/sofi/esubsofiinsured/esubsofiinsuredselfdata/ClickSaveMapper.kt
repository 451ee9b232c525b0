/*
 * Handles the save action for the insured self-data form. It first re-verifies every field, and if
 * any check fails it returns the field list with the new errors. Otherwise it builds an updated
 * insured record for the form and submits it. Field values are read from the field list by the id
 * constants held in the view model, and the selected identity type decides which of the three
 * identity number fields and the nationality field are checked and stored. Before submitting, a
 * same-person check compares the edited form insured with the main esub insured and reports a
 * mismatch on the relation field.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldPhoneNumber
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Locale

/**
 * The view model's clickSaveComposer creates a new instance for each ClickSave intent. apply takes
 * Any and casts it, so any other intent type fails with ClassCastException.
 */
class ClickSaveMapper(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl) : Function<Any, Any> {

    override fun apply(input: Any): Any {
        val clickSave = input as EsubSOFIInsuredSelfDataIntent.ClickSave
        // A mutable copy collects the corrected fields while the original list stays the source
        // for lookups, so every identity check below reads the identity type as the user left it.
        val list = ArrayList(clickSave.lastListFieldViewParam)
        val vm = viewModel
        val masterParams = vm.localMasterParamUsecase

        // verify() returns an error text that is compared against the field's current error.
        // newValue starts empty, so a field skipped by break@loop ends with any old error cleared
        // instead of being verified.
        clickSave.lastListFieldViewParam.forEachIndexed { i, fieldViewParam ->
            var newValue = ""

            // identity fields that do not belong to the selected identity type are not validated
            loop@ do {
                // Nationality is skipped when the identity type is adult, minor or not selected.
                // For any other type, control falls past every later check to the final else and
                // the field is verified, and the same happens when no identity type field is
                // found.
                if (fieldViewParam.fieldId == vm.nationalityFieldId) {
                    val fieldIdentityType = FieldUtil.findFieldById(vm.identityTypeFieldId, clickSave.lastListFieldViewParam)
                    if (fieldIdentityType != null) {
                        val paramIdentityType = (fieldIdentityType as FieldSelectSingle).selectedMasterParam
                        val customCode = paramIdentityType?.customCode
                        if (AepUtil.isIdentityTypeAdult(masterParams, customCode) || AepUtil.isIdentityTypeMinor(masterParams, customCode) || customCode == null) {
                            break@loop
                        }
                    }
                }
                // Identity number A is skipped for the type matched by isCustomCodeForKey, for the
                // minor type and when no type is selected. It is verified for the adult type and
                // for any type outside these.
                if (fieldViewParam.fieldId == vm.identityNumberFieldId) {
                    val fieldIdentityType = FieldUtil.findFieldById(vm.identityTypeFieldId, clickSave.lastListFieldViewParam)
                    if (fieldIdentityType != null) {
                        val paramIdentityType = (fieldIdentityType as FieldSelectSingle).selectedMasterParam
                        val customCode = paramIdentityType?.customCode
                        if (AepUtil.isCustomCodeForKey(masterParams, "", customCode) || AepUtil.isIdentityTypeMinor(masterParams, customCode) || customCode == null) {
                            break@loop
                        }
                    }
                }
                // Identity number B is skipped for adult, minor or no selection, so it is verified
                // only for the remaining types.
                if (fieldViewParam.fieldId == vm.identityNumberAltFieldId) {
                    val fieldIdentityType = FieldUtil.findFieldById(vm.identityTypeFieldId, clickSave.lastListFieldViewParam)
                    if (fieldIdentityType != null) {
                        val paramIdentityType = (fieldIdentityType as FieldSelectSingle).selectedMasterParam
                        val customCode = paramIdentityType?.customCode
                        if (AepUtil.isIdentityTypeAdult(masterParams, customCode) || AepUtil.isIdentityTypeMinor(masterParams, customCode) || customCode == null) {
                            break@loop
                        }
                    }
                }
                // C has its own else. It is verified only when a type other than adult or the
                // isCustomCodeForKey type is selected. For those two types newValue stays empty,
                // and with no selection the loop breaks; both cases clear the error. Without an
                // identity type field, C is always verified.
                if (fieldViewParam.fieldId == vm.identityNumberAlt2FieldId) {
                    val fieldIdentityType = FieldUtil.findFieldById(vm.identityTypeFieldId, clickSave.lastListFieldViewParam)
                    if (fieldIdentityType != null) {
                        val paramIdentityType = (fieldIdentityType as FieldSelectSingle).selectedMasterParam
                        val customCode = paramIdentityType?.customCode
                        if (!(AepUtil.isIdentityTypeAdult(masterParams, customCode) || AepUtil.isCustomCodeForKey(masterParams, "", customCode))) {
                            if (customCode == null) {
                                break@loop
                            }
                            newValue = fieldViewParam.verify()
                        }
                    } else {
                        newValue = fieldViewParam.verify()
                    }
                } else {
                    // Every field outside the four identity-dependent ids ends up here. So do
                    // nationality, A and B when their skip test did not break.
                    newValue = fieldViewParam.verify()
                }
            } while (false)

            // An entry is replaced only when its error text changed, so unchanged fields keep
            // their original instance.
            if (fieldViewParam.error != newValue) {
                list[i] = FieldUtil.withError(fieldViewParam, newValue)
            }
        }

        // An empty list also counts as a failure, so nothing is saved without fields. The returned
        // state carries all new error texts at once.
        if (list.isEmpty() || list.any { it.error.isNotEmpty() }) {
            return Observable.just(listOf<EsubSOFIInsuredSelfDataState>(EsubSOFIInsuredSelfDataState.SubmitField(list)))
        }

        val esubSOFI = clickSave.esubSOFI
        val formType = clickSave.esubSOFIInsuredFormType
        // From here each value is read from the corrected list. A field that is absent or of
        // another widget type gives null, and that null overwrites the stored value in the copy
        // below.
        val name = (FieldUtil.findFieldById(vm.nameFieldId, list) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content
        // Gender comes from upper-casing the selected code and looking it up in the enum. Any code
        // without a matching constant gives null instead of failing the save.
        val gender = (FieldUtil.findFieldById(vm.genderFieldId, list) as? FieldSelectSingle)?.takeIf { it.error.isEmpty() }
            ?.selectedMasterParam?.run { try { Gender.valueOf(customCode.uppercase(Locale.ROOT)) } catch (e: Exception) { null } }
        val relationToPh = (FieldUtil.findFieldById(vm.relationFieldId, list) as? FieldChooseSearch)?.takeIf { it.error.isEmpty() }
            ?.selectedMasterParam?.customCode
        val religion = (FieldUtil.findFieldById(vm.religionFieldId, list) as? FieldChooseSearch)?.takeIf { it.error.isEmpty() }
            ?.selectedMasterParam?.customCode
        val maritalStatus = (FieldUtil.findFieldById(vm.maritalStatusFieldId, list) as? FieldSelectSingle)?.takeIf { it.error.isEmpty() }
            ?.selectedMasterParam?.customCode
        val identityType = (FieldUtil.findFieldById(vm.identityTypeFieldId, list) as? FieldSelectSingle)?.takeIf { it.error.isEmpty() }
            ?.selectedMasterParam?.customCode
        val identityNumberA = (FieldUtil.findFieldById(vm.identityNumberFieldId, list) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content
        val identityNumberB = (FieldUtil.findFieldById(vm.identityNumberAltFieldId, list) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content
        val identityNumberC = (FieldUtil.findFieldById(vm.identityNumberAlt2FieldId, list) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content
        // Adult and minor identity types imply the country code nat_indonesia, which the
        // nationality list never offers. Any other type takes the chosen nationality.
        val identityCountry =
            when {
                AepUtil.isIdentityTypeAdult(masterParams, identityType) || AepUtil.isIdentityTypeMinor(masterParams, identityType) -> "nat_indonesia"
                else -> (FieldUtil.findFieldById(vm.nationalityFieldId, list) as? FieldChooseSearch)?.takeIf { it.error.isEmpty() }
                    ?.selectedMasterParam?.customCode
            }
        val birthdate = (FieldUtil.findFieldById(vm.birthDateFieldId, list) as? FieldDate)?.takeIf { it.error.isEmpty() }?.selectedDate
        val birthPlace = (FieldUtil.findFieldById(vm.birthPlaceFieldId, list) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content
        val mobilePhoneCountryCode = (FieldUtil.findFieldById(vm.mobilePhoneFieldId, list) as? FieldPhoneNumber)?.takeIf { it.error.isEmpty() }
            ?.countryCode
        val mobilePhoneLocalNumber = (FieldUtil.findFieldById(vm.mobilePhoneFieldId, list) as? FieldPhoneNumber)?.takeIf { it.error.isEmpty() }
            ?.phoneNumber
        val homePhoneNumber = (FieldUtil.findFieldById(vm.homePhoneFieldId, list) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content
        val email = (FieldUtil.findFieldById(vm.emailFieldId, list) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content
        // The age comes from the hidden age field's text, and text that is not a number becomes
        // null.
        val age = (FieldUtil.findFieldById(vm.ageFieldId, list) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content?.toIntOrNull()
        val motherMaidenName = (FieldUtil.findFieldById(vm.motherMaidenNameFieldId, list) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content
        // Only the identity number field matching the selected type is stored. For example, with
        // the minor type the value of field C is saved and A and B are ignored. A type that
        // matches none of the three stores an empty string.
        val identityNumber =
            when {
                AepUtil.isIdentityTypeAdult(masterParams, identityType) -> identityNumberA
                AepUtil.isCustomCodeForKey(masterParams, "", identityType) -> identityNumberB
                AepUtil.isIdentityTypeMinor(masterParams, identityType) -> identityNumberC
                else -> ""
            }

        val esubSOFIUsecase = vm.esubSOFIUsecase
        // The copy starts from the insured already stored for this form, or a new one, so
        // properties not listed here keep their previous values.
        val editedInsured =
            (esubSOFIUsecase.getEsubForForm(esubSOFI, formType)?.insured ?: Esub.Insured()).copy(
                name = name,
                gender = gender,
                relationToPh = relationToPh,
                religion = religion,
                maritalStatus = maritalStatus,
                identityType = identityType,
                identityNumber = identityNumber,
                identityCountry = identityCountry,
                birthdate = birthdate,
                birthPlace = birthPlace,
                mobilePhoneCountryCode = mobilePhoneCountryCode,
                mobilePhoneLocalNumber = mobilePhoneLocalNumber,
                homePhoneNumber = homePhoneNumber,
                email = email,
                age = age,
                motherMaidenName = motherMaidenName
            )

        // Only MOTHER, FATHER and CHILD forms can be saved. Any other type throws from apply,
        // which ends the flatMap stream in the view model with an error.
        val editedEsubSOFI =
            when (formType) {
                EsubSOFIInsuredFormType.MOTHER -> esubSOFI.copy(sofiMother = (esubSOFI.sofiMother ?: Esub()).copy(insured = editedInsured))
                EsubSOFIInsuredFormType.FATHER -> esubSOFI.copy(sofiFather = (esubSOFI.sofiFather ?: Esub()).copy(insured = editedInsured))
                EsubSOFIInsuredFormType.CHILD -> esubSOFI.copy(sofiChildren = (esubSOFI.sofiChildren ?: Esub()).copy(insured = editedInsured))
                else -> throw Exception("Invalid Type")
            }

        // The new form insured is read back through getEsubForForm and compared below with the
        // insured of the main esub.
        val ph = esubSOFIUsecase.getEsubForForm(editedEsubSOFI, formType)?.insured
        val phRelationToPh = ph?.relationToPh
        val phName = ph?.name
        val phGender = ph?.gender
        val phBirthdate = ph?.birthdate
        val phIdentityNumber = ph?.identityNumber
        val phIdentityType = ph?.identityType
        val currRelationToPh = (editedEsubSOFI.esub ?: Esub()).insured ?: Esub.Insured()

        val isSelf = phRelationToPh == "rel_self"
        var isSamePerson = false
        val phNameLower = phName.orEmpty().lowercase(Locale.ROOT)
        val itemNameLower = currRelationToPh.name.orEmpty().lowercase(Locale.ROOT)
        val currBirthdate = currRelationToPh.birthdate
        // The two count as the same person when the main insured's name is contained in the form
        // name, ignoring case; the genders are equal; and the birth dates are both missing or
        // equal. In that case the form's identity number must also contain the main insured's
        // number, and the identity types must match, with null treated as empty. An empty name or
        // number is contained in any string, so it never blocks the match.
        if (phNameLower.contains(itemNameLower) && currRelationToPh.gender == phGender && if (currBirthdate == null && phBirthdate == null) true else (currBirthdate != null && phBirthdate != null && currBirthdate.isEqual(phBirthdate))) {
            val insIdentityNumber = currRelationToPh.identityNumber.orEmpty().lowercase(Locale.ROOT)
            val phIdentityNumber1 = phIdentityNumber.orEmpty().lowercase(Locale.ROOT)
            if (phIdentityNumber1.contains(insIdentityNumber) && (currRelationToPh.identityType ?: "") == (phIdentityType ?: "")) {
                isSamePerson = true
            }
        }
        // data matching the main insured must be entered with relation "self", and only then
        val isOK = if (isSamePerson) isSelf else !isSelf

        // The message comes from a fixed string resource. It is attached to the relation field
        // when that field is in the list, and the form is returned without saving.
        val errorMessage = if (!isOK) vm.resourceUsecase.getString(2132018059) else null
        if (errorMessage?.isNotEmpty() == true) {
            val index = FieldUtil.indexOfFieldById(vm.relationFieldId, list)
            if (index >= 0) {
                list[index] = FieldUtil.withError(list[index], errorMessage)
            }
            return Observable.just(listOf<EsubSOFIInsuredSelfDataState>(EsubSOFIInsuredSelfDataState.SubmitField(list)))
        }

        val formVerifier = vm.esubSOFIVerifierUsecase
        // Existing self-data errors for this insured section are removed from the main esub before
        // submitting. A null main esub stays null.
        val esubInsuredErrorSection = formVerifier.getInsuredErrorSection(formType)
        val editedEsubSOFIWithoutErrors =
            editedEsubSOFI.copy(esub = editedEsubSOFI.esub?.let { vm.esubErrorUsecase.removeError(it, ErrorModule.INSURED, esubInsuredErrorSection, ErrorSection.SELF_DATA) })
        val submit = esubSOFIUsecase.submitInsuredForm(editedEsubSOFIWithoutErrors, formType)
        // Loading is emitted first. Saved follows only after submit completes; the submit work is
        // subscribed on the io scheduler and its errors pass through the view model's
        // errorTransformer.
        return Observable.concat(
            Observable.just(listOf<EsubSOFIInsuredSelfDataState>(EsubSOFIInsuredSelfDataState.Loading)),
            submit.andThen(Observable.just(listOf<EsubSOFIInsuredSelfDataState>(
                EsubSOFIInsuredSelfDataState.Saved(editedEsubSOFIWithoutErrors)
            )))
                .subscribeOn(vm.networkScheduler)
                .compose(vm.errorTransformer)
        )
    }

}

/*
 * Handles the save action on the payer self-data form by turning one ClickSave intent into a
 * stream of screen states. It first checks the fields again, using only the rules that apply to
 * the chosen relation, identity type and WhatsApp checkbox. If no field is left with an error, it
 * reads every field into a new payer on the esub. When the relation has changed, it also clears
 * the payer's earlier data. It then runs checkPayerRequirements. A passing esub is unlocked and
 * emitted as Loading followed by Saved, and any other outcome sends the updated field list back as
 * SubmitField.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil

import com.welvotix.sequispro.android.core.entity.AssetRole
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldPhoneNumber
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.esub.general.EsubPayerFormType
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/*
This class use for mapping ClickSave Intent
*/
internal class ClickSaveMapper(
    private val viewModel: EsubPayerSelfDataViewModelImpl
) : Function<EsubPayerSelfDataIntent, Observable<List<EsubPayerSelfDataState>>> {
    /**
     * Uses the view model for field type ids, use cases, the scheduler and the intent processor.
     * All fields are looked up by these ids with FieldUtil, so a field that is missing from the
     * list simply yields null or false below.
     */
    override fun apply(intent: EsubPayerSelfDataIntent): Observable<List<EsubPayerSelfDataState>> {
        // The cast throws ClassCastException for any other intent type, so this mapper must only
        // be given ClickSave intents.
        val state = intent as EsubPayerSelfDataIntent.ClickSave
        // This mutable copy receives each re-verified field by index, while the loop below reads
        // the intent's original list. The indices in the two lists line up because the copy keeps
        // the same order.
        val listFieldViewParam = state.lastListFieldViewParams.toMutableList()
        val esub = state.esub

        // Local aliases of the view model's field type ids and master-param use case, read once
        // per save.
        val relationCustomType = viewModel.relationFieldType
        val altIdentityNumberCustomType = viewModel.altIdentityNumberFieldType
        val passportCustomType = viewModel.passportNumberFieldType
        val motherMaidenNameCustomType = viewModel.motherMaidenNameFieldType
        val localMasterParam = viewModel.localMasterParamUsecase
        val identityTypeCustomType = viewModel.identityTypeFieldType
        val identityNumberCustomType = viewModel.identityNumberFieldType
        val identityCountryCustomType = viewModel.identityCountryFieldType
        val whatsAppCustomType = viewModel.whatsappPhoneFieldType

        // Set only inside the first lookup below, so it stays false when the relation field is
        // missing.
        var isPayerChanged = false
        // isPayerChanged is true when the selected relation code differs from the payer's stored
        // relationToPh; for example, a selection of "rel_self" against a stored null gives true.
        // isPayer is true only when the selected code equals "rel_self", and a null selection or a
        // missing field gives false.
        val isPayer = FieldUtil.findFieldById(relationCustomType, state.lastListFieldViewParams).let { fieldViewParams ->
            if (fieldViewParams != null) {
                val fieldChooseSearch = fieldViewParams as FieldChooseSearch
                val selectedValue = fieldChooseSearch.selectedMasterParam?.customCode
                isPayerChanged = selectedValue != esub.payer?.relationToPh
            }

            FieldUtil.findFieldById(relationCustomType, state.lastListFieldViewParams).let { fieldView ->
                if (fieldView != null) {
                    val fieldChooseSearch = fieldView as FieldChooseSearch
                    fieldChooseSearch.selectedMasterParam?.customCode.equals("rel_self")
                } else {
                    false
                }
            }
        }

        // validates only the fields that apply to the chosen relation and identity type
        state.lastListFieldViewParams.withIndex()
            .forEach {
                // An empty resultValue means the field's error will be cleared. isResult records
                // that an identity or WhatsApp rule below has already decided the field, so the
                // generic verify at the end is skipped.
                var resultValue = ""
                var isResult = false
                val index = it.index
                val item = it.value

                // With a self relation, every editable field is verified, and every non-editable
                // field has its error cleared because resultValue stays empty.
                if (isPayer) {
                    if (item.isEditable) {
                        resultValue = item.verify()
                        isResult = true
                    }
                } else {
                    // When the policy holder checkbox is checked, the WhatsApp field is not
                    // verified and any old error on it is cleared.
                    if (item.viewType == whatsAppCustomType && viewModel.isPolicyHolderCheckboxChecked(state.lastListFieldViewParams)) {
                        isResult = true
                    } else {
                        // Each of the four identity fields is decided only when the identity type
                        // field exists. The field is verified only when a type is selected and the
                        // type is not one of the two types excluded by its condition. In every
                        // other case its error is reset to empty.
                        if (item.viewType == identityCountryCustomType) {
                            FieldUtil.findFieldById(identityTypeCustomType, state.lastListFieldViewParams).let { fieldViewParams ->
                                if (fieldViewParams != null) {
                                    val fieldSelectSingle = fieldViewParams as FieldSelectSingle
                                    val selectedMasterParam = fieldSelectSingle.selectedMasterParam?.customCode
                                    if (!AepUtil.isIdentityNumberType(localMasterParam, selectedMasterParam) &&
                                        !AepUtil.isPassportType(localMasterParam, selectedMasterParam) &&
                                        selectedMasterParam != null
                                    ) {
                                        resultValue = item.verify()
                                    }
                                    isResult = true
                                }
                            }
                        }

                        if (item.viewType == identityNumberCustomType) {
                            FieldUtil.findFieldById(identityTypeCustomType, state.lastListFieldViewParams).let { fieldViewParams ->
                                if (fieldViewParams != null) {
                                    val fieldSelectSingle = fieldViewParams as FieldSelectSingle
                                    val selectedMasterParam = fieldSelectSingle.selectedMasterParam?.customCode
                                    if (!AepUtil.isAltIdentityNumberType(localMasterParam, "", selectedMasterParam) &&
                                        !AepUtil.isPassportType(localMasterParam, selectedMasterParam) &&
                                        selectedMasterParam != null
                                    ) {
                                        resultValue = item.verify()
                                    }
                                    isResult = true
                                }
                            }
                        }

                        if (item.viewType == altIdentityNumberCustomType) {
                            FieldUtil.findFieldById(identityTypeCustomType, state.lastListFieldViewParams).let { fieldViewParams ->
                                if (fieldViewParams != null) {
                                    val fieldSelectSingle = fieldViewParams as FieldSelectSingle
                                    val selectedMasterParam = fieldSelectSingle.selectedMasterParam?.customCode
                                    if (!AepUtil.isIdentityNumberType(localMasterParam, selectedMasterParam) &&
                                        !AepUtil.isPassportType(localMasterParam, selectedMasterParam) &&
                                        selectedMasterParam != null
                                    ) {
                                        resultValue = item.verify()
                                    }
                                    isResult = true
                                }
                            }
                        }

                        if (item.viewType == passportCustomType) {
                            FieldUtil.findFieldById(identityTypeCustomType, state.lastListFieldViewParams).let { fieldViewParams ->
                                if (fieldViewParams != null) {
                                    val fieldSelectSingle = fieldViewParams as FieldSelectSingle
                                    val selectedMasterParam = fieldSelectSingle.selectedMasterParam?.customCode
                                    if ((!AepUtil.isIdentityNumberType(localMasterParam, selectedMasterParam) &&
                                                !AepUtil.isAltIdentityNumberType(localMasterParam, "", selectedMasterParam)) &&
                                        selectedMasterParam != null
                                    ) {
                                        resultValue = item.verify()
                                    }
                                    isResult = true
                                }
                            }
                        }
                        // Any field not decided by a rule above, including an identity field when
                        // the identity type field is missing, falls back to plain verification.
                        if (!isResult) resultValue = item.verify()
                    }
                }

                // A field is rebuilt only when its error differs from resultValue; otherwise the
                // same instance stays in the list.
                val fieldViewParam =
                    if (item.error != resultValue) {
                        // FieldUtil.withError returns the field carrying the new error. An empty
                        // resultValue therefore clears a previous error.
                        FieldUtil.withError(item, resultValue)
                    } else item

                // Writes into the mutable copy at the position the field had in the original list.
                fieldViewParam.let { view ->
                    listFieldViewParam[index] = view
                }
            }

        // Stays null on every failure path, and the code at the end uses that null to choose
        // SubmitField over the save stream.
        var result: Observable<List<EsubPayerSelfDataState>>? = null
        // The same list object as listFieldViewParam, so the requirement error written to the
        // relation field below is also part of the SubmitField result.
        val newListFieldViewParam = listFieldViewParam

        // Saving starts only if the list is non-empty and no field still has a non-empty error.
        // Otherwise result stays null and the fields are sent back as SubmitField.
        if (newListFieldViewParam.isNotEmpty() &&
            !newListFieldViewParam.any {
                it.error.isNotEmpty()
            }) {

            // Every value from here on follows one pattern: it is read only when the field exists,
            // has the expected widget class and has an empty error, and otherwise it is null. The
            // guard above has already ensured that all errors are empty, so in practice a null
            // comes from a missing field, a different widget class or an empty selection.
            val name = FieldUtil.findFieldById(viewModel.nameFieldType, listFieldViewParam).let {
                if (it is FieldInput) {
                    if (!it.error.isNotEmpty()) {
                        it.content
                    } else null
                } else null
            }

            val gender = FieldUtil.findFieldById(viewModel.genderFieldType, listFieldViewParam).let {
                if (it is FieldSelectSingle) {
                    if (!it.error.isNotEmpty()) {
                        val selected = it.selectedMasterParam
                        if (selected != null) {
                            try {
                                // The selected custom code is uppercased and looked up as a Gender
                                // constant. Any code without a matching constant throws inside
                                // valueOf and is turned into null.
                                Gender.valueOf(selected.customCode.uppercase())
                            } catch (ignored: Exception) {
                                null
                            }
                        } else null
                    } else null
                } else null
            }

            val relationToPh = FieldUtil.findFieldById(relationCustomType, listFieldViewParam).let {
                if (it is FieldChooseSearch) {
                    if (!it.error.isNotEmpty()) {
                        val selected = it.selectedMasterParam
                        selected?.customCode
                    } else null

                } else null
            }

            val religion = FieldUtil.findFieldById(viewModel.religionFieldType, listFieldViewParam).let {
                if (it is FieldChooseSearch) {
                    if (!it.error.isNotEmpty()) {
                        val selected = it.selectedMasterParam
                        selected?.customCode
                    } else null

                } else null
            }

            val maritalStatus = FieldUtil.findFieldById(viewModel.maritalStatusFieldType, listFieldViewParam).let {
                if (it is FieldSelectSingle) {
                    if (!it.error.isNotEmpty()) {
                        val selected = it.selectedMasterParam
                        selected?.customCode
                    } else null

                } else null
            }

            val type = FieldUtil.findFieldById(identityTypeCustomType, listFieldViewParam).let {
                if (it is FieldSelectSingle) {
                    if (!it.error.isNotEmpty()) {
                        val selected = it.selectedMasterParam
                        selected?.customCode
                    } else null

                } else null
            }

            val identityNumber = FieldUtil.findFieldById(identityNumberCustomType, listFieldViewParam).let {
                if (it is FieldInput) {
                    if (!it.error.isNotEmpty()) {
                        it.content
                    } else null

                } else null
            }

            val altIdentityNumber = FieldUtil.findFieldById(altIdentityNumberCustomType, listFieldViewParam).let {
                if (it is FieldInput) {
                    if (!it.error.isNotEmpty()) {
                        it.content
                    } else null

                } else null
            }

            val passportNumber = FieldUtil.findFieldById(passportCustomType, listFieldViewParam).let {
                if (it is FieldInput) {
                    if (!it.error.isNotEmpty()) {
                        it.content
                    } else null

                } else null
            }

            // For the identity number type, the location is the fixed code "nat_indonesia" and the
            // country field is ignored. For any other type, it is the code selected in the
            // identity country field.
            val identityLocation =
                if (AepUtil.isIdentityNumberType(localMasterParam, type)) {
                    "nat_indonesia"
                } else {
                    FieldUtil.findFieldById(identityCountryCustomType, listFieldViewParam).let {
                        if (it is FieldChooseSearch) {
                            if (!it.error.isNotEmpty()) {
                                it.selectedMasterParam?.customCode
                            } else null

                        } else null
                    }
                }

            val birthDay = FieldUtil.findFieldById(viewModel.birthdateFieldType, listFieldViewParam).let {
                if (it is FieldDate) {
                    if (!it.error.isNotEmpty()) {
                        it.selectedDate
                    } else null

                } else null
            }

            val birthPlace = FieldUtil.findFieldById(viewModel.birthPlaceFieldType, listFieldViewParam).let {
                if (it is FieldInput) {
                    if (!it.error.isNotEmpty()) {
                        it.content
                    } else null
                } else null
            }

            // A soft cast, so a field of another class gives null for both the country code and
            // the number below.
            val fieldMobileNumber =
                FieldUtil.findFieldById(viewModel.mobilePhoneFieldType, listFieldViewParam) as? FieldPhoneNumber

            val mobileCountryPhoneCode = fieldMobileNumber?.let {
                if (!it.error.isNotEmpty()) {
                    it.countryCode
                } else null
            }

            val mobilePhone = fieldMobileNumber?.let {
                if (!it.error.isNotEmpty()) {
                    it.phoneNumber
                } else null
            }

            // When the policy holder checkbox is checked, the WhatsApp values are taken from the
            // mobile field, so they always equal the mobile country code and number.
            val fieldWhatsAppNumber = if (viewModel.isPolicyHolderCheckboxChecked(listFieldViewParam)) {
                fieldMobileNumber
            } else
                FieldUtil.findFieldById(whatsAppCustomType, listFieldViewParam) as? FieldPhoneNumber

            val whatsAppCountryPhoneCode = fieldWhatsAppNumber?.let {
                if (!it.error.isNotEmpty()) {
                    it.countryCode
                } else null
            }

            val whatsAppPhone = fieldWhatsAppNumber?.let {
                if (!it.error.isNotEmpty()) {
                    it.phoneNumber
                } else null
            }

            val homePhone = FieldUtil.findFieldById(viewModel.homePhoneFieldType, listFieldViewParam).let {
                if (it is FieldInput) {
                    if (!it.error.isNotEmpty()) {
                        it.content
                    } else null
                } else null
            }

            val email = FieldUtil.findFieldById(viewModel.emailFieldType, listFieldViewParam).let {
                if (it is FieldInput) {
                    if (!it.error.isNotEmpty()) {
                        it.content
                    } else null
                } else null
            }

            val age = FieldUtil.findFieldById(viewModel.ageFieldType, listFieldViewParam).let {
                if (it is FieldInput) {
                    if (!it.error.isNotEmpty()) {
                        // Non-numeric content yields null rather than an exception; for example,
                        // "35" gives 35 and "abc" gives null.
                        it.content.toIntOrNull()
                    } else null
                } else null
            }

            val motherMaiden = FieldUtil.findFieldById(motherMaidenNameCustomType, listFieldViewParam).let {
                if (it is FieldInput) {
                    if (!it.error.isNotEmpty()) {
                        it.content
                    } else null
                } else null
            }

            // Picks the number from the field that matches the selected type, checked in the order
            // identity, alternative and passport, where the first match wins. A type that matches
            // none of them stores an empty string.
            val identityNumberValue = when {
                AepUtil.isIdentityNumberType(localMasterParam, type) -> identityNumber
                AepUtil.isAltIdentityNumberType(localMasterParam, "", type) -> altIdentityNumber
                AepUtil.isPassportType(localMasterParam, type) -> passportNumber
                else -> ""
            }

            // A missing payer starts from a default Payer, so the copy below always has a base.
            val oldPayer = esub.payer ?: Esub.Payer()
            // The arguments are positional, so their order must follow the parameter order of
            // Payer's copy. Any Payer field that is not passed here keeps its value from oldPayer,
            // while age and motherMaidenName are set by name.
            val updatePayer = oldPayer.copy(
                name,
                gender,
                relationToPh,
                religion,
                maritalStatus,
                type,
                identityNumberValue,
                identityLocation,
                birthDay,
                birthPlace,
                mobileCountryPhoneCode,
                mobilePhone,
                whatsAppCountryPhoneCode,
                whatsAppPhone,
                homePhone,
                email,
                age = age,
                motherMaidenName = motherMaiden
            )

            // Only the payer is replaced at this point, and every other esub section is carried
            // over as it is.
            var updatedEsub = esub.copy(
                payer = updatePayer
            )

            if (isPayerChanged) {
                // The seventeen trailing nulls fill the positional parameters that come after
                // email. Any of those fields, including values set by the copy above, are
                // overwritten with null.
                updatedEsub = updatedEsub.copy(
                    // keeps the self data and clears the other payer data up to the age
                    payer = updatedEsub.payer?.copy(
                        name,
                        gender,
                        relationToPh,
                        religion,
                        maritalStatus,
                        type,
                        identityNumberValue,
                        identityLocation,
                        birthDay,
                        birthPlace,
                        mobileCountryPhoneCode,
                        mobilePhone,
                        whatsAppCountryPhoneCode,
                        whatsAppPhone,
                        homePhone,
                        email,
                        null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null
                    ),
                    // removes the payer's statuses
                    medical = updatedEsub.medical?.also { medical ->
                        listOf(
                            medical.health,
                            medical.disability,
                            medical.accident,
                            medical.highRiskActivity,
                            medical.hospitalBloodTransfusion,
                            medical.hospitalLaboratoriumTest,
                            medical.hospitalSurgeon,
                            medical.aidsConsultation,
                            medical.aidsSufferer,
                            medical.heightWeight,
                            medical.weightChange,
                            medical.habitSmoke,
                            medical.habitDrink,
                            medical.habitSedative,
                            medical.diseaseEnte,
                            medical.diseaseNerve,
                            medical.diseaseRespiratory,
                            medical.diseaseHeart,
                            medical.diseaseIndigestion,
                            medical.diseaseHormonal,
                            medical.diseaseUrinary,
                            medical.diseaseCancer,
                            medical.diseaseJointDisorder,
                            medical.diseaseOther,
                            medical.geneticalDisease,
                            medical.pregnancy,
                            medical.femaleHormonalDisease,
                            medical.doctor
                        ).forEach { it?.remove(Role.PAYER) }
                    },
                    agentReport = updatedEsub.agentReport?.also { agentReport ->
                        listOf(
                            agentReport.knownCustomer,
                            agentReport.familyRelation,
                            agentReport.mindBodyHealthy,
                            agentReport.directMeeting,
                            agentReport.incorrectAnswerExplanation,
                            agentReport.resignationCancellationExplanation,
                            agentReport.examinedCorrectnessData,
                            agentReport.unstatedAdditionalExplanation,
                            agentReport.identityValidation,
                            agentReport.indonesianDomicile
                        ).forEach { it?.remove(Role.PAYER) }
                    },
                    listAsset = updatedEsub.listAsset?.filter {
                        // Builds a new list without the PAYER assets, and a null list stays null.
                        // The medical and agent report blocks above use also, which removes PAYER
                        // from each non-null entry in place and keeps the same objects.
                        it.assetRole != AssetRole.PAYER
                    }
                )

                // Only when the relation is self and has just changed, the address, work, tax and
                // bank form values are applied to the esub through applyFieldValues.
                if (isPayer) updatedEsub = viewModel.esubGeneralUsecase.applyFieldValues(
                    listOf(
                        EsubPayerFormType.ADDRESS,
                        EsubPayerFormType.WORK,
                        EsubPayerFormType.TAX,
                        EsubPayerFormType.BANK
                    ),
                    updatedEsub
                )
            }

            // Null or empty means the payer data is consistent with the chosen relation, and only
            // then is the save started.
            val payerMessage = checkPayerRequirements(updatedEsub)
            if (payerMessage.isNullOrEmpty()) {
                // Removes the payer self-data error from the esub before it is unlocked, so the
                // esub that is saved and emitted carries no such error.
                val newEsub = viewModel.esubErrorUsecase.removeError(updatedEsub, ErrorModule.PAYER, ErrorSection.SELF_DATA)

                // The work runs on the view model's scheduler. Saved is emitted only after
                // unlockEsub completes, and then passes through the intent processor.
                // startWithItem is placed last, so Loading is always the first item emitted.
                result = viewModel.esubGeneralUsecase.unlockEsub(newEsub)
                    .andThen(
                        Observable.just<List<EsubPayerSelfDataState>>(
                            listOf(EsubPayerSelfDataState.Saved(
                                newEsub
                            ))
                        )
                    )
                    .subscribeOn(viewModel.scheduler)
                    .compose(viewModel.intentProcessor)
                    .startWithItem(listOf(EsubPayerSelfDataState.Loading))
            } else {
                // A negative index means the relation field is missing. In that case the message
                // is dropped, and the unchanged fields are still returned as SubmitField.
                FieldUtil.indexOfFieldById(relationCustomType, listFieldViewParam).apply {
                    if (this >= 0) {
                        listFieldViewParam[this] = FieldUtil.withError(listFieldViewParam[this], payerMessage)
                    }
                }
            }
        }
        // Reached with a null result when a field still has an error, when the list is empty, or
        // when a requirement message was attached.
        if (result == null) {
            return Observable.just(
                listOf(EsubPayerSelfDataState.SubmitField(
                    newListFieldViewParam
                ))
            )
        } else {
            return result
        }
    }

    /**
     * Returns a message to show on the relation field, or null when the payer may be saved.
     */
    private fun checkPayerRequirements(
        esub: Esub
    ): String? {
        // Compares the stored relation code with the literal "rel_self", so a null relation counts
        // as not self.
        val isRelationSelf = esub.payer?.relationToPh == "rel_self"
        // isPh is true when the payer and the policy holder match on name and identity number
        // ignoring case, on gender, on identity type and on birthdate. A null text counts as "",
        // so the names "ABC" and "abc" match, and two null names also match. The birthdates match
        // when both are null or when both are set and isEqual.
        val isPh = (esub.payer?.name ?: "").lowercase() == (esub.policyHolder?.name ?: "").lowercase() &&
                esub.payer?.gender == esub.policyHolder?.gender &&
                ((esub.payer?.birthdate == null && esub.policyHolder?.birthdate == null) ||
                        (esub.policyHolder?.birthdate?.let { phBirthdate ->
                            esub.payer?.birthdate?.let { phBirthdate.isEqual(it) }
                        } == true)) &&
                (esub.payer?.identityNumber ?: "").lowercase() == (esub.policyHolder?.identityNumber ?: "").lowercase() &&
                (esub.payer?.identityType ?: "") == (esub.policyHolder?.identityType ?: "")

        // Asks the general use case whether the updated esub can already be submitted.
        val isEsubValid = viewModel.esubGeneralUsecase.isSubmittable(esub)

        val error = when {
            // The branches are checked in order. A submittable esub whose relation is not self
            // gets the submittable message. Otherwise the self message is used when the data
            // matches the policy holder but the relation is not self, or the relation is self but
            // the data differs. For example, a relation of "rel_self" with a different name gives
            // isPh false against isRelationSelf true, which selects payer_self_error.
            isEsubValid && !isRelationSelf -> viewModel.resourceUsecase.getString(R.string.payer_submittable_error)

            isPh != isRelationSelf -> viewModel.resourceUsecase.getString(R.string.payer_self_error)

            else -> null
        }

        // A resource that resolves to an empty string is treated as no error, so the caller then
        // goes ahead with the save.
        return if (error.isNullOrEmpty()) null else error
    }
}

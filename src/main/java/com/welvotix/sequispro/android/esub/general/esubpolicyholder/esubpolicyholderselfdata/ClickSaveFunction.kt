/*
 * Handles a save request for the policy holder's own data. It first recomputes each field's error
 * from the last field list, clearing the error on fields that the same-as-mobile checkbox or the
 * chosen identity type exempt. If any error remains, or the list is empty, the list is sent back
 * as SubmitField. Otherwise the field values are copied into the Esub's policy holder and mirrored
 * into the insured and payer data when they are related as self. The section's error entry is then
 * removed, the result goes through deleteEsub on the network scheduler, and Loading is emitted
 * followed by Saved.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata

import com.welvotix.sequispro.android.aep.AepUtil.isCustomCodeForKey
import com.welvotix.sequispro.android.aep.isPrimaryIdentityType
import com.welvotix.sequispro.android.aep.isTertiaryIdentityType
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldPhoneNumber
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.esub.general.EsubInsuredFormType
import com.welvotix.sequispro.android.esub.general.EsubPayerFormType
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Keeps no state besides the view model, from which it reads field ids, use cases, the network
 * scheduler and the error composer.
 */
internal class ClickSaveFunction(
    val viewModel: EsubPolicyHolderSelfDataViewModelImpl
): Function<EsubPolicyHolderSelfDataIntent, Observable<List<EsubPolicyHolderSelfDataState>>> {

    override fun apply(intent: EsubPolicyHolderSelfDataIntent): Observable<List<EsubPolicyHolderSelfDataState>> {
        // The cast throws for any other intent type, so this function must only receive ClickSave
        // intents.
        val trueIntent = intent as EsubPolicyHolderSelfDataIntent.ClickSave

        var result: Observable<List<EsubPolicyHolderSelfDataState>>

        // Errors are written into this copy while the loop reads the intent's own list, so a
        // replacement never changes what later iterations see.
        val list = ArrayList(trueIntent.lastListFieldViewParam)

        // Fields that are hidden for the chosen identity type are not validated.
        trueIntent.lastListFieldViewParam.forEachIndexed { i, data ->
            val error = if (data.viewType == viewModel.whatsappFieldId && viewModel.isWhatsappSameAsMobile(trueIntent.lastListFieldViewParam)) {
                ""
            } else if (data.viewType == viewModel.nationalityFieldId && FieldUtil.findFieldById(viewModel.identityTypeFieldId, trueIntent.lastListFieldViewParam)?.let { identityTypeField ->
                    val customCode = (identityTypeField as FieldSelectSingle).selectedMasterParam?.customCode
                    // Nationality is exempt for the primary and tertiary types and when no type is
                    // chosen, so it is validated only when some other type is selected.
                    viewModel.localMasterParamUsecase.isPrimaryIdentityType(customCode) || viewModel.localMasterParamUsecase.isTertiaryIdentityType(customCode) || customCode == null
                } == true) {
                ""
            } else if (data.viewType == viewModel.identityNumberFieldId && FieldUtil.findFieldById(viewModel.identityTypeFieldId, trueIntent.lastListFieldViewParam)?.let { identityTypeField ->
                    val customCode = (identityTypeField as FieldSelectSingle).selectedMasterParam?.customCode
                    // The primary number field is exempt when the chosen type passes
                    // isCustomCodeForKey, is tertiary, or is unset; the secondary and tertiary
                    // checks below follow the same pattern for their own types.
                    viewModel.localMasterParamUsecase.isCustomCodeForKey("", customCode) || viewModel.localMasterParamUsecase.isTertiaryIdentityType(customCode) || customCode == null
                } == true) {
                ""
            } else if (data.viewType == viewModel.secondaryIdNumberFieldId && FieldUtil.findFieldById(viewModel.identityTypeFieldId, trueIntent.lastListFieldViewParam)?.let { identityTypeField ->
                    val customCode = (identityTypeField as FieldSelectSingle).selectedMasterParam?.customCode
                    viewModel.localMasterParamUsecase.isPrimaryIdentityType(customCode) || viewModel.localMasterParamUsecase.isTertiaryIdentityType(customCode) || customCode == null
                } == true) {
                ""
            } else if (data.viewType == viewModel.tertiaryIdNumberFieldId && FieldUtil.findFieldById(viewModel.identityTypeFieldId, trueIntent.lastListFieldViewParam)?.let { identityTypeField ->
                    val customCode = (identityTypeField as FieldSelectSingle).selectedMasterParam?.customCode
                    viewModel.localMasterParamUsecase.isPrimaryIdentityType(customCode) || viewModel.localMasterParamUsecase.isCustomCodeForKey("", customCode) || customCode == null
                } == true) {
                ""
            } else {
                // All remaining fields, including WhatsApp when the checkbox is not ticked, take
                // their error from value2.
                data.value2
            }

            // The save check below treats an empty error as no error. A field is therefore
            // rewritten only when its error differs from the computed one.
            if (data.error != error) {
                list[i] = FieldUtil.withError(data, error)
            }
        }

        // Saves only when every error is empty. An empty list never saves and is returned as it is.
        result = if (list.isNotEmpty() && list.all { it.error.isEmpty() }) {
            // A relationToPh of "rel_self" marks the insured or payer as the policy holder; a null
            // insured or payer counts as not self.
            val isInsuredSelf = trueIntent.esub.insured?.relationToPh == "rel_self"
            val isPayerSelf = trueIntent.esub.payer?.relationToPh == "rel_self"

            // Every value below is read with a safe cast and takeIf on an empty error, so an
            // absent field or one of another type yields null. All errors are empty at this point,
            // so in practice only an absent or differently typed field produces null.
            val resultEsub = trueIntent.esub.run {
                // An absent policy holder starts from a default PolicyHolder(), and copy keeps any
                // properties not set below.
                this.copy(
                    policyHolder = (this.policyHolder ?: Esub.PolicyHolder()).copy(
                        name = (FieldUtil.findFieldById(viewModel.nameFieldId, list) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content,
                        gender = (FieldUtil.findFieldById(viewModel.genderFieldId, list) as? FieldSelectSingle)?.takeIf { it.error.isEmpty() }?.selectedMasterParam?.customCode?.let { customCode ->
                            try {
                                // The custom code is upper-cased to match a Gender constant, so a
                                // code spelled "female" maps to FEMALE. A code with no matching
                                // constant makes valueOf throw, and the gender is stored as null.
                                Gender.valueOf(customCode.uppercase())
                            } catch (e: Exception) {
                                null
                            }
                        },
                        religion = (FieldUtil.findFieldById(viewModel.religionFieldId, list) as? FieldChooseSearch)?.takeIf { it.error.isEmpty() }?.selectedMasterParam?.let {
                            try {
                                it.customCode
                            } catch (e: Exception) {
                                null
                            }
                        },
                        maritalStatus = (FieldUtil.findFieldById(viewModel.maritalStatusFieldId, list) as? FieldSelectSingle)?.takeIf { it.error.isEmpty() }?.selectedMasterParam?.let {
                            try {
                                it.customCode
                            } catch (e: Exception) {
                                null
                            }
                        },
                        identityType = (FieldUtil.findFieldById(viewModel.identityTypeFieldId, list) as? FieldSelectSingle)?.takeIf { it.error.isEmpty() }?.selectedMasterParam?.let {
                            try {
                                it.customCode
                            } catch (e: Exception) {
                                null
                            }
                        },
                        identityNumber = when {
                            viewModel.localMasterParamUsecase.isPrimaryIdentityType(
                                (FieldUtil.findFieldById(viewModel.identityTypeFieldId, list) as? FieldSelectSingle)?.takeIf { it.error.isEmpty() }?.selectedMasterParam?.customCode
                            ) -> {
                                (FieldUtil.findFieldById(viewModel.identityNumberFieldId, list) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content
                            }
                            viewModel.localMasterParamUsecase.isCustomCodeForKey(
                                "",
                                (FieldUtil.findFieldById(viewModel.identityTypeFieldId, list) as? FieldSelectSingle)?.takeIf { it.error.isEmpty() }?.selectedMasterParam?.customCode
                            ) -> {
                                (FieldUtil.findFieldById(viewModel.secondaryIdNumberFieldId, list) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content
                            }
                            viewModel.localMasterParamUsecase.isTertiaryIdentityType(
                                (FieldUtil.findFieldById(viewModel.identityTypeFieldId, list) as? FieldSelectSingle)?.takeIf { it.error.isEmpty() }?.selectedMasterParam?.customCode
                            ) -> {
                                (FieldUtil.findFieldById(viewModel.tertiaryIdNumberFieldId, list) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content
                            }
                            else -> {
                                ""
                            }
                        },
                        identityCountry = if (viewModel.localMasterParamUsecase.isPrimaryIdentityType((FieldUtil.findFieldById(viewModel.identityTypeFieldId, list) as? FieldSelectSingle)?.takeIf { it.error.isEmpty() }?.selectedMasterParam?.customCode)) {
                            "nat_indonesia"
                        } else {
                            (FieldUtil.findFieldById(viewModel.nationalityFieldId, list) as? FieldChooseSearch)?.takeIf { it.error.isEmpty() }?.selectedMasterParam?.customCode
                        },
                        birthdate = (FieldUtil.findFieldById(viewModel.birthdateFieldId, list) as? FieldDate)?.takeIf { it.error.isEmpty() }?.selectedDate,
                        birthPlace = (FieldUtil.findFieldById(viewModel.birthPlaceFieldId, list) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content,
                        mobilePhoneCountryCode = (FieldUtil.findFieldById(viewModel.mobilePhoneFieldId, list) as? FieldPhoneNumber)?.takeIf { it.error.isEmpty() }?.countryCode,
                        mobilePhoneLocalNumber = (FieldUtil.findFieldById(viewModel.mobilePhoneFieldId, list) as? FieldPhoneNumber)?.takeIf { it.error.isEmpty() }?.phoneNumber,
                        whatsappCountryCode = if (viewModel.isWhatsappSameAsMobile(list)) {
                            (FieldUtil.findFieldById(viewModel.mobilePhoneFieldId, list) as? FieldPhoneNumber)?.takeIf { it.error.isEmpty() }?.countryCode
                        } else {
                            (FieldUtil.findFieldById(viewModel.whatsappFieldId, list) as? FieldPhoneNumber)?.takeIf { it.error.isEmpty() }?.countryCode
                        },
                        whatsappLocalNumber = if (viewModel.isWhatsappSameAsMobile(list)) {
                            (FieldUtil.findFieldById(viewModel.mobilePhoneFieldId, list) as? FieldPhoneNumber)?.takeIf { it.error.isEmpty() }?.phoneNumber
                        } else {
                            (FieldUtil.findFieldById(viewModel.whatsappFieldId, list) as? FieldPhoneNumber)?.takeIf { it.error.isEmpty() }?.phoneNumber
                        },
                        homePhoneNumber = (FieldUtil.findFieldById(viewModel.homePhoneFieldId, list) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content,
                        email = (FieldUtil.findFieldById(viewModel.emailFieldId, list) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content,
                        age = (FieldUtil.findFieldById(viewModel.ageFieldId, list) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content?.toIntOrNull(),
                        motherMaidenName = (FieldUtil.findFieldById(viewModel.motherMaidenNameFieldId, list) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content,
                    )
                )
            }.run {
                // When the insured is the policy holder, mergeFieldValues receives the self-data,
                // address and work form types with the updated Esub, and its result becomes the
                // Esub for the next step.
                if (isInsuredSelf) {
                    viewModel.esubGeneralUsecase.mergeFieldValues(
                        listOf(
                            EsubInsuredFormType.SELF_DATA,
                            EsubInsuredFormType.ADDRESS,
                            EsubInsuredFormType.WORK
                        ),
                        this
                    )
                } else {
                    this
                }
            }.run {
                // The payer step works the same way through applyFieldValues, with tax and bank
                // added to the form types. It runs after the insured step, so it receives the Esub
                // that step returned.
                if (isPayerSelf) {
                    viewModel.esubGeneralUsecase.applyFieldValues(
                        listOf(
                            EsubPayerFormType.SELF_DATA,
                            EsubPayerFormType.ADDRESS,
                            EsubPayerFormType.WORK,
                            EsubPayerFormType.TAX,
                            EsubPayerFormType.BANK,
                        ),
                        this
                    )
                } else {
                    this
                }
            }.run {
                // Clears the stored error for the policy holder self-data section, since every
                // field passed; the Esub returned here is the one passed to deleteEsub and carried
                // by Saved.
                viewModel.esubErrorUsecase.removeError(
                    this,
                    ErrorModule.POLICY_HOLDER,
                    ErrorSection.SELF_DATA
                )
            }

            // Saved is emitted only after the completable from deleteEsub completes, and it
            // carries the same resultEsub.
            val saveCompletable = viewModel.esubGeneralUsecase.deleteEsub(resultEsub)
            // subscribeOn moves the completable and the Saved emission to networkScheduler; a
            // failure goes through errorComposer instead of producing Saved.
            val saveObservable = saveCompletable
                .andThen(Observable.just(listOf<EsubPolicyHolderSelfDataState>(EsubPolicyHolderSelfDataState.Saved(resultEsub))))
                .subscribeOn(viewModel.networkScheduler)
                .compose(viewModel.errorComposer)
            // concat subscribes to the save only after Loading has been emitted, so the screen
            // sees Loading before Saved or whatever errorComposer emits.
            Observable.concat(
                Observable.just(listOf<EsubPolicyHolderSelfDataState>(EsubPolicyHolderSelfDataState.Loading)),
                saveObservable
            )
        } else {
            // When validation fails, the list with its new errors is returned at once, with no
            // Loading and no save.
            Observable.just(listOf<EsubPolicyHolderSelfDataState>(EsubPolicyHolderSelfDataState.SubmitField(list)))
        }

        return result
    }
}

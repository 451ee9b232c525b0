/*
 * Checks the diagnose-disease form when save is tapped and turns the result into the next state.
 * It walks the last field list and works out a message for each field. A role's yes/no disease
 * field gets a message only if the disease's shared role-select field has that role, and changed
 * fields go into a copied list. If that list is non-empty and no field carries an error, the ten
 * disease entries are rebuilt from the fields into the Esub medical data, this section's error is
 * removed and Verified is emitted. Otherwise the field list goes back out as SubmitField.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.diagnosedisease

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Holds the view model, and the body runs inside with(viewModel) so that its members can be named
 * without a prefix.
 */
internal class ClickSaveComposer(private val viewModel: EsubMedicalDiagnoseDiseaseViewModelImpl) :
    Function<EsubMedicalDiagnoseDiseaseIntent, Observable<EsubMedicalDiagnoseDiseaseState>> {

    /**
     * Expects a ClickSave intent; the cast below throws ClassCastException for any other intent
     * type. Exactly one state is emitted through Observable.just, either Verified or SubmitField,
     * and nothing here runs asynchronously.
     */
    override fun apply(intent: EsubMedicalDiagnoseDiseaseIntent): Observable<EsubMedicalDiagnoseDiseaseState> {

        // After this cast Kotlin smart-casts intent, which is what lets lastListFieldViewParam and
        // esub be read below.
        intent as EsubMedicalDiagnoseDiseaseIntent.ClickSave

        // Replacement fields are written into this mutable copy by index, while the loop and every
        // isRoleSelected call read the untouched original. A role selection is therefore judged
        // from the submitted list and not from a half-updated one, and the copy keeps the same
        // size and order, so the indices match.
        val allField = intent.lastListFieldViewParam.toMutableList()

        with(viewModel) {

            // Declared once outside the loop and shared by every item, which is why it is reset at
            // the start of each iteration.
            var hintDiseaseError = ""

            // A role's disease detail field is only validated when that role is selected
            intent.lastListFieldViewParam.forEachIndexed { index, item ->
                item.apply {
                    // Without this reset, a message set for the previous item would stay in place,
                    // and a yes/no field whose role is not selected would inherit it instead of
                    // getting an empty string.
                    hintDiseaseError = ""
                    // The when compares viewType by equality in written order, so the first
                    // matching branch wins, and any view type not listed falls to else. Example:
                    // with only POLICY_HOLDER chosen on the heart role select, the policy-holder
                    // heart yes/no field gets validationMessage and the insured heart yes/no field
                    // keeps an empty string.
                    when (viewType) {
                        fphDiseaseEnteSelectYesNoViewType -> {
                            if (isRoleSelected(fphDiseaseEnteSelectId, intent.lastListFieldViewParam, Role.POLICY_HOLDER)) {
                                hintDiseaseError = validationMessage
                            }
                        }

                        insuredDiseaseEnteSelectYesNoViewType -> {
                            // The insured branches pass the same fphDisease…SelectId as the
                            // policy-holder branches and differ only in Role.INSURED, so one
                            // role-select field per disease holds the choice for both roles.
                            if (isRoleSelected(fphDiseaseEnteSelectId, intent.lastListFieldViewParam, Role.INSURED)) {
                                hintDiseaseError = validationMessage
                            }
                        }

                        fphDiseaseNerveSelectYesNoViewType -> {
                            if (isRoleSelected(fphDiseaseNerveSelectId, intent.lastListFieldViewParam, Role.POLICY_HOLDER)) {
                                hintDiseaseError = validationMessage
                            }
                        }

                        insuredDiseaseNerveSelectYesNoViewType -> {
                            if (isRoleSelected(fphDiseaseNerveSelectId, intent.lastListFieldViewParam, Role.INSURED)) {
                                hintDiseaseError = validationMessage
                            }
                        }

                        fphDiseaseRespiratorySelectYesNoViewType -> {
                            if (isRoleSelected(fphDiseaseRespiratorySelectId, intent.lastListFieldViewParam, Role.POLICY_HOLDER)) {
                                hintDiseaseError = validationMessage
                            }
                        }

                        insuredDiseaseRespiratorySelectYesNoViewType -> {
                            if (isRoleSelected(fphDiseaseRespiratorySelectId, intent.lastListFieldViewParam, Role.INSURED)) {
                                hintDiseaseError = validationMessage
                            }
                        }

                        fphDiseaseHeartSelectYesNoViewType -> {
                            if (isRoleSelected(fphDiseaseHeartSelectId, intent.lastListFieldViewParam, Role.POLICY_HOLDER)) {
                                hintDiseaseError = validationMessage
                            }
                        }

                        insuredDiseaseHeartSelectYesNoViewType -> {
                            if (isRoleSelected(fphDiseaseHeartSelectId, intent.lastListFieldViewParam, Role.INSURED)) {
                                hintDiseaseError = validationMessage
                            }
                        }

                        fphDiseaseIndigestionSelectYesNoViewType -> {
                            if (isRoleSelected(fphDiseaseIndigestionSelectId, intent.lastListFieldViewParam, Role.POLICY_HOLDER)) {
                                hintDiseaseError = validationMessage
                            }
                        }

                        insuredDiseaseIndigestionSelectYesNoViewType -> {
                            if (isRoleSelected(fphDiseaseIndigestionSelectId, intent.lastListFieldViewParam, Role.INSURED)) {
                                hintDiseaseError = validationMessage
                            }
                        }

                        fphDiseaseHormonalSelectYesNoViewType -> {
                            if (isRoleSelected(fphDiseaseHormonalSelectId, intent.lastListFieldViewParam, Role.POLICY_HOLDER)) {
                                hintDiseaseError = validationMessage
                            }
                        }

                        insuredDiseaseHormonalSelectYesNoViewType -> {
                            if (isRoleSelected(fphDiseaseHormonalSelectId, intent.lastListFieldViewParam, Role.INSURED)) {
                                hintDiseaseError = validationMessage
                            }
                        }

                        fphDiseaseUrinarySelectYesNoViewType -> {
                            if (isRoleSelected(fphDiseaseUrinarySelectId, intent.lastListFieldViewParam, Role.POLICY_HOLDER)) {
                                hintDiseaseError = validationMessage
                            }
                        }

                        insuredDiseaseUrinarySelectYesNoViewType -> {
                            if (isRoleSelected(fphDiseaseUrinarySelectId, intent.lastListFieldViewParam, Role.INSURED)) {
                                hintDiseaseError = validationMessage
                            }
                        }

                        fphDiseaseCancerSelectYesNoViewType -> {
                            if (isRoleSelected(fphDiseaseCancerSelectId, intent.lastListFieldViewParam, Role.POLICY_HOLDER)) {
                                hintDiseaseError = validationMessage
                            }
                        }

                        insuredDiseaseCancerSelectYesNoViewType -> {
                            if (isRoleSelected(fphDiseaseCancerSelectId, intent.lastListFieldViewParam, Role.INSURED)) {
                                hintDiseaseError = validationMessage
                            }
                        }

                        fphDiseaseJointDisorderSelectYesNoViewType -> {
                            if (isRoleSelected(fphDiseaseJointDisorderSelectId, intent.lastListFieldViewParam, Role.POLICY_HOLDER)) {
                                hintDiseaseError = validationMessage
                            }
                        }

                        insuredDiseaseJointDisorderSelectYesNoViewType -> {
                            if (isRoleSelected(fphDiseaseJointDisorderSelectId, intent.lastListFieldViewParam, Role.INSURED)) {
                                hintDiseaseError = validationMessage
                            }
                        }

                        fphDiseaseOtherSelectYesNoViewType -> {
                            if (isRoleSelected(fphDiseaseOtherSelectId, intent.lastListFieldViewParam, Role.POLICY_HOLDER)) {
                                hintDiseaseError = validationMessage
                            }
                        }

                        insuredDiseaseOtherSelectYesNoViewType -> {
                            if (isRoleSelected(fphDiseaseOtherSelectId, intent.lastListFieldViewParam, Role.INSURED)) {
                                hintDiseaseError = validationMessage
                            }
                        }

                        else -> {
                            // Every field that is not a per-role yes/no disease field gets its
                            // validationMessage with no role check.
                            hintDiseaseError = validationMessage
                        }
                    }

                    // A field is replaced only when its hint differs from the computed message.
                    // When they are equal, the original object stays in allField and the check
                    // below reads whatever error it already has.
                    if (hint != hintDiseaseError)
                        allField[index] = FieldUtil.withError(this, hintDiseaseError)
                }
            }

            // An empty field list is never valid, so saving with no fields emits SubmitField with
            // the empty list.
            var isValid = allField.isNotEmpty()

            // return@forEach ends only the current lambda call, so iteration goes on over the
            // remaining fields. Since isValid only ever moves from true to false, the outcome is
            // unchanged: fields with errors "", "x", "" give false.
            allField.forEach {
                if (it.error.isNotEmpty()) {
                    isValid = false
                    return@forEach
                }
            }

            return if (isValid) {

                val originalEsub = intent.esub
                // With no medical data yet, a default Esub.Medical() is the base; copy keeps every
                // medical property not named below.
                val esubDiseaseUpdated = originalEsub.medical ?: Esub.Medical()

                // Each of the ten disease entries is set to what updateDiseaseRoleState returns
                // for the checked allField list, given that disease's role-select id and both
                // yes/no view types.
                val esub = originalEsub.copy(
                    medical = esubDiseaseUpdated.copy(
                        diseaseEnte = updateDiseaseRoleState(
                            fphDiseaseEnteSelectId,
                            fphDiseaseEnteSelectYesNoViewType,
                            insuredDiseaseEnteSelectYesNoViewType,
                            allField
                        ),
                        diseaseNerve = updateDiseaseRoleState(
                            fphDiseaseNerveSelectId,
                            fphDiseaseNerveSelectYesNoViewType,
                            insuredDiseaseNerveSelectYesNoViewType,
                            allField
                        ),
                        diseaseRespiratory = updateDiseaseRoleState(
                            fphDiseaseRespiratorySelectId,
                            fphDiseaseRespiratorySelectYesNoViewType,
                            insuredDiseaseRespiratorySelectYesNoViewType,
                            allField
                        ),
                        diseaseHeart = updateDiseaseRoleState(
                            fphDiseaseHeartSelectId,
                            fphDiseaseHeartSelectYesNoViewType,
                            insuredDiseaseHeartSelectYesNoViewType,
                            allField
                        ),
                        diseaseIndigestion = updateDiseaseRoleState(
                            fphDiseaseIndigestionSelectId,
                            fphDiseaseIndigestionSelectYesNoViewType,
                            insuredDiseaseIndigestionSelectYesNoViewType,
                            allField
                        ),
                        diseaseHormonal = updateDiseaseRoleState(
                            fphDiseaseHormonalSelectId,
                            fphDiseaseHormonalSelectYesNoViewType,
                            insuredDiseaseHormonalSelectYesNoViewType,
                            allField
                        ),
                        diseaseUrinary = updateDiseaseRoleState(
                            fphDiseaseUrinarySelectId,
                            fphDiseaseUrinarySelectYesNoViewType,
                            insuredDiseaseUrinarySelectYesNoViewType,
                            allField
                        ),
                        diseaseCancer = updateDiseaseRoleState(
                            fphDiseaseCancerSelectId,
                            fphDiseaseCancerSelectYesNoViewType,
                            insuredDiseaseCancerSelectYesNoViewType,
                            allField
                        ),
                        diseaseJointDisorder = updateDiseaseRoleState(
                            fphDiseaseJointDisorderSelectId,
                            fphDiseaseJointDisorderSelectYesNoViewType,
                            insuredDiseaseJointDisorderSelectYesNoViewType,
                            allField
                        ),
                        diseaseOther = updateDiseaseRoleState(
                            fphDiseaseOtherSelectId,
                            fphDiseaseOtherSelectYesNoViewType,
                            insuredDiseaseOtherSelectYesNoViewType,
                            allField
                        )
                    )
                )

                // The rebuilt Esub goes to removeError with the MEDICAL module and the
                // DIAGNOSE_DISEASE section, and Verified carries the returned value rather than
                // esub itself.
                val esubWithoutError = esubErrorUsecase.removeError(
                    esub,
                    ErrorModule.MEDICAL,
                    ErrorSection.DIAGNOSE_DISEASE
                )

                // Verified carries the updated Esub; the else branch emits allField with its
                // messages attached.
                Observable.just<EsubMedicalDiagnoseDiseaseState>(
                    EsubMedicalDiagnoseDiseaseState.Verified(esubWithoutError)
                )
            } else Observable.just<EsubMedicalDiagnoseDiseaseState>(
                EsubMedicalDiagnoseDiseaseState.SubmitField(allField)
            )
        }
    }
}

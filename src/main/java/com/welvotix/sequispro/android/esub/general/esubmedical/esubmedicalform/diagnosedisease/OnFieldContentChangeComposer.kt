/*
 * Reacts to a field change on the diagnose-disease form. It copies the last field list and looks
 * up the changed field by id. Only when that field is a FieldRoleSelectSingle whose id is one of
 * the ten per-disease role-select ids does it call updateDiseaseFields with that disease's ids and
 * view types to rewrite the copy. Every call emits one SubmitField with the copied list, whether
 * or not anything was updated. The ids matched here are the same role-select ids ClickSaveComposer
 * reads for both roles.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.diagnosedisease

import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Holds the view model, whose members are named without a prefix inside with(viewModel) below.
 */
internal class OnFieldContentChangeComposer(private val viewModel: EsubMedicalDiagnoseDiseaseViewModelImpl) :
    Function<EsubMedicalDiagnoseDiseaseIntent, Observable<EsubMedicalDiagnoseDiseaseState>> {

    /**
     * Expects an OnFieldContentChange intent; the cast throws ClassCastException on any other
     * type.
     */
    override fun apply(intent: EsubMedicalDiagnoseDiseaseIntent): Observable<EsubMedicalDiagnoseDiseaseState> {

        intent as EsubMedicalDiagnoseDiseaseIntent.OnFieldContentChange

        // This mutable copy is handed to updateDiseaseFields, while the intent's own list is only
        // read.
        val allFieldViewParams = intent.lastListFieldViewParam.toMutableList()
        // Searched in the original list; when no field has changedFieldId the result is null and
        // nothing is updated.
        val changedField = FieldUtil.findFieldById(intent.changedFieldId, intent.lastListFieldViewParam)

        // Another field type or a missing field leaves the copy equal to the incoming list.
        if (changedField != null && changedField is FieldRoleSelectSingle) {
            with(viewModel) {
                // With no else branch, ids other than the ten fphDisease…SelectId values match
                // nothing. Example: a change to diseaseCancerSelectId does nothing, while a change
                // to fphDiseaseCancerSelectId calls updateDiseaseFields with the Cancer ids and
                // view types.
                when (changedField.fieldId) {

                    fphDiseaseEnteSelectId -> {
                        // The return value of updateDiseaseFields is not used, so only what it
                        // writes into allFieldViewParams reaches the emitted state. changedField
                        // is passed whole in place of its own id.
                        updateDiseaseFields(
                            diseaseEnteSelectId,
                            fphDiseaseEnteSelectYesNoViewType,
                            insuredDiseaseEnteSelectId,
                            insuredDiseaseEnteSelectYesNoViewType,
                            allFieldViewParams,
                            changedField
                        )
                    }

                    fphDiseaseNerveSelectId -> {
                        updateDiseaseFields(
                            diseaseNerveSelectId,
                            fphDiseaseNerveSelectYesNoViewType,
                            insuredDiseaseNerveSelectId,
                            insuredDiseaseNerveSelectYesNoViewType,
                            allFieldViewParams,
                            changedField
                        )
                    }

                    fphDiseaseRespiratorySelectId -> {
                        updateDiseaseFields(
                            diseaseRespiratorySelectId,
                            fphDiseaseRespiratorySelectYesNoViewType,
                            insuredDiseaseRespiratorySelectId,
                            insuredDiseaseRespiratorySelectYesNoViewType,
                            allFieldViewParams,
                            changedField
                        )
                    }

                    fphDiseaseHeartSelectId -> {
                        updateDiseaseFields(
                            diseaseHeartSelectId,
                            fphDiseaseHeartSelectYesNoViewType,
                            insuredDiseaseHeartSelectId,
                            insuredDiseaseHeartSelectYesNoViewType,
                            allFieldViewParams,
                            changedField
                        )
                    }

                    fphDiseaseIndigestionSelectId -> {
                        updateDiseaseFields(
                            diseaseIndigestionSelectId,
                            fphDiseaseIndigestionSelectYesNoViewType,
                            insuredDiseaseIndigestionSelectId,
                            insuredDiseaseIndigestionSelectYesNoViewType,
                            allFieldViewParams,
                            changedField
                        )
                    }

                    fphDiseaseHormonalSelectId -> {
                        updateDiseaseFields(
                            diseaseHormonalSelectId,
                            fphDiseaseHormonalSelectYesNoViewType,
                            insuredDiseaseHormonalSelectId,
                            insuredDiseaseHormonalSelectYesNoViewType,
                            allFieldViewParams,
                            changedField
                        )
                    }

                    fphDiseaseUrinarySelectId -> {
                        updateDiseaseFields(
                            diseaseUrinarySelectId,
                            fphDiseaseUrinarySelectYesNoViewType,
                            insuredDiseaseUrinarySelectId,
                            insuredDiseaseUrinarySelectYesNoViewType,
                            allFieldViewParams,
                            changedField
                        )
                    }

                    fphDiseaseCancerSelectId -> {
                        updateDiseaseFields(
                            diseaseCancerSelectId,
                            fphDiseaseCancerSelectYesNoViewType,
                            insuredDiseaseCancerSelectId,
                            insuredDiseaseCancerSelectYesNoViewType,
                            allFieldViewParams,
                            changedField
                        )
                    }

                    fphDiseaseJointDisorderSelectId -> {
                        updateDiseaseFields(
                            diseaseJointDisorderSelectId,
                            fphDiseaseJointDisorderSelectYesNoViewType,
                            insuredDiseaseJointDisorderSelectId,
                            insuredDiseaseJointDisorderSelectYesNoViewType,
                            allFieldViewParams,
                            changedField
                        )
                    }

                    fphDiseaseOtherSelectId -> {
                        updateDiseaseFields(
                            diseaseOtherSelectId,
                            fphDiseaseOtherSelectYesNoViewType,
                            insuredDiseaseOtherSelectId,
                            insuredDiseaseOtherSelectYesNoViewType,
                            allFieldViewParams,
                            changedField
                        )
                    }
                }
            }
        }

        // Emits the copy even when no branch ran, so each change yields exactly one SubmitField.
        return Observable.just<EsubMedicalDiagnoseDiseaseState>(
            EsubMedicalDiagnoseDiseaseState.SubmitField(allFieldViewParams)
        )
    }
}

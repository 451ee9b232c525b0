/*
 * Reacts to a change in one field of the diagnose-disease form. When the changed field is one of
 * the ten role selects, it updates that group's text and note visibility through syncTextAndNote.
 * Any other change, including typing in a note, returns the list unchanged. Each call emits one
 * SubmitField state holding a fresh copy of the list.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.diagnosedisease

import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.functions.Function


internal class OnFieldContentChangeComposer(private val viewModel: EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl): Function<Any, List<EsubSOFIInsuredMedicalDiagnoseDiseaseState>> {
    override fun apply(intent: Any): List<EsubSOFIInsuredMedicalDiagnoseDiseaseState> {
        val onFieldContentChange = intent as EsubSOFIInsuredMedicalDiagnoseDiseaseIntent.OnFieldContentChange
        val fieldList = onFieldContentChange.lastListFieldViewParam
        // syncTextAndNote writes into this copy in place, so the intent's list is left untouched.
        val copiedList = arrayListOf<FieldViewParam>()
        copiedList.addAll(fieldList)

        // The changed field is read from the incoming list; a field that is not a
        // FieldRoleSelectSingle matches no branch and changes nothing.
        when(val fieldChanged = FieldUtil.findFieldById(onFieldContentChange.changedFieldId, fieldList)) {
            is FieldRoleSelectSingle -> {
                // A role select whose id is not one of the ten group selects is ignored.
                when (fieldChanged.fieldId) {
                    viewModel.enteSelectId -> viewModel.syncTextAndNote(viewModel.enteTextId, viewModel.enteNoteId, copiedList, fieldChanged)
                    viewModel.nerveSelectId -> viewModel.syncTextAndNote(viewModel.nerveTextId, viewModel.nerveNoteId, copiedList, fieldChanged)
                    viewModel.respiratorySelectId -> viewModel.syncTextAndNote(viewModel.respiratoryTextId, viewModel.respiratoryNoteId, copiedList, fieldChanged)
                    viewModel.heartSelectId -> viewModel.syncTextAndNote(viewModel.heartTextId, viewModel.heartNoteId, copiedList, fieldChanged)
                    viewModel.indigestionSelectId -> viewModel.syncTextAndNote(viewModel.indigestionTextId, viewModel.indigestionNoteId, copiedList, fieldChanged)
                    viewModel.hormonalSelectId -> viewModel.syncTextAndNote(viewModel.hormonalTextId, viewModel.hormonalNoteId, copiedList, fieldChanged)
                    viewModel.urinarySelectId -> viewModel.syncTextAndNote(viewModel.urinaryTextId, viewModel.urinaryNoteId, copiedList, fieldChanged)
                    viewModel.cancerSelectId -> viewModel.syncTextAndNote(viewModel.cancerTextId, viewModel.cancerNoteId, copiedList, fieldChanged)
                    viewModel.jointSelectId -> viewModel.syncTextAndNote(viewModel.jointTextId, viewModel.jointNoteId, copiedList, fieldChanged)
                    viewModel.otherSelectId -> viewModel.syncTextAndNote(viewModel.otherTextId, viewModel.otherNoteId, copiedList, fieldChanged)
                }
            }
        }

        return listOf(EsubSOFIInsuredMedicalDiagnoseDiseaseState.SubmitField(copiedList))
    }
}

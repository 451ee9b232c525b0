/*
 * Builds the first field list for the insured diagnose-disease form from the stored record: a
 * header text, a hidden line and ten disease groups of three fields each, 32 fields in all. Each
 * group is prefilled by createDiagnoseGroup from the matching disease entry of the record's
 * medical block. The result is one SubmitField state, or no state when no record exists for the
 * SOFI and form type.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.diagnosedisease

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.field.FieldLine
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.functions.Function


internal class InitComposer(
    private val viewModel: EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl
): Function<Any, List<EsubSOFIInsuredMedicalDiagnoseDiseaseState>> {

    override fun apply(intent: Any): List<EsubSOFIInsuredMedicalDiagnoseDiseaseState> {
        val init = intent as EsubSOFIInsuredMedicalDiagnoseDiseaseIntent.Init
        // With no record, no state is emitted for this intent.
        val esubPointer = viewModel.esubSOFIUsecase.getEsubForForm(init.esubSOFI, init.esubSOFIInsuredFormType) ?: let {
            return emptyList<EsubSOFIInsuredMedicalDiagnoseDiseaseState>()
        }
        // A null medical block gives every group a null status, so every select starts empty and
        // every text and note starts hidden.
        val medical = esubPointer.medical
        // Other composers find fields by id, not position, so this order can change without
        // breaking them.
        val fieldList = arrayOf<FieldViewParam>(
            // Header
            FieldText(
                viewModel.headerTextId,
                content = viewModel.resourceUsecase.getString(R.string.label_diagnose_disease_header)
            ),
            FieldLine(viewModel.headerLineId, lineHeight = 14, isVisible = false),

            // Ente
            *EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl.createDiagnoseGroup(viewModel, viewModel.enteSelectId, viewModel.enteTextId, viewModel.enteNoteId, medical?.diseaseEnte, R.string.form_label_ente).toTypedArray(),

            // Nerve
            *EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl.createDiagnoseGroup(viewModel, viewModel.nerveSelectId, viewModel.nerveTextId, viewModel.nerveNoteId, medical?.diseaseNerve, R.string.form_label_nerve).toTypedArray(),

            // Respiratory
            *EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl.createDiagnoseGroup(viewModel, viewModel.respiratorySelectId, viewModel.respiratoryTextId, viewModel.respiratoryNoteId, medical?.diseaseRespiratory, R.string.form_label_respiratory).toTypedArray(),

            // Heart
            *EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl.createDiagnoseGroup(viewModel, viewModel.heartSelectId, viewModel.heartTextId, viewModel.heartNoteId, medical?.diseaseHeart, R.string.form_label_heart).toTypedArray(),

            // Indigestion
            *EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl.createDiagnoseGroup(viewModel, viewModel.indigestionSelectId, viewModel.indigestionTextId, viewModel.indigestionNoteId, medical?.diseaseIndigestion, R.string.form_label_indigestion).toTypedArray(),

            // Hormonal
            *EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl.createDiagnoseGroup(viewModel, viewModel.hormonalSelectId, viewModel.hormonalTextId, viewModel.hormonalNoteId, medical?.diseaseHormonal, R.string.form_label_hormonal).toTypedArray(),

            // Urinary
            *EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl.createDiagnoseGroup(viewModel, viewModel.urinarySelectId, viewModel.urinaryTextId, viewModel.urinaryNoteId, medical?.diseaseUrinary, R.string.form_label_urinary).toTypedArray(),

            // Cancer
            *EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl.createDiagnoseGroup(viewModel, viewModel.cancerSelectId, viewModel.cancerTextId, viewModel.cancerNoteId, medical?.diseaseCancer, R.string.form_label_cancer).toTypedArray(),

            // Joint Disorder
            *EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl.createDiagnoseGroup(viewModel, viewModel.jointSelectId, viewModel.jointTextId, viewModel.jointNoteId, medical?.diseaseJointDisorder, R.string.form_label_join_disorder).toTypedArray(),

            // Other
            *EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl.createDiagnoseGroup(viewModel, viewModel.otherSelectId, viewModel.otherTextId, viewModel.otherNoteId, medical?.diseaseOther, R.string.form_label_others).toTypedArray(),

        ).toList()
        // All 32 fields go out together in one SubmitField state.
        return listOf(EsubSOFIInsuredMedicalDiagnoseDiseaseState.SubmitField(fieldList))
    }
}

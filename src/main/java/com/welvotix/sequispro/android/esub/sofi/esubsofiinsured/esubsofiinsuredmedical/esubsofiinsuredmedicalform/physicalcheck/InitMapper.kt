/*
 * Builds the initial physical-check field list from the chosen insured person's stored form and
 * emits it as one SubmitField state. The list has a fixed order: a hospital name text, a hidden
 * separator line, then three groups (blood transfusion, laboratory test and surgeon). Each group
 * holds a single-choice select, an explanatory text and a note input. Each group's stored INSURED
 * status preselects the choice and decides whether its text and note start visible. The other
 * mappers find these same fields again by the view model's ids.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.physicalcheck

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldLine
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import io.reactivex.rxjava3.functions.Function

class InitMapper(private val viewModel: EsubSOFIInsuredMedicalPhysicalCheckViewModelImpl) :
    Function<EsubSOFIInsuredMedicalPhysicalCheckIntent, List<EsubSOFIInsuredMedicalPhysicalCheckState>> {

    override fun apply(t: EsubSOFIInsuredMedicalPhysicalCheckIntent): List<EsubSOFIInsuredMedicalPhysicalCheckState> {
        // Hard cast: any other intent type throws ClassCastException.
        t as EsubSOFIInsuredMedicalPhysicalCheckIntent.Init
        // The two options, in this order, are shared by all three selects and also handed to each
        // select's verifier.
        val listMasterParam = listOf(
            viewModel.localMasterParamUsecase.yesFlag(),
            viewModel.localMasterParamUsecase.noFlag()
        )

        val agent = t.esubSOFIInsuredFormType
        // With no form for this agent, nothing is emitted.
        val form = viewModel.esubSOFIUsecase.getEsubForForm(t.esubSOFI, agent) ?: return emptyList()
        // Null when medical, the map or the INSURED entry is missing; null means there is no
        // stored answer.
        val bloodTransFusionStatus =
            form.medical?.hospitalBloodTransfusion?.get(Role.INSURED)?.status
        val laboratoryTestStatus =
            form.medical?.hospitalLaboratoriumTest?.get(Role.INSURED)?.status
        val surgeonStatus =
            form.medical?.hospitalSurgeon?.get(Role.INSURED)?.status

        // The hospital name field is built with a header only; no content is set here.
        val hospitalName =
            FieldText(
                viewModel.hospitalNameId,
                header = viewModel.resourceUsecase.getString(R.string.esub_sofi_hospital_name)
            )
        // Kept hidden from the start, with a line height of 14.
        val separatorLine =
            FieldLine(
                viewModel.separatorLineId,
                lineHeight = 14,
                isVisible = false
            )
        return listOf(
            EsubSOFIInsuredMedicalPhysicalCheckState.SubmitField(
                listOf(
                    hospitalName,
                    separatorLine,
                    FieldRoleSelectSingle(
                        viewModel.bloodTransfusionSelectId,
                        header = viewModel.resourceUsecase.getString(R.string.esub_sofi_header_blood_transfusion),
                        verifier = EsubSOFIInsuredMedicalPhysicalCheckMapHandler(viewModel, listMasterParam, 0),
                        listMasterParam = listMasterParam,
                        listRoleSelectedMasterParam = hashMapOf(
                            Role.INSURED to (bloodTransFusionStatus?.takeIf { it }?.let {
                                // The stored status picks the choice: true gives yesFlag, false
                                // gives noFlag, and null leaves INSURED mapped to null, meaning no
                                // choice. For example, false fails takeIf { it }, so the elvis
                                // branch runs and its takeIf passes, returning noFlag().
                                viewModel.localMasterParamUsecase.yesFlag()
                            } ?: viewModel.localMasterParamUsecase.takeIf { bloodTransFusionStatus == false }
                                ?.noFlag())
                        )
                    ),
                    FieldText(
                        viewModel.bloodTransfusionTextId,
                        content = viewModel.resourceUsecase.getString(R.string.esub_sofi_header_blood_transfusion_no_or_unknown_and_option_no_with_reference_number_hospital),
                        isVisible = viewModel.localMasterParamUsecase.takeIf {
                            // The takeIf on the use case only carries the condition. The text is
                            // visible exactly when the stored status is true, and hidden for false
                            // and for null.
                            bloodTransFusionStatus == true
                        }?.run {
                            true
                        } ?: false,
                        contentFont = 2131296260,
                        contentTextSize = 22,
                        contentTextColor = R.color.colorTextDetail
                    ),
                    FieldInputMultiline(
                        viewModel.bloodTransfusionNoteId,
                        header = viewModel.resourceUsecase.getString(R.string.esub_sofi_note),
                        content = form.medical?.hospitalBloodTransfusion?.get(Role.INSURED)?.note ?: "",
                        hint = viewModel.resourceUsecase.getString(R.string.esub_sofi_note),
                        maxLength = 100,
                        isVisible = viewModel.localMasterParamUsecase.takeIf {
                            // Uses the same visibility rule as the text. The stored note is still
                            // loaded into content when the note starts hidden, and input is
                            // limited to 100 characters.
                            bloodTransFusionStatus == true
                        }?.run {
                            true
                        } ?: false,
                        verifier = MultilineChangeListener(viewModel, 0) as (String) -> String
                    ),

                    FieldRoleSelectSingle(
                        viewModel.laboratoryTestSelectId,
                        header = viewModel.resourceUsecase.getString(R.string.esub_sofi_header_laboratory_test),
                        verifier = EsubSOFIInsuredMedicalPhysicalCheckMapHandler(viewModel, listMasterParam, 1),
                        listMasterParam = listMasterParam,
                        listRoleSelectedMasterParam = hashMapOf(
                            Role.INSURED to (laboratoryTestStatus?.takeIf { it }?.let {
                                // Laboratory test preselection follows the same true, false, null
                                // mapping.
                                viewModel.localMasterParamUsecase.yesFlag()
                            } ?: viewModel.localMasterParamUsecase.takeIf { laboratoryTestStatus == false }
                                ?.noFlag())
                        )
                    ),
                    FieldText(
                        viewModel.laboratoryTestTextId,
                        content = viewModel.resourceUsecase.getString(R.string.esub_sofi_header_blood_transfusion_no_or_unknown_and_option_no_with_reference_number_hospital),
                        isVisible = viewModel.localMasterParamUsecase.takeIf {
                            // Visible only when the stored laboratory test status is true.
                            laboratoryTestStatus == true
                        }?.run {
                            true
                        } ?: false,
                        contentFont = 2131296260,
                        contentTextSize = 22,
                        contentTextColor = R.color.colorTextDetail
                    ),
                    FieldInputMultiline(
                        viewModel.laboratoryTestNoteId,
                        header = viewModel.resourceUsecase.getString(R.string.esub_sofi_header_laboratory_test_note),
                        content = form.medical?.hospitalLaboratoriumTest?.get(Role.INSURED)?.note ?: "",
                        hint = viewModel.resourceUsecase.getString(R.string.esub_sofi_header_laboratory_test_note),
                        maxLength = 100,
                        isVisible = viewModel.localMasterParamUsecase.takeIf {
                            // Visibility follows the same rule, with the stored laboratory test
                            // note preloaded.
                            laboratoryTestStatus == true
                        }?.run {
                            true
                        } ?: false,
                        verifier = MultilineChangeListener(viewModel, 1) as (String) -> String
                    ),

                    FieldRoleSelectSingle(
                        viewModel.surgeonSelectId,
                        header = viewModel.resourceUsecase.getString(R.string.esub_sofi_header_surgeon),
                        verifier = EsubSOFIInsuredMedicalPhysicalCheckMapHandler(viewModel, listMasterParam, 2),
                        listMasterParam = listMasterParam,
                        listRoleSelectedMasterParam = hashMapOf(
                            Role.INSURED to (surgeonStatus?.takeIf { it }?.let {
                                // Surgeon preselection follows the same true, false, null mapping.
                                viewModel.localMasterParamUsecase.yesFlag()
                            } ?: viewModel.localMasterParamUsecase.takeIf { surgeonStatus == false }
                                ?.noFlag())
                        )
                    ),
                    FieldText(
                        viewModel.surgeonTextId,
                        content = viewModel.resourceUsecase.getString(R.string.esub_sofi_header_blood_transfusion_no_or_unknown_and_option_no_with_reference_number_hospital),
                        isVisible = viewModel.localMasterParamUsecase.takeIf {
                            // Visible only when the stored surgeon status is true.
                            surgeonStatus == true
                        }?.run {
                            true
                        } ?: false,
                        contentFont = 2131296260,
                        contentTextSize = 22,
                        contentTextColor = R.color.colorTextDetail
                    ),
                    FieldInputMultiline(
                        viewModel.surgeonNoteId,
                        header = viewModel.resourceUsecase.getString(R.string.esub_sofi_header_surgeon_note),
                        content = form.medical?.hospitalSurgeon?.get(Role.INSURED)?.note ?: "",
                        hint = viewModel.resourceUsecase.getString(R.string.esub_sofi_header_surgeon_note),
                        maxLength = 100,
                        isVisible = viewModel.localMasterParamUsecase.takeIf {
                            // Visibility follows the same rule, with the stored surgeon note
                            // preloaded.
                            surgeonStatus == true
                        }?.run {
                            true
                        } ?: false,
                        verifier = MultilineChangeListener(viewModel, 2) as (String) -> String
                    )
                )
            )
        )
    }
}

/*
 * Validates every field of the women-only medical form on save and, when all pass, writes the
 * pregnancy and female hormonal disease answers back into the insured's Esub record. The month and
 * note inputs are verified only while their select's insured answer passes isYesCustomCode;
 * otherwise their error is set to "". If any error remains, or the list is empty, it returns
 * SubmitField with the annotated fields. Otherwise it builds per-role maps, copies them into the
 * medical section, stores the form under the mother, father or children slot, and returns Verified
 * with this section's errors removed.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonly

import com.welvotix.sequispro.android.aep.AepUtil.isCustomCodeEqual as isYesCustomCode
import com.welvotix.sequispro.android.aep.AepUtil.isMatchingCustomCode as matchingYOrNCustomCode

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.functions.Function

class ClickSaveComposer(
    private val viewModel: EsubSOFIInsuredMedicalWomenOnlyViewModelImpl
) : Function<EsubSOFIInsuredMedicalWomenOnlyIntent, List<EsubSOFIInsuredMedicalWomenOnlyState>> {

    override fun apply(t: EsubSOFIInsuredMedicalWomenOnlyIntent): List<EsubSOFIInsuredMedicalWomenOnlyState> {
        // Only ClickSave intents reach here because the view model filters by type first; any
        // other intent would throw ClassCastException.
        val intent = t as EsubSOFIInsuredMedicalWomenOnlyIntent.ClickSave
        val fieldList = intent.lastListFieldViewParam
        // Indexes in this copy match fieldList, so replacing by index below updates the same field
        // while fieldList stays unchanged.
        val fieldInputList = ArrayList(fieldList)
        fieldList.forEachIndexed { index, it ->
            val formattedContent = when (it.viewType) {
                // When the insured's pregnancy answer fails isYesCustomCode, the month gets error
                // "", so a hidden empty month cannot block saving.
                viewModel.pregnancyMonthFieldId -> {
                    // The select is read from the submitted list, so visibility follows the
                    // current answer and not the select's new error.
                    val field = FieldUtil.findFieldById(viewModel.pregnancySelectFieldId, fieldList)
                        if (field is FieldRoleSelectSingle) {
                            val customCode = field.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode.orEmpty()
                            val isVisible =  isYesCustomCode(viewModel.localMasterParamUsecase, customCode)
                            if (isVisible) {
                                it.verify()
                            } else ""
                        } else {
                                ""
                        }
                }
                // Same rule as the month: the note is verified only while the hormonal disease
                // answer passes isYesCustomCode.
                viewModel.hormonalDiseaseNoteFieldId -> {
                    val field = FieldUtil.findFieldById(viewModel.hormonalDiseaseSelectFieldId, fieldList)
                    if (field is FieldRoleSelectSingle) {
                        val customCode = field.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode.orEmpty()
                        val isVisible = isYesCustomCode(viewModel.localMasterParamUsecase, customCode)
                        if (isVisible) {
                            it.verify()
                        } else ""
                    } else {
                            ""
                    }
                }
                else -> {
                    // Every other field, including both selects and the text fields, is checked by
                    // its own verifier.
                    it.verify()
                }
            }

            // A field is replaced only when its error text actually changed.
            if (it.error != formattedContent) {
                fieldInputList[index] = FieldUtil.withError(it, formattedContent)
            }
        }

        // An empty list never saves and falls through to SubmitField with an empty list.
        if (fieldInputList.isNotEmpty() && fieldInputList.all { it.error.isEmpty() }) {
            // When no Esub exists for this form type, no state is emitted for the click.
            val esubSOFI = viewModel.esubSOFIUsecase.getEsubForForm(intent.esubSOFI, intent.esubSOFIInsuredFormType) ?: return emptyList()

            val fieldSelectField = FieldUtil.findFieldById(viewModel.pregnancySelectFieldId, fieldInputList)
            var esubPregnancyMap: HashMap<Role, Esub.Medical.Pregnancy>? = null
            if (fieldSelectField is FieldRoleSelectSingle
                && fieldSelectField.error.isEmpty()
            ) {
                fieldSelectField.listRoleSelectedMasterParam?.forEach {
                    // The map is created on the first entry, so a missing select or an empty
                    // selection map leaves it null, and null is then written to medical.pregnancy.
                    esubPregnancyMap = esubPregnancyMap ?: hashMapOf()
                    val esubPregnancy = esubPregnancyMap!![it.key] ?: Esub.Medical.Pregnancy()
                    val customCode = it.value?.customCode.orEmpty()
                    // A role with no selection contributes code "", and whatever
                    // matchingYOrNCustomCode returns becomes that role's status.
                    val email = matchingYOrNCustomCode(viewModel.localMasterParamUsecase, customCode)
                    esubPregnancyMap!![it.key] = esubPregnancy.copy(status = email)
                }
            }

            val fieldInput1 = FieldUtil.findFieldById(viewModel.pregnancyMonthFieldId, fieldInputList)
            // Inside this branch every field's error is already empty, so this check filters only
            // by type. The month is set only on INSURED and only when the map exists; toIntOrNull
            // turns "07" into 7 and "" into null.
            if (fieldInput1 is FieldInput
                && fieldInput1.error.isEmpty()
            ) {
                esubPregnancyMap?.let {
                    val esubPregnancy = it[Role.INSURED] ?: Esub.Medical.Pregnancy()
                    it[Role.INSURED] = esubPregnancy.copy(month = fieldInput1.content.toIntOrNull())
                }
            }

            val fieldRoleSelectSingle = FieldUtil.findFieldById(viewModel.hormonalDiseaseSelectFieldId, fieldInputList)
            var esubStatusMap: HashMap<Role, Esub.Status>? = null
            if (fieldRoleSelectSingle is FieldRoleSelectSingle
                && fieldRoleSelectSingle.error.isEmpty()
            ) {
                fieldRoleSelectSingle.listRoleSelectedMasterParam?.forEach {
                    esubStatusMap = esubStatusMap ?: hashMapOf()
                    // Built the same way as the pregnancy map: one status per role from its
                    // selected custom code, null when nothing is selected.
                    val esubStatus = esubStatusMap!![it.key] ?: Esub.Status()
                    val customCode = it.value?.customCode.orEmpty()
                    val email = matchingYOrNCustomCode(viewModel.localMasterParamUsecase, customCode)
                    esubStatusMap!![it.key] = esubStatus.copy(status = email)
                }
            }

            val fieldInput2 = FieldUtil.findFieldById(viewModel.hormonalDiseaseNoteFieldId, fieldInputList)
            // The note text is stored as typed on the INSURED entry, and only when the status map
            // exists.
            if (fieldInput2 is FieldInputMultiline
                && fieldInput2.error.isEmpty()
            ) {
                esubStatusMap?.let {
                    val esubStatus = it[Role.INSURED] ?: Esub.Status()
                    it[Role.INSURED] = esubStatus.copy(note = fieldInput2.content)
                }
            }

            // A missing medical section starts from a fresh Esub.Medical(); both maps overwrite
            // any earlier values, including with null.
            val newEsubForm = esubSOFI.copy(
                medical = (esubSOFI.medical ?: Esub.Medical()).copy(
                    pregnancy = esubPregnancyMap,
                    femaleHormonalDisease = esubStatusMap
                )
            )

            // Branches on the ordinal of EsubSOFIInsuredFormType
            val newEsubSofi = when (intent.esubSOFIInsuredFormType.ordinal) {
                // Ordinals 1 to 3 map to the mother, father and children slots. Any other ordinal
                // throws, and the view model's onErrorResumeNext turns that into one Error state,
                // after which that subscription handles no further intents.
                1 -> intent.esubSOFI.copy(sofiMother = newEsubForm)
                2 -> intent.esubSOFI.copy(sofiFather = newEsubForm)
                3 -> intent.esubSOFI.copy(sofiChildren = newEsubForm)
                else -> throw Exception("Invalid Type")
            }

            // The verifier's section for this form type is the first of the three error sections
            // cleared below.
            val verifierSection = viewModel.esubSOFIVerifierUsecase.getInsuredErrorSection(intent.esubSOFIInsuredFormType)

            // Removes the INSURED errors under this section, SOFI_INSURED_MEDICAL and WOMEN_ONLY;
            // a null esub is replaced by a new Esub() first.
            return listOf(
                EsubSOFIInsuredMedicalWomenOnlyState.Verified(
                    esubSOFI = newEsubSofi.copy(
                        esub = viewModel.errorUsecase.removeError(
                            esub = newEsubSofi.esub ?: Esub(),
                            errorModule = ErrorModule.INSURED,
                            errorSection1 = verifierSection,
                            errorSection2 = ErrorSection.SOFI_INSURED_MEDICAL,
                            errorSection3 = ErrorSection.WOMEN_ONLY
                        )
                    )
                )
            )
        }

        // Returns the fields with their new errors so the view can show what blocked the save.
        return listOf(EsubSOFIInsuredMedicalWomenOnlyState.SubmitField(listFieldViewParam = fieldInputList))
    }

}

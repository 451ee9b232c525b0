/*
 * Builds the starting field list for the insured disability form from the Esub that the form type
 * selects. It creates a yes/no role selection, a subheader text and a multiline note, seeding the
 * selection and the note from the stored INSURED disability entry. The text and note start visible
 * only when the stored status is true. Nothing is emitted when no Esub exists for the form.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.disability

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import io.reactivex.rxjava3.functions.Function

internal class InitMapper(
    private val viewModel: EsubSOFIInsuredMedicalDisabilityViewModelImpl,
) : Function<EsubSOFIInsuredMedicalDisabilityIntent, List<EsubSOFIInsuredMedicalDisabilityState>> {

    override fun apply(intent: EsubSOFIInsuredMedicalDisabilityIntent): List<EsubSOFIInsuredMedicalDisabilityState> {
        val init = intent as EsubSOFIInsuredMedicalDisabilityIntent.Init
        val esubSOFI = init.esubSOFI

        // The same two master params are both the selectable options and the set the role verifier
        // checks against.
        val masterParamList = listOf(
            viewModel.localMasterParamUsecase.yesFlag(),
            viewModel.localMasterParamUsecase.noFlag(),
        )
        // The form type picks which Esub in the SOFI record feeds this form.
        val esub = viewModel.esubSofiUsecase.getEsubForForm(
            esubSOFI,
            init.esubSOFIInsuredFormType,
        )
        return esub?.let {
            // A null here means nothing is stored yet for INSURED.
            val disabilityStatusAt = esub.medical?.disability?.get(Role.INSURED)?.status
            // Ids come from the view model so later mappers can find these fields. The text and
            // note visibility set here is recomputed by OnFieldContentChangeMapper when the
            // selection changes. The note is capped at 100 characters and checked by
            // DisabilityFormHandler.
            val list = listOf(
                FieldRoleSelectSingle(
                    fieldId = viewModel.roleFieldId,
                    header = viewModel.resourceUsecase.getString(R.string.etr_disability_header),
                    listMasterParam = masterParamList,
                    listRoleSelectedMasterParam = hashMapOf(
                        Role.INSURED to when (disabilityStatusAt) {
                            // Stored true preselects yesFlag, false preselects noFlag, and no
                            // stored status leaves the INSURED selection null.
                            null -> null
                            true -> viewModel.localMasterParamUsecase.yesFlag()
                            else -> viewModel.localMasterParamUsecase.noFlag()
                        },
                    ),
                    verifier = { viewModel.formVerifierUsecase.verifyListMap(masterParamList, it as HashMap<*, MasterParam?>?, true) },
                ),
                FieldText(
                    fieldId = viewModel.textFieldId,
                    isVisible = disabilityStatusAt == true,
                    header = viewModel.resourceUsecase.getString(R.string.etr_disability_subheader),
                    headerFont = 2131296260,
                    headerTextSize = 22,
                    headerTextColor = 2131100296,
                ),
                FieldInputMultiline(
                    fieldId = viewModel.multilineFieldId,
                    isVisible = disabilityStatusAt == true,
                    header = viewModel.resourceUsecase.getString(R.string.etr_disability_field_header),
                    hint = viewModel.resourceUsecase.getString(R.string.etr_disability_field_header),
                    content = esub.medical?.disability?.get(Role.INSURED)?.note ?: "",
                    maxLength = 100,
                    verifier = DisabilityFormHandler(viewModel),
                ),
            )
            // Returns one SubmitField state, or an empty list when no Esub matched.
            listOf(
                EsubSOFIInsuredMedicalDisabilityState.SubmitField(
                    list,
                )
            )
        } ?: emptyList()
    }
}

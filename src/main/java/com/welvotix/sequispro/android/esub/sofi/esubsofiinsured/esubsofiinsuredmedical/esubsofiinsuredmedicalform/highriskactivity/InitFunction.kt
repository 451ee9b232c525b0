/*
 * Builds the first field list for the insured high-risk-activity form from the saved record. It
 * reads the Esub for the chosen form type and turns the stored INSURED activity codes back into
 * master params from a fixed list of eight. The label and note fields are shown only if the
 * note-bearing activity was saved, and the note is prefilled from that activity's entry. All three
 * fields carry the view model's ids, which later intents depend on.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.highriskactivity

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectMultiple
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.entity.MasterParam

import io.reactivex.rxjava3.functions.Function

internal class InitFunction(
    val viewModel: EsubSOFIInsuredMedicalHighRiskActivityViewModelImpl
): Function<EsubSOFIInsuredMedicalHighRiskActivityIntent, List<EsubSOFIInsuredMedicalHighRiskActivityState>> {

    override fun apply(it: EsubSOFIInsuredMedicalHighRiskActivityIntent): List<EsubSOFIInsuredMedicalHighRiskActivityState> {
        val initIntent = it as EsubSOFIInsuredMedicalHighRiskActivityIntent.Init

        // Fixed list of choices offered by the selector, used both for validation and for
        // restoring the selection; the note-bearing activity is last.
        val listMasterParam = listOf(
            viewModel.localMasterParamUsecase.getFirstHighRiskActivity(),
            viewModel.localMasterParamUsecase.getSecondHighRiskActivity(),
            viewModel.localMasterParamUsecase.getThirdHighRiskActivity(),
            viewModel.localMasterParamUsecase.getFourthHighRiskActivity(),
            viewModel.localMasterParamUsecase.getFifthHighRiskActivity(),
            viewModel.localMasterParamUsecase.getSixthHighRiskActivity(),
            viewModel.localMasterParamUsecase.getSeventhHighRiskActivity(),
            viewModel.localMasterParamUsecase.getHighRiskActivityWithNote(),
        )

        val esub = viewModel.esubSOFIUsecase.getEsubForForm(initIntent.esubSOFI, initIntent.esubSOFIInsuredFormType)
        if(esub != null) {
            // Missing medical data or a missing INSURED entry yields false, so the label and note
            // start hidden.
            val isInsuredOtherActivity = esub.medical?.highRiskActivity?.get(Role.INSURED)?.any {
                it.activity == viewModel.localMasterParamUsecase.getHighRiskActivityWithNote().customCode
            } ?: false

            // Only the entry with the note-bearing code supplies the note; notes on other entries
            // are ignored.
            val insuredNote = esub.medical?.highRiskActivity?.get(Role.INSURED)?.find {
                it.activity == viewModel.localMasterParamUsecase.getHighRiskActivityWithNote().customCode
            }?.note

            // The restored INSURED selection keeps the order of listMasterParam and drops stored
            // codes not in it. With no stored INSURED list the value is null, not an empty list.
            // For example, stored [note-code, X], where X matches the first choice, gives [first,
            // note-bearing].
            val roleSelectMultiple = FieldRoleSelectMultiple(
                fieldId = viewModel.roleSelectFieldId,
                header = viewModel.resourceUsecase.getString(R.string.esub_medical_form_high_risk_activity_insured_title),
                headerHint = viewModel.resourceUsecase.getString(R.string.esub_medical_form_high_risk_activity_description),
                verifier = { viewModel.formVerifierUsecase.verifyMap(it as HashMap<*, List<MasterParam>?>?, listMasterParam) },
                listMasterParam = listMasterParam,
                listRoleSelectedMasterParam = hashMapOf(
                    Role.INSURED to esub.medical?.highRiskActivity?.get(Role.INSURED)?.let { insuredActivities ->
                        listMasterParam.filter { masterParam ->
                            insuredActivities.any { it.activity == masterParam.customCode }
                        }
                    }
                ))

            val fieldText = FieldText(
                fieldId = viewModel.textFieldId,
                isVisible = isInsuredOtherActivity,
                header = viewModel.resourceUsecase.getString(R.string.esub_medical_form_high_risk_activity_other_label),
                headerTextSize = 22,
                headerTextColor = R.color.font_color_grey_secondary
            )

            // Prefilled with the saved note or "" and capped at 100 characters; its check is
            // delegated to HighRiskActivityCallback with kind 1.
            val fieldMultiline = FieldInputMultiline(
                fieldId = viewModel.multilineFieldId,
                isVisible = isInsuredOtherActivity,
                header = viewModel.resourceUsecase.getString(R.string.esub_medical_form_high_risk_activity_other_description),
                content = insuredNote ?: "",
                hint = viewModel.resourceUsecase.getString(R.string.esub_medical_form_high_risk_activity_other_description),
                maxLength = 100,
                verifier = { HighRiskActivityCallback(viewModel, 1)(it) as String })

            // This order is the display order, and ClickSaveFunction keeps it by index.
            val fields = listOf<FieldViewParam>(roleSelectMultiple, fieldText, fieldMultiline)
            return listOf(
                EsubSOFIInsuredMedicalHighRiskActivityState.SubmitField(fields)
            )
        }
        // If the form type has no Esub, no state is emitted.
        return emptyList()
    }
}

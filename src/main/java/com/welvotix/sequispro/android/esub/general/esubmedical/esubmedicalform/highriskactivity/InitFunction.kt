/*
 * Builds the initial high-risk activity form from the esub's saved medical data and emits it as
 * one SubmitField state. It offers eight activity options, the last being the one that carries a
 * note. Per-role selections and note texts are restored from saved activity codes.
 * esubGeneralUsecase.listRequiredFields decides which roles get selections, headers and note
 * fields. The ids and visibility set here are what OnFieldContentChangeFunction and
 * ClickSaveFunction later look up.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.highriskactivity

import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectMultiple
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * The view model uses this through flatMap for each Init intent; it reads field ids and use cases
 * from the view model.
 */
internal class InitFunction constructor(private val viewModel: EsubMedicalHighRiskActivityViewModelImpl): Function<EsubMedicalHighRiskActivityIntent, Observable<EsubMedicalHighRiskActivityState>>{

    override fun apply(intent: EsubMedicalHighRiskActivityIntent): Observable<EsubMedicalHighRiskActivityState> {
        // Throws ClassCastException for any other intent; only Init is routed here.
        intent as EsubMedicalHighRiskActivityIntent.Init

            return with(viewModel){
                // The option order here sets the order of restored selections, since those are
                // filtered from this list.
                val selectableMasterParamList = listOf(
                    localMasterParamUsecase.getFirstHighRiskActivity(),
                    localMasterParamUsecase.getSecondHighRiskActivity(),
                    localMasterParamUsecase.getThirdHighRiskActivity(),
                    localMasterParamUsecase.getFourthHighRiskActivity(),
                    localMasterParamUsecase.getFifthHighRiskActivity(),
                    localMasterParamUsecase.getSixthHighRiskActivity(),
                    localMasterParamUsecase.getSeventhHighRiskActivity(),
                    localMasterParamUsecase.getHighRiskActivityWithNote()
                )

                val esub = intent.esub

                with(esub) {

                    // Code of the option whose selection shows a note field; saved activities are
                    // matched by this code.
                    val activityCode = localMasterParamUsecase.getHighRiskActivityWithNote().customCode
                    val policyHolderHighRiskActivity = medical?.highRiskActivity?.get(Role.POLICY_HOLDER)
                    val insuredHighRiskActivity = medical?.highRiskActivity?.get(Role.INSURED)
                    // A role's header and note field start visible only if its saved activities
                    // include the note code; missing medical data or a missing role gives false.
                    val policyHolderVisible = policyHolderHighRiskActivity?.any{it.activity == activityCode} ?: false
                    val insuredVisible = insuredHighRiskActivity?.any{it.activity == activityCode} ?: false
                    // The note text comes from the first saved entry with the note code; null
                    // becomes empty content below.
                    val policyHolderActivityNote =
                        medical?.highRiskActivity?.get(Role.POLICY_HOLDER)?.find { it.activity == activityCode }?.note
                    val insuredActivityNote =
                        medical?.highRiskActivity?.get(Role.INSURED)?.find { it.activity == activityCode }?.note
                    // The list below holds the role select field, then a header and a
                    // 100-character note field for each required role. Fields for roles not
                    // required are null, and mapNotNull drops them. Each note verifier runs
                    // HighRiskActivityCallback, with 0 for the policy holder and 1 for the
                    // insured, and casts the result to String.
                    val requiredFields = esubGeneralUsecase.listRequiredFields(this)

                    (listOf<FieldViewParam?>(
                        //role select
                        FieldRoleSelectMultiple(
                            roleSelectFieldId,
                            header = resourceUsecase.getFormattedString(
                                R.string.esub_medical_high_risk_activity_role_select_label,
                                esubGeneralUsecase.joinFieldValues(requiredFields)
                            ),
                            headerHint = resourceUsecase.getString(R.string.esub_medical_high_risk_activity_role_select_min_tier_required),
                            listMasterParam = selectableMasterParamList,
                            listRoleSelectedMasterParam = with(HashMap<Role, List<MasterParam>?>()){
                                // Only required policy holder and insured roles get a key, and
                                // other roles are skipped. A role with no saved activities is put
                                // with a null value.
                                requiredFields.forEach {
                                    when(it){
                                        // Saved codes are mapped back to options in option order;
                                        // codes matching no option are dropped. Example: saved
                                        // codes for the note option and the third option give
                                        // [third, note].
                                        Role.POLICY_HOLDER -> put(Role.POLICY_HOLDER, policyHolderHighRiskActivity
                                        ?.let { selectableMasterParamList.filter { item -> it.any { other -> other.activity == item.customCode}}})
                                        Role.INSURED -> put(Role.INSURED, insuredHighRiskActivity
                                        ?.let { selectableMasterParamList.filter { item -> it.any { other -> other.activity == item.customCode}}})
                                        else -> {}
                                    }
                                }
                                // Returns the filled map as the result of the with block.
                                this
                            }
                        ),

                        //policy holder
                        if (requiredFields.contains(Role.POLICY_HOLDER)) FieldText(
                            policyHolderTextFieldId,
                            isVisible = policyHolderVisible,
                            header = resourceUsecase.getString(R.string.entity_esub_medical_plan_policy_holder),
                            headerTextSize = 22,
                            headerTextColor = com.welvotix.sequispro.android.core.R.color.accent
                        ) else null,

                        if (requiredFields.contains(Role.POLICY_HOLDER)) FieldInputMultiline(
                            policyHolderNoteFieldId,
                            isVisible = policyHolderVisible,
                            header = resourceUsecase.getString(R.string.esub_medical_high_risk_activity_single_note_default_label),
                            content = policyHolderActivityNote.orEmpty(),
                            hint = resourceUsecase.getString(R.string.esub_medical_high_risk_activity_single_note_default_label),
                            maxLength = 100,
                            verifier = { HighRiskActivityCallback(viewModel, 0)(it) as String }
                        ) else null,

                        //insured
                        if (requiredFields.contains(Role.INSURED)) FieldText(
                            insuredTextFieldId,
                            isVisible = insuredVisible,
                            header =  resourceUsecase.getString(R.string.entity_esub_medical_plan_insured),
                            headerTextSize = 22, headerTextColor = com.welvotix.sequispro.android.core.R.color.accent
                        ) else null,


                        if (requiredFields.contains(Role.INSURED)) FieldInputMultiline(
                            insuredNoteFieldId,
                            isVisible = insuredVisible,
                            header = resourceUsecase.getString(R.string.esub_medical_high_risk_activity_single_note_default_label),
                            content = insuredActivityNote.orEmpty(),
                            hint = resourceUsecase.getString(R.string.esub_medical_high_risk_activity_single_note_default_label),
                            maxLength = 100,
                            verifier = { HighRiskActivityCallback(viewModel, 1)(it) as String }
                        ) else null,

                    ).mapNotNull { it }).let { Observable.just<EsubMedicalHighRiskActivityState>(EsubMedicalHighRiskActivityState.SubmitField(it)) }
                }
            }
        }
}

/*
 * Builds the initial identity-validation form from a saved Esub. It reads any stored Esub.Status
 * for the policy holder and insured, and asks esubGeneralUsecase which roles the Esub has. It then
 * emits one SubmitField holding a Yes/No role-select field, followed by a heading and a reason
 * note for each present role. A stored true preselects Yes and a stored false preselects No. A
 * stored false also shows that role's heading and its note, filled with the saved text.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate


import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubFormType
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.EsubUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Holds no state; each call works only from the Init intent and the view model's usecases and
 * field ids.
 */
internal class EsubAgentReportIdentityValidateInitFunction(
    private val viewModel: EsubAgentReportIdentityValidateViewModelImpl
) : Function<EsubAgentReportIdentityValidateIntent, Observable<EsubAgentReportIdentityValidateState>> {
    override fun apply(intent: EsubAgentReportIdentityValidateIntent): Observable<EsubAgentReportIdentityValidateState> {
        // Any other intent type fails this cast with ClassCastException.
        val initIntent = intent as EsubAgentReportIdentityValidateIntent.Init
        // Both keys are always present. A value is null when the Esub has no agent report, no
        // identity validation, or no entry for that role.
        val esubRoleStatus: HashMap<Role, Esub.Status?> = run {
            var result = hashMapOf<Role, Esub.Status?>()
            val esubIdentityValidation =
                initIntent.esub.agentReport?.identityValidation
            result = result.apply {
                put(Role.POLICY_HOLDER, esubIdentityValidation?.get(Role.POLICY_HOLDER))
                put(Role.INSURED, esubIdentityValidation?.get(Role.INSURED))
            }
            result
        }
        val listInitializedFields = run {
            // Only roles returned here get a preselection entry, a heading and a note field; the
            // role-select field itself is always added.
            val listRoleAsset = viewModel.esubGeneralUsecase.listAssets(initIntent.esub)
            val multilineLabelTitle = run {
                // A null spajFormType is passed on as an empty string. The when below has no else,
                // so it must cover every EsubFormType to compile, and a new type needs its own
                // title string.
                val esubFormType = with(EsubUtil) { (initIntent.esub.spajFormType ?: "").toEsubFormType() }
                when (esubFormType) {
                    EsubFormType.GENERAL -> R.string.esub_agent_report_identity_validate_title_general
                    EsubFormType.SOFI -> R.string.esub_agent_report_identity_validate_title_sofi
                }
            }
            val resolvedMultilineLabelTitle = viewModel.resourceUsecase.getString(multilineLabelTitle)
            // Yes first, No second; the verifier and the role-select field share this one list.
            val listYesNoMasterParam = listOf(
                viewModel.localMasterParamUsecase.yesFlag(),
                viewModel.localMasterParamUsecase.noFlag()
            )
            // Each present policy-holder or insured role maps to yesFlag for a stored true, noFlag
            // for false, and null when no status is stored; other roles are skipped. Example:
            // stored {POLICY_HOLDER: false, INSURED: none} with both present gives {POLICY_HOLDER:
            // noFlag, INSURED: null}.
            val listPreSelectedItem = run {
                var result = hashMapOf<Role, MasterParam?>()
                listRoleAsset.forEach { role ->
                    when (role) {
                        Role.POLICY_HOLDER -> {
                            result = result
                                .apply {
                                    put(
                                        Role.POLICY_HOLDER,
                                        esubRoleStatus[Role.POLICY_HOLDER]
                                            ?.status
                                            ?.takeIf {
                                                it
                                            }
                                            ?.run {
                                                viewModel.localMasterParamUsecase.yesFlag()
                                            }
                                            ?: esubRoleStatus[Role.POLICY_HOLDER]
                                                ?.status
                                                ?.takeIf {
                                                    !it
                                                }
                                                ?.run {
                                                    viewModel.localMasterParamUsecase.noFlag()
                                                }
                                    )
                                }
                        }

                        Role.INSURED -> {
                            result = result
                                .apply {
                                    put(
                                        Role.INSURED,
                                        esubRoleStatus[Role.INSURED]
                                            ?.status
                                            ?.takeIf {
                                                it
                                            }
                                            ?.run {
                                                viewModel.localMasterParamUsecase.yesFlag()
                                            }
                                            ?: esubRoleStatus[Role.INSURED]
                                                ?.status
                                                ?.takeIf {
                                                    !it
                                                }
                                                ?.run {
                                                    viewModel.localMasterParamUsecase.noFlag()
                                                }
                                    )
                                }
                        }

                        else -> Unit
                    }
                }

                result
            }
            // The verifier passes the field's current selection and the Yes/No list to
            // formVerifier.verifyListMap; its cast throws if that selection is anything but a
            // HashMap or null.
            val fieldRoleSelectGeneral = FieldRoleSelectSingle(
                fieldId = viewModel.roleSelectFieldId,
                header = resolvedMultilineLabelTitle,
                verifier = { viewModel.formVerifier.verifyListMap(listYesNoMasterParam, it as HashMap<*, MasterParam?>?, true) },
                listMasterParam = listYesNoMasterParam,
                listRoleSelectedMasterParam = listPreSelectedItem
            )
            // The heading exists only when the role is present, and it is visible only for a
            // stored false, matching the note below.
            val roleSelectPolicyHolder = listRoleAsset.takeIf { v ->
                v.contains(Role.POLICY_HOLDER)
            }
                ?.run {
                    val name = viewModel.resourceUsecase.getString(R.string.adapter_select_title_policy_holder)
                    val hasError = esubRoleStatus[Role.POLICY_HOLDER]?.status == false
                    FieldText(
                        fieldId = viewModel.policyHolderTextFieldId,
                        isVisible = hasError,
                        header = name,
                        headerFont = 2131296260,
                        headerTextSize = 22,
                        headerTextColor = 2131100296
                    )
                }
            // The note starts with the stored text and is visible only for a stored false; a true
            // or missing status hides it. The same string serves as hint and header, with
            // maxLength 100.
            val policyHolderNoteTextField = listRoleAsset.takeIf {
                it.contains(Role.POLICY_HOLDER)
            }
                ?.run {
                    val hint = viewModel.resourceUsecase.getString(R.string.select_content_reason)
                    val resolvedError = viewModel.resourceUsecase.getString(R.string.select_content_reason)
                    val resolvedContent = esubRoleStatus[Role.POLICY_HOLDER]?.note ?: ""
                    val isVisible = esubRoleStatus[Role.POLICY_HOLDER]?.status
                        ?.takeIf { !it }
                        ?.run {
                            true
                        }
                        ?: false
                    val actionResolver = EsubAgentReportIdentityValidateAction(viewModel, 0)
                    val maxCharacter = 100
                    FieldInputMultiline(
                        fieldId = viewModel.policyHolderNoteFieldId,
                        isVisible = isVisible,
                        hint = hint,
                        content = resolvedContent,
                        header = resolvedError,
                        maxLength = maxCharacter,
                        verifier = actionResolver
                    )
                }
            // The insured heading and note mirror the policy-holder pair, using the insured ids
            // and stored status.
            val roleSelectInsured = listRoleAsset.takeIf {
                it.contains(Role.INSURED)
            }
                ?.run {
                    val name = viewModel.resourceUsecase.getString(R.string.adapter_select_title_insured)
                    val hasError = esubRoleStatus[Role.INSURED]?.status == false
                    FieldText(
                        fieldId = viewModel.insuredTextFieldId,
                        isVisible = hasError,
                        header = name,
                        headerFont = 2131296260,
                        headerTextSize = 22,
                        headerTextColor = 2131100296
                    )
                }
            val roleSelectInsuredNoteTextField = listRoleAsset.takeIf {
                it.contains(Role.INSURED)
            }
                ?.run {
                    val hint = viewModel.resourceUsecase.getString(R.string.select_content_reason)
                    val resolvedError = viewModel.resourceUsecase.getString(R.string.select_content_reason)
                    val resolvedContent = esubRoleStatus[Role.INSURED]?.note ?: ""
                    val isVisible = esubRoleStatus[Role.INSURED]?.status
                        ?.takeIf { !it }
                        ?.run {
                            true
                        }
                        ?: false
                    val actionResolver = EsubAgentReportIdentityValidateAction(viewModel, 1)
                    val maxCharacter = 100
                    FieldInputMultiline(
                        fieldId = viewModel.insuredNoteFieldId,
                        isVisible = isVisible,
                        hint = hint,
                        content = resolvedContent,
                        header = resolvedError,
                        maxLength = maxCharacter,
                        verifier = actionResolver
                    )
                }
            // Order is role select, policy-holder heading and note, then insured heading and note.
            // Fields for absent roles are left out, so positions vary and the other functions find
            // fields by id.
            arrayListOf<FieldViewParam>()
                .apply {
                    add(fieldRoleSelectGeneral)
                    roleSelectPolicyHolder?.let(::add)
                    policyHolderNoteTextField?.let(::add)
                    roleSelectInsured?.let(::add)
                    roleSelectInsuredNoteTextField?.let(::add)
                }
        }
        val result = EsubAgentReportIdentityValidateState.SubmitField(listInitializedFields)

        return Observable
            .just(result)
    }
}

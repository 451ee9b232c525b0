/*
 * Turns direct-meeting form intents into lists of view states, with the view model supplying the
 * field id, master params, resources and use cases. Init builds one role-select field,
 * pre-selected from the yes/no statuses already stored in the esub. ClickSave applies each field's
 * error, and on success writes a per-role status map into agentReport.directMeeting and emits
 * Verified; otherwise it emits the fields with their errors. The routing instance splits intents
 * by class with ofType, so the type 0 and type 1 instances each see only the intent they cast to.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.directmeeting

import android.annotation.SuppressLint
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubFormType
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.EsubUtil
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// type 0 handles ClickSave, type 1 handles Init, any other type splits the intents and merges the results
class EsubAgentReportDirectMeetingTransformer(private val viewModel:EsubAgentReportDirectMeetingViewModelImpl , private val type :Int): ObservableTransformer<EsubAgentReportDirectMeetingIntent, List<EsubAgentReportDirectMeetingState>> {

    @SuppressLint("CheckResult")
    override fun apply(upstream: Observable<EsubAgentReportDirectMeetingIntent>): ObservableSource<List<EsubAgentReportDirectMeetingState>> {
        when(type) {
            0 ->
                return upstream.map {

                    // The cast depends on the routing branch feeding this instance only ClickSave
                    // intents; any other intent would throw ClassCastException.
                    val intent = it as EsubAgentReportDirectMeetingIntent.ClickSave
                    // Copy so replacing entries leaves the intent's own list untouched; indexes
                    // match the source list one-to-one.
                    val newLastFieldViewParams = ArrayList(intent.lastListFieldViewParam)
                    intent.lastListFieldViewParam.forEachIndexed { index, fieldViewParam ->
                        val errorMsg: String = fieldViewParam.value2
                        // value2 is taken as the error text; a field is replaced through
                        // FieldUtil.withError only when its shown error differs.
                        if (fieldViewParam.error != errorMsg) {
                            newLastFieldViewParams[index] = FieldUtil.withError(fieldViewParam, errorMsg)

                        }
                    }

                    // isNotEmpty is needed because all on an empty list is true, so an empty form
                    // would otherwise pass.
                    val isFormVerified =
                        newLastFieldViewParams.isNotEmpty() && newLastFieldViewParams.all { it.error.isEmpty() }
                    if (isFormVerified) {
                        var esub = intent.esub
                        // Looks up the same viewModel.fieldId the Init branch gave the role-select
                        // field.
                        val spajAgentReportFieldRolePic =
                            FieldUtil.findFieldById(viewModel.fieldId, newLastFieldViewParams)
                        var listRoleSelectedRole: HashMap<Role, Esub.Status?>? = null
                        if (spajAgentReportFieldRolePic is FieldRoleSelectSingle && spajAgentReportFieldRolePic.error.isEmpty()) {
                            val roleSelectedMasterParam = spajAgentReportFieldRolePic.listRoleSelectedMasterParam
                            if (roleSelectedMasterParam != null) {
                                for ((key, value) in roleSelectedMasterParam) {
                                    // The map is created lazily on the first selected role, so
                                    // with no selections directMeeting ends up null rather than
                                    // empty.
                                    val status =
                                        listRoleSelectedRole ?: HashMap<Role, Esub.Status?>().apply {
                                            listRoleSelectedRole = this
                                        }
                                    // Each role's status is AepUtil.isMatchingCustomCode over the
                                    // selected master param's customCode, with an empty string
                                    // when nothing is selected for that role.
                                    status[key] =
                                        (status[key] ?: Esub.Status()).copy(status = AepUtil.isMatchingCustomCode(
                                            viewModel.masterParams,value?.customCode ?: ""))

                                }
                            }
                        }
                        // A missing agentReport is replaced by a default one; directMeeting is
                        // replaced as a whole, so roles absent from the selection are dropped.
                        esub = esub.copy(agentReport = (esub.agentReport ?: Esub.AgentReport()).copy(directMeeting = listRoleSelectedRole))
                        // Clears the stored AGENT_REPORT / DIRECT_MEETING error once the form
                        // passes.
                        esub =  viewModel.errors.removeError(esub, ErrorModule.AGENT_REPORT, ErrorSection.DIRECT_MEETING)
                        return@map listOf(EsubAgentReportDirectMeetingState.Verified(esub))
                    } else {
                        return@map listOf(EsubAgentReportDirectMeetingState.SubmitField(newLastFieldViewParams))
                    }
                }
            1 ->
                return upstream.map {
                    val intent = it as EsubAgentReportDirectMeetingIntent.Init
                    val esub = intent.esub

                    // Yes then no; the same list is the field's options and the verifier's allowed
                    // values.
                    val listMasterParam = listOf(
                        viewModel.masterParams.yesFlag(),
                        viewModel.masterParams.noFlag()
                    )
                    // Either status is null when no direct-meeting data or no entry for that role
                    // is stored.
                    val status = esub.agentReport?.directMeeting
                    val policyHolderStatus = status?.get(Role.POLICY_HOLDER)?.status
                    val insuredStatus = status?.get(Role.INSURED)?.status
                    // The roles returned here drive both the header text and which roles get a
                    // selection entry.
                    val name = viewModel.general.listAssets(esub)
                    val nameJoined = viewModel.general.joinFieldValues(name)
                    // A null form type becomes an empty string before mapping; the when below must
                    // cover every EsubFormType to compile.
                    val formType = with(EsubUtil) { (esub.spajFormType ?: "").toEsubFormType() }
                    val hint = when(formType) {
                        EsubFormType.GENERAL -> R.string.spaj_agent_report_direct_meeting_hint
                        EsubFormType.SOFI -> R.string.spaj_agent_report_direct_meeting_hint_sofi
                    }
                    val summaryPic = viewModel.resources.getFormattedString(hint, nameJoined)

                    val listRoleSelectedMasterParam: HashMap<Role, MasterParam?> = HashMap()

                    // Only POLICY_HOLDER and INSURED get entries: a stored true maps to yesFlag,
                    // false to noFlag, and null gives an entry with a null value, i.e. nothing
                    // pre-selected.
                    for (role in name) {
                        when (role) {
                            Role.POLICY_HOLDER -> {
                                listRoleSelectedMasterParam[Role.POLICY_HOLDER] =
                                    policyHolderStatus?.let {
                                        if (policyHolderStatus) viewModel.masterParams.yesFlag() else viewModel.masterParams.noFlag()
                                    }
                            }
                            Role.INSURED -> {
                                listRoleSelectedMasterParam[Role.INSURED] =
                                    insuredStatus?.let {
                                        if (insuredStatus) viewModel.masterParams.yesFlag() else viewModel.masterParams.noFlag()
                                    }
                            }
                            else -> {}
                        }
                    }


                    // A single field is emitted; its verifier checks the selected map against
                    // listMasterParam through verifyListMap.
                    return@map listOf(
                        EsubAgentReportDirectMeetingState.SubmitField(
                            listOf(
                                FieldRoleSelectSingle(
                                    viewModel.fieldId,
                                    header = summaryPic,
                                    verifier = { viewModel.formVerifier.verifyListMap(listMasterParam, it as HashMap<*, MasterParam?>?, true) },
                                    listMasterParam = listMasterParam,
                                    listRoleSelectedMasterParam =  listRoleSelectedMasterParam
                                )
                            )
                        )
                    )
                }
            else -> return Observable.merge(listOf(
                upstream.ofType(EsubAgentReportDirectMeetingIntent.Init::class.java).compose(viewModel.initTransformer),
                upstream.ofType(EsubAgentReportDirectMeetingIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeTransformer),
                upstream.ofType(EsubAgentReportDirectMeetingIntent.ClickSave::class.java).compose(viewModel.clickSaveTransformer)))
        }
    }
}

/*
 * Turns each save intent into a one-item state list. Field errors are refreshed into a copy of the
 * intent's last field list. If any error remains, the copy is re-emitted as SubmitField. Otherwise
 * verifiedEsub reads the role-select field whose id is viewModel.mode (the id InitComposer gives
 * it) and returns an Esub carrying one status per selected role.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.examineddata

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ClickSaveComposer(private val viewModel: EsubAgentReportExaminedDataViewModelImpl) :
        ObservableTransformer<EsubAgentReportExaminedDataIntent.ClickSave, List<EsubAgentReportExaminedDataState>> {
    override fun apply(upstream: Observable<EsubAgentReportExaminedDataIntent.ClickSave>): ObservableSource<List<EsubAgentReportExaminedDataState>> =
            upstream
                    .map {
                        // A copy, so replaced entries never touch the intent's list; it has the
                        // same size and order, so indices line up.
                        val clonedList = ArrayList(it.lastListFieldViewParam)

                        // re-validate every field and keep the new error where it changed
                        it.lastListFieldViewParam.forEachIndexed { index, field ->
                            val validationError = field.value2
                            // Only fields whose error differs are rebuilt through
                            // FieldUtil.withError, and the others stay the same instance.
                            if (field.error != validationError) {
                                clonedList[index] = FieldUtil.withError(field, validationError)
                            }
                        }

                        // An empty list never verifies: none() alone would be true, so the
                        // isNotEmpty check sends it to SubmitField(empty). A single field with an
                        // empty error gives Verified.
                        if (clonedList.isNotEmpty() && clonedList.none { field -> field.error.isNotEmpty() }) {
                            listOf(EsubAgentReportExaminedDataState.Verified(verifiedEsub(it.esub, clonedList)))
                        } else {
                            listOf(EsubAgentReportExaminedDataState.SubmitField(clonedList))
                        }
                    }

    private fun verifiedEsub(originalEsub: Esub, fields: List<FieldViewParam>): Esub {
        // This stays null unless the field is found, is a FieldRoleSelectSingle, has no error and
        // has a non-null selection map. A null here clears any earlier data on the copied agent
        // report.
        var examinedCorrectnessData: HashMap<Role, Esub.Status?>? = null
        val field = FieldUtil.findFieldById(viewModel.mode, fields)
        if (field is FieldRoleSelectSingle && field.error.isEmpty()) {
            val selectedValues = field.listRoleSelectedMasterParam
            if (selectedValues != null) {
                for ((role, value) in selectedValues) {
                    // The map is created on the first entry only, so an empty selection map also
                    // leaves the data null.
                    val data = examinedCorrectnessData ?: HashMap()
                    examinedCorrectnessData = data
                    val status = data[role] ?: Esub.Status()
                    // copy keeps the other fields of an existing status and replaces only status
                    // with the custom-code match result.
                    data[role] = status.copy(
                            status = AepUtil.isMatchingCustomCode(viewModel.localMasterParam, value?.customCode ?: "")
                    )
                }
            }
        }
        // A missing agent report is replaced by a default one so the examined data can still be
        // set.
        val agentReport = originalEsub.agentReport ?: Esub.AgentReport()
        val esub = originalEsub.copy(agentReport = agentReport.copy(examinedCorrectnessData = examinedCorrectnessData))
        return viewModel.error.removeError(esub, ErrorModule.AGENT_REPORT, ErrorSection.EXAMINED_DATA)
    }
}

/*
 * Builds the cancellation form's state lists from user intents, with one class whose behaviour is
 * picked by the mode given at construction. The merging mode splits the intent stream by type. It
 * sends Init and ClickSave to the view model's mode-1 and mode-0 instances and field changes to a
 * separate transformer, then merges their outputs. Mode 1 builds the single role-select field from
 * the esub's stored yes/no answers. Mode 0 copies each field's value2 into its error, and only if
 * no field then has an error writes the chosen answers back into the esub and clears its
 * cancellation errors.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.cancellation

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.aep.AepUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubAgentReportCancellationComposerTransformer : ObservableTransformer<EsubAgentReportCancellationIntent, List<EsubAgentReportCancellationState>> {

    /**
     * Chooses the branch in apply: 0 and 1 each cast every intent to a single type without
     * checking, and any other value merges all three intent paths.
     */
    private val mode: Int
    /**
     * Supplies the use cases and the section id, and in the merging mode the other composers.
     */
    private val viewModel: EsubAgentReportCancellationViewModelImpl

    constructor(vm: EsubAgentReportCancellationViewModelImpl, mode: Int) {
        this.mode = mode
        viewModel = vm
    }

    override fun apply(intentObservable: Observable<EsubAgentReportCancellationIntent>):
            ObservableSource<List<EsubAgentReportCancellationState>> {
        // 0: click save, 1: init, otherwise routes each intent type to its own composer
        return when (mode) {
            // Reached through the merging mode only with ClickSave intents; any other intent type
            // here fails the cast.
            0 -> intentObservable
                    .map { intent ->
                        intent as EsubAgentReportCancellationIntent.ClickSave
                        // A new list, so fields can be replaced by index without touching the list
                        // inside the intent.
                        var listFieldViewParam = intent.lastListFieldViewParam.toMutableList()

                        listFieldViewParam.forEachIndexed { index, fieldViewParam ->
                            val value2 = fieldViewParam.value2

                            // After this loop every field's error equals its value2; for example,
                            // a field with an empty error and a non-empty value2 ends up with
                            // value2 as its error.
                            if (fieldViewParam.error != value2) {
                                listFieldViewParam[index] = FieldUtil.withError(fieldViewParam, value2)
                            }
                        }

                        // An empty field list is never verified; otherwise the save goes ahead
                        // only when every field's error is empty after the copy above.
                        if (!listFieldViewParam.isEmpty() && listFieldViewParam.none { fieldViewParam -> !fieldViewParam.error.isEmpty() }) {
                            val esub = intent.esub

                            // If the field with the section id is missing, is of another type, or
                            // still has an error, no answers are read and the map below stays
                            // null.
                            val fieldRoleSelectSingle = FieldUtil.findFieldById(viewModel.sectionId, listFieldViewParam) as? FieldRoleSelectSingle
                            val listRoleSelectedMasterParam = fieldRoleSelectSingle?.let {
                                if (it.error.isEmpty()) {
                                    it.listRoleSelectedMasterParam
                                } else {
                                    null
                                }
                            }

                            // Stays null when there are no chosen answers, so the esub's stored
                            // explanation is then set to null as well.
                            var resignationReasonMap: HashMap<Role, Esub.Status?>? = null

                            listRoleSelectedMasterParam?.forEach { (role, masterParam) ->
                                var current: HashMap<Role, Esub.Status?>? = null

                                // The map is created on the first entry only, and later entries
                                // reuse it.
                                if (resignationReasonMap == null) {
                                    current = hashMapOf()
                                    resignationReasonMap = current
                                } else {
                                    current = resignationReasonMap
                                }

                                // Each role gets a Status whose status is the result of
                                // AepUtil.isMatchingCustomCode on its chosen option's customCode;
                                // a null option or code is checked as an empty string.
                                current?.put(role,
                                        (current?.get(role)
                                                ?: Esub.Status()).copy(status = AepUtil.isMatchingCustomCode(viewModel.localMasterParamUsecase, masterParam?.customCode
                                                        ?: "")))
                            }

                            // A missing agentReport is replaced by a default one, and only its
                            // resignationCancellationExplanation is set.
                            val esubUpdated = esub.copy(agentReport = (esub.agentReport ?: Esub.AgentReport()).copy(resignationCancellationExplanation = resignationReasonMap))
                            // Removes the esub's recorded agent report cancellation errors,
                            // because the form has just passed every field check.
                            val esubWithoutError = viewModel.esubErrorUsecase.removeError(esub = esubUpdated, errorModule = ErrorModule.AGENT_REPORT, errorSection1 = ErrorSection.CANCELLATION)

                            listOf(EsubAgentReportCancellationState.Verified(esubWithoutError))
                        } else {
                            // Fields are sent back carrying their new errors so the view can show
                            // them.
                            listOf(EsubAgentReportCancellationState.SubmitField(listFieldViewParam))
                        }
                    }
            // Reached through the merging mode only with Init intents, and casts each one without
            // a check.
            1 -> intentObservable
                    .map { intent ->
                        intent as EsubAgentReportCancellationIntent.Init
                        // Options for each role in yes-then-no order; the verifier checks answers
                        // against this same list.
                        val listOptionParam = listOf(viewModel.localMasterParamUsecase.yesFlag(), viewModel.localMasterParamUsecase.noFlag())
                        val esub = intent.esub
                        val resignationReasonMap = esub.agentReport?.resignationCancellationExplanation
                        val resignationReasonPolicyHolder = resignationReasonMap?.get(Role.POLICY_HOLDER)
                        val resignationReasonInsured = resignationReasonMap?.get(Role.INSURED)

                        // The roles listed for this esub decide which answers are prefilled, and
                        // their joined values fill the header text.
                        val roleSelectedList = viewModel.esubGeneralUsecase.listAssets(esub)
                        val roleSelectedString = viewModel.esubGeneralUsecase.joinFieldValues(roleSelectedList)

                        val label = viewModel.resourceUsecase.getFormattedString(2132017316, roleSelectedString)
                        val roleSelectedValueHashMap: HashMap<Role, MasterParam?> = hashMapOf()

                        // Only the policy holder and the insured get entries, and other roles are
                        // skipped. A stored true maps to yesFlag and false to noFlag. A missing
                        // status maps to null, leaving that role unanswered.
                        roleSelectedList.forEach { role ->
                            when (role) {
                                Role.POLICY_HOLDER -> {
                                    roleSelectedValueHashMap.put(Role.POLICY_HOLDER,
                                            resignationReasonPolicyHolder?.status?.let { status ->
                                                if (status) viewModel.localMasterParamUsecase.yesFlag() else viewModel.localMasterParamUsecase.noFlag()
                                            })
                                }
                                Role.INSURED -> {
                                    roleSelectedValueHashMap.put(Role.INSURED,
                                            resignationReasonInsured?.status?.let { status ->
                                                if (status) viewModel.localMasterParamUsecase.yesFlag() else viewModel.localMasterParamUsecase.noFlag()
                                            })
                                }
                                else -> {

                                }
                            }
                        }

                        // One field keyed by sectionId, the same id that mode 0 uses to find it
                        // again on save.
                        val listFieldViewParam = listOf(FieldRoleSelectSingle(viewModel.sectionId,
                                header = label,
                                verifier = { viewModel.formVerifierUsecase.verifyListMap(listOptionParam, it as HashMap<*, MasterParam?>?, true) },
                                listMasterParam = listOptionParam,
                                listRoleSelectedMasterParam = roleSelectedValueHashMap))

                        // Init always yields exactly one SubmitField state with this single field.
                        listOf(EsubAgentReportCancellationState.SubmitField(listFieldViewParam))
                    }
            else -> Observable.merge(listOf(
                    intentObservable.ofType(EsubAgentReportCancellationIntent.Init::class.java).compose(viewModel.initComposer),
                    intentObservable.ofType(EsubAgentReportCancellationIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeComposer),
                    intentObservable.ofType(EsubAgentReportCancellationIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer)))
        }
    }

}

/*
 * Turns incorrect-answer form intents into state lists, and the mode picks the pipeline. The
 * default mode splits the stream by intent type and hands each part to the matching transformer
 * held by the view model. Mode 1 builds the yes/no role field from the Esub, and mode 0 checks the
 * fields and writes the answers back into the Esub. Init and ClickSave share viewModel.formFieldId
 * and the yes/no master params.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.incorrectanswer

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// mode 0 handles ClickSave, mode 1 handles Init, any other mode routes each intent type to its transformer
internal class IntentTransformer(
    private val viewModel: EsubAgentReportIncorrectAnswerViewModelImpl,
    private val mode: Int = 2
): ObservableTransformer<EsubAgentReportIncorrectAnswerIntent, List<EsubAgentReportIncorrectAnswerState>> {
    override fun apply(
        it: Observable<EsubAgentReportIncorrectAnswerIntent>
    ): ObservableSource<List<EsubAgentReportIncorrectAnswerState>> {
        return when (mode) {
            0 -> {
                // The cast relies on the default branch routing only ClickSave intents to this
                // mode.
                it.map { intent ->
                    val clickSave = intent as EsubAgentReportIncorrectAnswerIntent.ClickSave
                    val assettList = clickSave.lastListFieldViewParam
                    val fields = ArrayList(assettList)
                    // Each field whose error differs from its value2 is replaced by the copy
                    // FieldUtil.withError makes, with value2 as the error. Fields where the two
                    // already match are kept unchanged.
                    for ((index, item) in assettList.withIndex()) {
                        val newTempText = item.value2
                        if (item.error != newTempText) {
                            fields[index] = FieldUtil.withError(item, newTempText)
                        }
                    }
                    val anyFieldError = fields.any { field ->
                        field.error.isNotEmpty()
                    }
                    // An empty list or any non-empty error keeps the user on the form. The checked
                    // fields go back as SubmitField, and no Verified state is emitted.
                    if (fields.isEmpty() || anyFieldError) {
                        listOf(
                            EsubAgentReportIncorrectAnswerState.SubmitField(
                                listFieldViewParam = fields
                            )
                        )
                    } else {
                        val originalEsub = clickSave.esub
                        val submittedField = FieldUtil.findFieldById(viewModel.formFieldId, fields)

                        // Only a FieldRoleSelectSingle with an empty error produces answers.
                        // Otherwise, or when the selection map is null, incorrectAnswerExplanation
                        // is set to null.
                        val submittedIncorrectAnswer = if (submittedField is FieldRoleSelectSingle && submittedField.error.isEmpty()) {
                            // The fold starts from null and creates the HashMap on the first
                            // entry, so an empty selection map also gives null. Example:
                            // {POLICY_HOLDER=yes flag, INSURED=null} gives two keys, each with a
                            // status from AepUtil.isMatchingCustomCode. The null selection passes
                            // an empty custom code.
                            submittedField.listRoleSelectedMasterParam?.let { roleSelected ->
                                roleSelected
                                    .entries
                                    .fold(
                                        initial = null as HashMap<Role, Esub.Status?>?,
                                        operation = { accHashMap: HashMap<Role, Esub.Status?>?, entry ->
                                            val entryRole = entry.key
                                            val entryMasterParam = entry.value
                                            (accHashMap ?: HashMap()).apply {
                                                // Reuses a status already stored for the role, or
                                                // else a fresh Esub.Status, and changes only its
                                                // status field.
                                                this[entryRole] = (this[entryRole] ?: Esub.Status()).copy(
                                                    status = AepUtil.isMatchingCustomCode(
                                                        viewModel.localMasterParamUsecase,
                                                        entryMasterParam?.customCode ?: ""
                                                    )
                                                )
                                            }
                                        }
                                    )
                            }
                        } else {
                            null
                        }

                        // A null agentReport is replaced by a default one so the explanation can
                        // be set. The result then goes through removeError for the AGENT_REPORT
                        // module and the INCORRECT_ANSWER section.
                        val verifiedEsub = originalEsub
                            .copy(
                                agentReport = (originalEsub.agentReport ?: Esub.AgentReport()).copy(
                                    incorrectAnswerExplanation = submittedIncorrectAnswer
                                )
                            ).run {
                                viewModel.esubErrorUsecase.removeError(this, ErrorModule.AGENT_REPORT, ErrorSection.INCORRECT_ANSWER)
                            }

                        listOf(EsubAgentReportIncorrectAnswerState.Verified(verifiedEsub))
                    }
                }
            }
            1 -> {
                // The cast relies on the default branch's routing. Builds one
                // FieldRoleSelectSingle from the Esub and emits it as SubmitField.
                it.map { intent ->
                    intent as EsubAgentReportIncorrectAnswerIntent.Init

                    // The choices offered for every role, yes first and then no. The verifier
                    // checks the selection against this same list.
                    val standartMasterParams = listOf(
                        viewModel.localMasterParamUsecase.yesFlag(),
                        viewModel.localMasterParamUsecase.noFlag()
                    )

                    // Roles linked to this Esub. They supply the title text and decide which roles
                    // get a prefilled answer.
                    val listRoleRelatedAnswers = viewModel.esubGeneralUsecase.listAssets(intent.esub)
                    val answers = intent.esub.agentReport?.incorrectAnswerExplanation

                    val policyHolderAnswer = answers?.get(Role.POLICY_HOLDER)
                    val insuredAnswer = answers?.get(Role.INSURED)

                    // Wrapping the joined value in a list, converting it to an array and taking
                    // index 0 passes just that one string as the format argument.
                    val title = viewModel.resourceUsecase.getFormattedString(
                        R.string.esub_agent_report_incorrect_answer_field_title,
                        listOf(
                            viewModel.esubGeneralUsecase.joinFieldValues(listRoleRelatedAnswers)
                        ).toTypedArray()[0]
                    )


                    val fields = listOf(
                        FieldRoleSelectSingle(
                            fieldId = viewModel.formFieldId,
                            header = title,
                            verifier = { viewModel.formVerifierUsecase.verifyListMap(standartMasterParams, it as HashMap<*, MasterParam?>?, true) },
                            listMasterParam = standartMasterParams,
                            listRoleSelectedMasterParam = listRoleRelatedAnswers.fold(
                                initial = HashMap<Role, MasterParam?>(),
                                operation = { acc, role ->
                                    acc.apply {
                                        when (role) {
                                            Role.POLICY_HOLDER -> {
                                                this@apply[role] = policyHolderAnswer?.status?.let { policyHolderAnswerOkay ->
                                                    when (policyHolderAnswerOkay) {
                                                        true -> viewModel.localMasterParamUsecase.yesFlag()
                                                        false -> viewModel.localMasterParamUsecase.noFlag()
                                                    }
                                                }
                                            }
                                            Role.INSURED -> {
                                                this@apply[role] = insuredAnswer?.status?.let { insuredAnswerOkay ->
                                                    when (insuredAnswerOkay) {
                                                        true -> viewModel.localMasterParamUsecase.yesFlag()
                                                        false -> viewModel.localMasterParamUsecase.noFlag()
                                                    }
                                                }
                                            }
                                            else -> {}
                                        }
                                    }
                                }
                            ),
                        )
                    )

                    listOf(
                        EsubAgentReportIncorrectAnswerState.SubmitField(
                            listFieldViewParam = fields
                        )
                    )
                }
            }
            else -> {
                // Each intent type passes through its own transformer, and the outputs merge into
                // one stream. ofType drops intents of any other type.
                Observable.merge(
                    listOf(
                        it.ofType(EsubAgentReportIncorrectAnswerIntent.Init::class.java)
                            .compose(viewModel.initTransformer),
                        it.ofType(EsubAgentReportIncorrectAnswerIntent.OnFieldContentChange::class.java)
                            .compose(viewModel.fieldChangeTransformer),
                        it.ofType(EsubAgentReportIncorrectAnswerIntent.ClickSave::class.java)
                            .compose(viewModel.clickSaveTransformer),
                    )
                )
            }
        }
    }
}

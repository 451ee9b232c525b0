/*
 * Turns dispatched intents into lists of form states for the insured agent-report cancellation
 * question. Intents enter a PublishRelay, and listen() splits them by type into init, field-change
 * and save pipelines whose outputs are merged into one stream. Init builds a single role-select
 * field from the stored answer. Save checks the fields, writes the answer back into the matching
 * insured slot of the EsubSOFI and clears this section's errors. Subscribe via listen() before
 * calling dispatch, since the relay does not replay intents sent earlier.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.cancellation

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil.isMatchingCustomCode
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubSOFIInsuredAgentReportCancellationViewModelImpl(
    private val formVerifierUsecase: FormVerifierUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val localMasterParamUsecase: LocalMasterParamUsecase,
    private val esubErrorUsecase: EsubErrorUsecase,
    private val esubSOFIUsecase: EsubSOFIUsecase,
    private val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
) : EsubSOFIInsuredAgentReportCancellationViewModel {

    /**
     * PublishRelay only forwards intents to current subscribers and never terminates from accept,
     * so intents sent while nothing is listening are lost.
     */
    private val intentRelay = PublishRelay.create<EsubSOFIInsuredAgentReportCancellationIntent>()
    /**
     * Init gives the field this id and save looks the field up again by it, so the two must agree.
     */
    private val fieldId: Int = 1

    override fun dispatch(intent: EsubSOFIInsuredAgentReportCancellationIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call composes a fresh pipeline over the shared relay, so every subscriber processes
     * each intent on its own.
     */
    override fun listen(): Observable<List<EsubSOFIInsuredAgentReportCancellationState>> {
        return intentRelay.compose(composeTransformer)
    }

    /**
     * Each branch keeps only intents of its own class via ofType, and the state lists from all
     * three are merged into one stream.
     */
    private val composeTransformer = ObservableTransformer<EsubSOFIInsuredAgentReportCancellationIntent, List<EsubSOFIInsuredAgentReportCancellationState>> { shared ->
        Observable.merge(
            listOf(
                shared.ofType(EsubSOFIInsuredAgentReportCancellationIntent.Init::class.java).compose(initTransformer),
                shared.ofType(EsubSOFIInsuredAgentReportCancellationIntent.OnFieldContentChange::class.java)
                    .compose(onFieldContentChangeTransformer),
                shared.ofType(EsubSOFIInsuredAgentReportCancellationIntent.ClickSave::class.java).compose(clickSaveTransformer)
            )
        )
    }

    // Maps a failure to a single error state
    private val errorComposer = ObservableTransformer<Throwable, List<EsubSOFIInsuredAgentReportCancellationState>> { shared ->
        shared.map {
            listOf(EsubSOFIInsuredAgentReportCancellationState.Error(StringUtil.getErrorMessage(it)))
        }
    }

    /**
     * Emits a copy of the incoming field list unchanged as SubmitField, so the screen re-renders
     * with the user's current values.
     */
    private val onFieldContentChangeTransformer =
        ObservableTransformer<EsubSOFIInsuredAgentReportCancellationIntent.OnFieldContentChange, List<EsubSOFIInsuredAgentReportCancellationState>> { shared ->
            shared.map {lastIntent->
                var listFieldViews: List<FieldViewParam> = ArrayList(lastIntent.lastListFieldViewParam)
                FieldUtil.findFieldById(
                    lastIntent.changedFieldId,
                    lastIntent.lastListFieldViewParam
                )
                listOf(EsubSOFIInsuredAgentReportCancellationState.SubmitField(listFieldViews))
            }
        }
    private  val clickSaveTransformer = ObservableTransformer<EsubSOFIInsuredAgentReportCancellationIntent.ClickSave, List<EsubSOFIInsuredAgentReportCancellationState>> { shared ->
        shared.map {
            // A copy is edited so the intent's own list is left untouched; the indices line up
            // because the copy keeps the same order.
            val listFieldViews: MutableList<FieldViewParam> = ArrayList(it.lastListFieldViewParam)
            // Replace every field whose shown error differs from its current validation result
            for (i in it.lastListFieldViewParam.indices) {
                val fieldViewParam = it.lastListFieldViewParam[i]
                val fieldValue = fieldViewParam.value2

                if (fieldViewParam.error != fieldValue) {
                    listFieldViews[i] = FieldUtil.withError(fieldViewParam, fieldValue)
                }
            }
            // True when no field carries a non-empty error after the pass above.
            val emptyError = listFieldViews.none {
                it.error.isNotEmpty()
            }

            // An empty list or any error falls through to SubmitField, which returns the fields
            // with their errors shown.
            if (listFieldViews.isNotEmpty() && emptyError) {
                var esub = esubSOFIUsecase.getEsubForForm(it.esubSOFI, it.esubSOFIInsuredFormType)
                // When there is no Esub for this form type, nothing is emitted for the save.
                esub ?: return@map emptyList<EsubSOFIInsuredAgentReportCancellationState>()

                val field = FieldUtil.findFieldById(fieldId, listFieldViews)

                // Stays null when the field is missing, is not a role select, has an error or has
                // no selections, and then the stored answer is cleared to null.
                var esub1: HashMap<Role, Esub.Status?>? = null
                if (field is FieldRoleSelectSingle && field.error.isEmpty()) {
                    field.listRoleSelectedMasterParam?.forEach {
                        val role = it.key
                        if (esub1 == null) {
                            esub1 = HashMap()
                        }
                        // The map is new and its source keys are distinct, so this lookup finds
                        // nothing and every role starts from a default Esub.Status with only
                        // status set.
                        val actualStatus = esub1?.get(role) ?: Esub.Status()

                        // A missing master param becomes an empty custom code before the match
                        // check that yields the role's boolean status.
                        esub1?.put(
                            role, actualStatus.copy(
                                status = isMatchingCustomCode(
                                    localMasterParamUsecase, it.value?.customCode.orEmpty()
                                )
                            )
                        )
                    }
                }
                // Creates an AgentReport if absent and replaces only its cancellation answer,
                // keeping the other fields.
                esub = esub.copy(
                    agentReport = (esub.agentReport ?: Esub.AgentReport()).copy(
                        resignationCancellationExplanation = esub1
                    )
                )

                // Puts the updated Esub back into the slot for this form type; any other type
                // throws inside map, which ends the stream with an error.
                val esubSOFI1 = when (it.esubSOFIInsuredFormType) {
                    EsubSOFIInsuredFormType.MOTHER -> {
                        it.esubSOFI.copy(
                            sofiMother = esub
                        )
                    }
                    EsubSOFIInsuredFormType.FATHER -> {
                        it.esubSOFI.copy(
                            sofiFather = esub
                        )
                    }
                    EsubSOFIInsuredFormType.CHILD -> {
                        it.esubSOFI.copy(
                            sofiChildren = esub
                        )
                    }
                    else -> throw Exception("Invalid Type")
                }
                // The error section is chosen per form type, then the agent-report cancellation
                // errors under it are removed from the top-level Esub, using an empty Esub when
                // none exists.
                val errorSection: ErrorSection = esubSOFIVerifierUsecase.getInsuredErrorSection(it.esubSOFIInsuredFormType)
                esubSOFI1.copy(
                    esub = esubErrorUsecase.removeError(
                        esubSOFI1.esub ?: Esub(), ErrorModule.INSURED,
                        errorSection,
                        ErrorSection.SOFI_INSURED_AGENTREPORT,
                        ErrorSection.CANCELLATION
                    )
                ).let {
                    // return@map leaves the lambda early so the SubmitField fallback below is
                    // skipped.
                    return@map listOf(EsubSOFIInsuredAgentReportCancellationState.Verified(it))
                }
            }

            listOf(EsubSOFIInsuredAgentReportCancellationState.SubmitField(listFieldViews))
        }
    }

    private val initTransformer = ObservableTransformer<EsubSOFIInsuredAgentReportCancellationIntent.Init, List<EsubSOFIInsuredAgentReportCancellationState>>{ shared ->
        shared.map {
            // Yes and no are the only options offered, and the same list feeds the verifier, the
            // option list and the prefill.
            var listSelectedMasterParam = listOf(
                localMasterParamUsecase.yesFlag(),
                localMasterParamUsecase.noFlag()
            )

            val esub = esubSOFIUsecase.getEsubForForm(it.esubSOFI, it.esubSOFIInsuredFormType)
            if (esub != null) {
                val listFieldViews = listOf(
                    FieldRoleSelectSingle(
                        fieldId = fieldId,
                        header = resourceUsecase.getString(R.string.sofi_insured_agent_report_form_cancellation),
                        verifier = { formVerifierUsecase.verifyListMap(listSelectedMasterParam, it as HashMap<*, MasterParam?>?, true) },
                        listMasterParam = listSelectedMasterParam,
                        listRoleSelectedMasterParam = hashMapOf(
                            Role.INSURED to esub.agentReport?.resignationCancellationExplanation?.get(Role.INSURED)?.status?.let {
                                if (it) localMasterParamUsecase.yesFlag() else localMasterParamUsecase.noFlag()
                            }
                        )
                    )
                )
                listOf(
                    EsubSOFIInsuredAgentReportCancellationState.SubmitField(
                        listFieldViewParam = listFieldViews
                    )
                )
            } else {
                // Without an Esub for the form type no field is built and an empty state list is
                // emitted.
                emptyList()
            }
        }
    }
}

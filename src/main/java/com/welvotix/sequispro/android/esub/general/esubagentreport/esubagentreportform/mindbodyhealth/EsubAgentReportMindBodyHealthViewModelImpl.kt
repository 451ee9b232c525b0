/*
 * Drives one section of the agent report form: a yes/no choice per role plus a note for each role,
 * read from and written back to the Esub's agentReport.mindBodyHealthy map. Intents passed to
 * processIntent go into a relay, and listen splits them by type into three composers. Init builds
 * the field list from the Esub. A content change shows or hides a role's note fields when its
 * choice changes. ClickSave either returns the fields marked with errors or writes statuses and
 * notes into a copied Esub. The form state travels in the intents, and any exception becomes one
 * Error state.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.mindbodyhealth

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubFormType
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.EsubUtil
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Keeps no field list of its own: the change and save intents carry the list, so callers must pass
 * back the list from the latest SubmitField state.
 */
class EsubAgentReportMindBodyHealthViewModelImpl(
    private val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    private val localMasterParamUsecase: LocalMasterParamUsecase,
    private val esubErrorUsecase: EsubErrorUsecase,
    private val esubGeneralUsecase: EsubGeneralUsecase
) : EsubAgentReportMindBodyHealthViewModel {
    /**
     * The five field ids must stay distinct so id lookups find the intended field; the change and
     * save composers also compare these values against a field's viewType.
     */
    private val roleSelectFieldId: Int = 1

    private val policyHolderTextId: Int = 2

    private val policyHolderNoteId: Int = 3

    private val insuredTextId: Int = 4

    private val insuredNoteId: Int = 5

    /**
     * The relay does not buffer, so intents sent before something subscribes to listen() are lost,
     * and an Init sent too early never yields a field list.
     */
    private val intentRelay: PublishRelay<EsubAgentReportMindBodyHealthIntent> = PublishRelay.create()

    // Routes each intent type to its composer and turns failures into an error state.
    private val intentProcessor: ObservableTransformer<EsubAgentReportMindBodyHealthIntent, EsubAgentReportMindBodyHealthState> =
        ObservableTransformer { upstream ->
            upstream.publish { shared ->
                Observable.merge(
                    shared.filter { it is EsubAgentReportMindBodyHealthIntent.Init }.compose(initComposer),
                    shared.filter { it is EsubAgentReportMindBodyHealthIntent.OnFieldContentChange }
                        .compose(onFieldContentChangeComposer),
                    shared.filter { it is EsubAgentReportMindBodyHealthIntent.ClickSave }.compose(clickSaveComposer)
                )
            }.compose(errorComposer)
        }

    /**
     * Builds the full field list once per Init: a role selector, then a header text and a note
     * input for each role present in the Esub's assets, in the order the list below keeps.
     */
    private val initComposer: ObservableTransformer<EsubAgentReportMindBodyHealthIntent, EsubAgentReportMindBodyHealthState> =
        ObservableTransformer { upstream ->
            upstream.flatMap {
                // The cast holds because intentProcessor only routes Init intents here.
                val intent = it as EsubAgentReportMindBodyHealthIntent.Init
                val roleItem = arrayOf(
                    localMasterParamUsecase.yesFlag(),
                    localMasterParamUsecase.noFlag()
                )
                // The selector offers the yes flag first and the no flag second; the selector's
                // verifier checks against this same list.
                val roles = listOf(*roleItem)

                val esub = intent.esub
                // Each is null when agentReport, its map, or the role's entry is absent; such a
                // role starts with no choice, and its note fields start hidden and empty.
                val policyHolder = esub.agentReport?.mindBodyHealthy?.get(Role.POLICY_HOLDER)
                val insured = esub.agentReport?.mindBodyHealthy?.get(Role.INSURED)

                // roleAssets decides which role entries and role fields exist; a role missing from
                // it gets neither a selector entry nor note fields.
                val roleAssets = esubGeneralUsecase.listAssets(esub)

                val roleSelectTitle = esubGeneralUsecase.joinFieldValues(roleAssets)

                // start field section
                val roleSelect = FieldRoleSelectSingle(
                    fieldId = roleSelectFieldId,
                    header = resourceUsecase.getFormattedString(
                        when (with(EsubUtil) { (esub.spajFormType ?: "").toEsubFormType() }) {
                            // The header resource depends on the form type, and a null
                            // spajFormType is converted from an empty string.
                            EsubFormType.GENERAL -> 2132017315
                            EsubFormType.SOFI -> 2132018917
                        },
                        roleSelectTitle
                    ),
                    listMasterParam = roles,
                    verifier = { formVerifierUsecase.verifyListMap(roles, it as HashMap<*, MasterParam?>?, true) },
                    listRoleSelectedMasterParam = HashMap<Role, MasterParam?>().apply {
                        // Only POLICY_HOLDER and INSURED are mapped; any other role in the assets
                        // is skipped. A status of true selects the yes flag, false the no flag,
                        // and null leaves the entry present but null.
                        for (assets in roleAssets) {
                            when (assets) {
                                Role.POLICY_HOLDER -> this[Role.POLICY_HOLDER] = when (policyHolder?.status) {
                                    true -> localMasterParamUsecase.yesFlag()
                                    false -> localMasterParamUsecase.noFlag()
                                    else -> null
                                }
                                Role.INSURED -> this[Role.INSURED] = when (insured?.status) {
                                    true -> localMasterParamUsecase.yesFlag()
                                    false -> localMasterParamUsecase.noFlag()
                                    else -> null
                                }
                                else -> Unit
                            }
                        }
                    }
                )

                // The field is null, and is dropped by listOfNotNull, when the role is not in
                // roleAssets; otherwise it is visible only when the stored status is false, so
                // true or null hides it.
                val policyHolderText = roleAssets.let {
                    when (Role.POLICY_HOLDER) {
                        !in it -> null
                        else -> FieldText(
                            policyHolderTextId,
                            isVisible = policyHolder?.status?.not() ?: false,
                            header = resourceUsecase.getString(2132018648),
                            headerFont = 2131296260,
                            headerTextSize = 22,
                            headerTextColor = 2131100296
                        )
                    }
                }
                // The note input opens with the stored note or an empty string, is capped at 100
                // characters, and uses MindBodyHealthActionFunction with index 0 as its verifier,
                // while the insured note uses index 1.
                val policyHolderTextMultiline = roleAssets.let {
                    when (Role.POLICY_HOLDER) {
                        !in it -> null
                        else -> FieldInputMultiline(
                            fieldId = policyHolderNoteId,
                            isVisible = policyHolder?.status?.not() ?: false,
                            header = resourceUsecase.getString(2132017896),
                            content = policyHolder?.note ?: "",
                            hint = resourceUsecase.getString(2132017896),
                            maxLength = 100,
                            verifier = MindBodyHealthActionFunction(this, 0)
                        )
                    }
                }

                // The insured fields follow the same rule: absent when INSURED is not an asset,
                // visible only when the stored status is false.
                val insuredText = roleAssets.let {
                    when (Role.INSURED) {
                        !in it -> null
                        else -> FieldText(
                            insuredTextId,
                            isVisible = insured?.status?.not() ?: false,
                            header = resourceUsecase.getString(2132018049),
                            headerFont = 2131296260,
                            headerTextSize = 22,
                            headerTextColor = 2131100296
                        )
                    }
                }
                val insuredTextMultiline = roleAssets.let {
                    when (Role.INSURED) {
                        !in it -> null
                        else -> FieldInputMultiline(
                            fieldId = insuredNoteId,
                            isVisible = insured?.status?.not() ?: false,
                            header = resourceUsecase.getString(2132017896),
                            content = insured?.note ?: "",
                            hint = resourceUsecase.getString(2132017896),
                            maxLength = 100,
                            verifier = MindBodyHealthActionFunction(this, 1)
                        )
                    }
                }
                // end field section

                val list = listOfNotNull<FieldViewParam>(
                    roleSelect,
                    policyHolderText,
                    policyHolderTextMultiline,
                    insuredText,
                    insuredTextMultiline
                )

                // Each Init yields exactly one SubmitField state.
                Observable.just(EsubAgentReportMindBodyHealthState.SubmitField(list))
            }
        }

    /**
     * Recomputes visibility of one role's header and note after the selector changes and emits a
     * new list; the incoming list is never modified.
     */
    private val onFieldContentChangeComposer: ObservableTransformer<EsubAgentReportMindBodyHealthIntent, EsubAgentReportMindBodyHealthState> =
        ObservableTransformer { upstream ->
            upstream.flatMap {
                val intent = it as EsubAgentReportMindBodyHealthIntent.OnFieldContentChange
                val listIn = intent.lastListFieldViewParam
                // Working on a copy keeps the caller's previous list intact, and when nothing
                // matches, the copy is emitted unchanged.
                val listOut: MutableList<FieldViewParam> = ArrayList(listIn)

                FieldUtil.findFieldById(intent.changedFieldId, listIn)?.let { field ->
                    when {
                        // Only a FieldRoleSelectSingle whose viewType equals roleSelectFieldId
                        // triggers work; any other changed field leaves the list as it was.
                        field.viewType == roleSelectFieldId && field is FieldRoleSelectSingle -> {
                            val roleSelect = field
                            // A role is processed only when it has a non-null selection; roles not
                            // yet answered keep their current fields.
                            val addPolicyHolder =
                                roleSelect.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER) != null
                            val addInsured =
                                roleSelect.listRoleSelectedMasterParam?.get(Role.INSURED) != null

                            if (addPolicyHolder) {
                                // A selection whose customCode is null is treated as yes, which
                                // hides that role's fields.
                                val code =
                                    roleSelect.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode
                                        ?: localMasterParamUsecase.yesFlag().customCode
                                val isYes =
                                    code == localMasterParamUsecase.yesFlag().customCode

                                // The FieldText and FieldInputMultiline casts expect both of the
                                // role's fields to be in the list, which holds when Init built
                                // them because the role was an asset.
                                val policyHolderTextFieldIndex = FieldUtil.indexOfFieldById(
                                    policyHolderTextId,
                                    listOut
                                )

                                val policyHolderTextFieldNoteId = FieldUtil.indexOfFieldById(
                                    policyHolderNoteId,
                                    listOut
                                )
                                val policyHolderTextField =
                                    listOut[policyHolderTextFieldIndex] as FieldText
                                val policyHolderFieldInputMultiline =
                                    listOut[policyHolderTextFieldNoteId] as FieldInputMultiline

                                listOut[policyHolderTextFieldIndex] = policyHolderTextField.copy(
                                    isVisible = !isYes
                                )

                                // Content and error survive only while visibility stays the same.
                                // For example, a visible note with the answer switched from no to
                                // yes becomes hidden, and its text and error reset to empty;
                                // switching back shows it empty.
                                listOut[policyHolderTextFieldNoteId] =
                                    policyHolderFieldInputMultiline.copy(
                                        isVisible = !isYes,
                                        error = when {
                                            policyHolderFieldInputMultiline.isVisible == !isYes -> policyHolderFieldInputMultiline.error
                                            else -> ""
                                        },
                                        content = when {
                                            policyHolderFieldInputMultiline.isVisible == !isYes -> policyHolderFieldInputMultiline.content
                                            else -> ""
                                        }
                                    )
                            }

                            // This block repeats the policy holder logic for INSURED; despite
                            // their names, these locals hold the insured fields' ids and
                            // positions.
                            if (addInsured) {
                                val code =
                                    roleSelect.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode
                                        ?: localMasterParamUsecase.yesFlag().customCode
                                val isYes =
                                    code == localMasterParamUsecase.yesFlag().customCode

                                val policyHolderTextFieldIndex = FieldUtil.indexOfFieldById(
                                    insuredTextId,
                                    listOut
                                )

                                val policyHolderTextFieldNoteId = FieldUtil.indexOfFieldById(
                                    insuredNoteId,
                                    listOut
                                )
                                val policyHolderTextField =
                                    listOut[policyHolderTextFieldIndex] as FieldText
                                val policyHolderFieldInputMultiline =
                                    listOut[policyHolderTextFieldNoteId] as FieldInputMultiline

                                listOut[policyHolderTextFieldIndex] = policyHolderTextField.copy(
                                    isVisible = !isYes
                                )

                                listOut[policyHolderTextFieldNoteId] =
                                    policyHolderFieldInputMultiline.copy(
                                        isVisible = !isYes,
                                        error = when {
                                            policyHolderFieldInputMultiline.isVisible == !isYes -> policyHolderFieldInputMultiline.error
                                            else -> ""
                                        },
                                        content = when {
                                            policyHolderFieldInputMultiline.isVisible == !isYes -> policyHolderFieldInputMultiline.content
                                            else -> ""
                                        }
                                    )
                            }

                        }
                    }
                }

                // Emits the updated copy, or an unchanged copy when no role selector was matched.
                Observable.just(EsubAgentReportMindBodyHealthState.SubmitField(listOut))
            }
        }

    /**
     * On save, recomputes every field's error; if all pass, builds the statuses and notes into the
     * Esub and emits Verified, otherwise returns the list with its errors.
     */
    private val clickSaveComposer: ObservableTransformer<EsubAgentReportMindBodyHealthIntent, EsubAgentReportMindBodyHealthState> =
        ObservableTransformer { upstream ->
            upstream.flatMap {
                val intent = it as EsubAgentReportMindBodyHealthIntent.ClickSave
                val listIn = intent.lastListFieldViewParam
                val listOut: MutableList<FieldViewParam> = ArrayList(listIn)
                // Each field's new error starts empty and is replaced with the field's value2 in
                // the cases below.
                listIn.forEachIndexed { i, fieldIn ->
                    val vt = fieldIn.viewType
                    var err = ""
                    when {
                        vt == policyHolderNoteId -> {
                            val roleSelect = FieldUtil.findFieldById(roleSelectFieldId, listIn)
                            if (roleSelect is FieldRoleSelectSingle) {
                                val code =
                                    roleSelect.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode
                                        ?: ""
                                // A note takes its value2 as error only when the role's selected
                                // code fails AepUtil.isCustomCodeEqual; a missing selection gives
                                // an empty code, which is what gets tested.
                                if (!AepUtil.isCustomCodeEqual(localMasterParamUsecase, code)) {
                                    err = fieldIn.value2
                                }
                            } else {
                                // Without a role selector in the list, the note always takes its
                                // value2 as error.
                                err = fieldIn.value2
                            }
                        }
                        vt == insuredNoteId -> {
                            // The insured note uses the same rule as the policy holder note,
                            // checked against the INSURED selection.
                            val roleSelect = FieldUtil.findFieldById(roleSelectFieldId, listIn)
                            if (roleSelect is FieldRoleSelectSingle) {
                                val code =
                                    roleSelect.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode
                                        ?: ""
                                if (!AepUtil.isCustomCodeEqual(localMasterParamUsecase, code)) {
                                    err = fieldIn.value2
                                }
                            } else {
                                err = fieldIn.value2
                            }
                        }
                        else -> {
                            // Every other field, the selector and header texts included, takes its
                            // value2 as error.
                            err = fieldIn.value2
                        }
                    }

                    // A field is replaced through FieldUtil.withError only when its error actually
                    // changes, so unchanged fields keep their identity in the output list.
                    if (fieldIn.error != err) {
                        listOut[i] = FieldUtil.withError(fieldIn, err)
                    }
                }

                when {
                    // An empty list never verifies and falls to the SubmitField branch; one
                    // non-empty error anywhere also blocks saving.
                    listOut.isNotEmpty() && listOut.all { field -> field.error.isEmpty() } -> {
                        val esubOut = intent.esub

                        val roleSelect = FieldUtil.findFieldById(
                            roleSelectFieldId,
                            listOut
                        )

                        // Stays null when the selector is missing, carries an error, or has no
                        // selected map; the saved agent report then gets a null mindBodyHealthy.
                        var mindBodyHealthy: HashMap<Role, Esub.Status?>? = null
                        if (roleSelect is FieldRoleSelectSingle && roleSelect.error.isEmpty()) {
                            // Every map entry is saved, including roles with a null selection,
                            // which are checked using an empty custom code.
                            roleSelect.listRoleSelectedMasterParam?.forEach {
                                // The map is created lazily, on the first entry, so an empty
                                // selection map still leaves it null.
                                if (mindBodyHealthy == null) {
                                    mindBodyHealthy = java.util.HashMap()
                                }

                                val role = it.key
                                // Reuses any status already stored for the role so that only the
                                // status flag changes.
                                val status = mindBodyHealthy!![role] ?: Esub.Status()
                                val customCode = it.value?.customCode ?: ""
                                mindBodyHealthy!![role] = status.copy(
                                    status = AepUtil.isMatchingCustomCode(
                                        localMasterParamUsecase,
                                        customCode
                                    )
                                )
                            }
                        }

                        val policyHolderNote = FieldUtil.findFieldById(
                            policyHolderNoteId,
                            listOut
                        )
                        if (policyHolderNote is FieldInputMultiline) {
                            // A note is written only when the map exists and the note has no
                            // error, and it keeps the status set above. With no role selector,
                            // notes are dropped.
                            if (policyHolderNote.error.isEmpty() && mindBodyHealthy != null) {
                                val role = Role.POLICY_HOLDER
                                val status = mindBodyHealthy!![role] ?: Esub.Status()
                                mindBodyHealthy!![role] = status.copy(
                                    note = policyHolderNote.content
                                )
                            }
                        }

                        val insuredNote = FieldUtil.findFieldById(
                            insuredNoteId,
                            listOut
                        )
                        // The insured note is merged the same way as the policy holder note.
                        if (insuredNote is FieldInputMultiline) {
                            if (insuredNote.error.isEmpty() && mindBodyHealthy != null) {
                                val role = Role.INSURED
                                val status = mindBodyHealthy!![role] ?: Esub.Status()
                                mindBodyHealthy!![role] = status.copy(
                                    note = insuredNote.content
                                )
                            }
                        }

                        // A missing agentReport is replaced with a default Esub.AgentReport before
                        // copying, so the other agentReport fields keep their values.
                        val esub = esubOut.copy(
                            agentReport = (esubOut.agentReport ?: Esub.AgentReport()).copy(
                                mindBodyHealthy = mindBodyHealthy
                            )
                        )

                        // The saved Esub also has its AGENT_REPORT / MINDBODYHEALTHY error entry
                        // removed by esubErrorUsecase before it is emitted.
                        Observable.just(
                            EsubAgentReportMindBodyHealthState.Verified(
                                esub = esubErrorUsecase.removeError(
                                    esub,
                                    ErrorModule.AGENT_REPORT,
                                    ErrorSection.MINDBODYHEALTHY
                                )
                            )
                        )
                    }
                    else -> {
                        // Returns the list with each field's recomputed error so the form can show
                        // what blocks saving.
                        Observable.just(EsubAgentReportMindBodyHealthState.SubmitField(listOut))
                    }
                }
            }
        }

    /**
     * Replaces any upstream exception with one Error state holding StringUtil's message; after
     * that the merged stream completes, so that subscription handles no further intents until
     * listen() is subscribed again.
     */
    private val errorComposer: ObservableTransformer<EsubAgentReportMindBodyHealthState, EsubAgentReportMindBodyHealthState> =
        ObservableTransformer { upstream ->
            upstream.onErrorResumeNext {
                Observable.just(EsubAgentReportMindBodyHealthState.Error(StringUtil.getErrorMessage(it)))
            }
        }

    /**
     * Intents are pushed straight into the relay; which state results depends on the intent type
     * routed in intentProcessor.
     */
    override fun processIntent(intent: EsubAgentReportMindBodyHealthIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call builds a fresh chain over the shared relay, and intentProcessor reads the
     * composers only here, after every property has been initialized.
     */
    override fun listen(): Observable<EsubAgentReportMindBodyHealthState> {
        return intentRelay.compose(intentProcessor)
    }
}

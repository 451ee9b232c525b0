/*
 * Turns an e-submission's agent report into a two-question relation form, and turns the filled
 * form back into the report. Intents go into one relay; the stream that listen() returns passes
 * them through intentProcessor, which yields states. InitComposer builds one yes/no select per
 * question, plus a heading and a note field for the policy holder and for the insured.
 * OnFieldContentChangeComposer shows or hides those pairs as answers change. ClickSaveComposer
 * sets field errors, and when none remain it writes both questions' maps into a copy of the esub,
 * emitting Verified or else the annotated fields.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.relation

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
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
import io.reactivex.rxjava3.functions.Function

/**
 * The composers below are nested classes, so they reach the private use cases and field ids only
 * through the viewModel reference passed to them.
 */
class EsubAgentReportRelationViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    private val localMasterParamUsecase: LocalMasterParamUsecase,
    private val esubErrorUsecase: EsubErrorUsecase,
    private val esubGeneralUsecase: EsubGeneralUsecase
) : EsubAgentReportRelationViewModel {

    /**
     * The ids 1 to 10 are used in two ways: as fieldId when fields are built, and as the keys
     * later looked up through FieldUtil and compared against viewType. Keep every value distinct
     * across both groups.
     */
    private val knownCustomerSelectId = 1
    private val knownCustomerPolicyHolderTextId = 2
    private val knownCustomerPolicyHolderNoteId = 3
    private val knownCustomerInsuredTextId = 4
    private val knownCustomerInsuredNoteId = 5

    /**
     * The family relation group repeats the known customer layout: one select, then a heading and
     * a note for the policy holder, then the same for the insured.
     */
    private val familyRelationSelectId = 6
    private val familyRelationPolicyHolderTextId = 7
    private val familyRelationPolicyHolderNoteId = 8
    private val familyRelationInsuredTextId = 9
    private val familyRelationInsuredNoteId = 10

    /**
     * A PublishRelay replays nothing. Intents accepted before anything subscribes to listen() are
     * lost, so the view must subscribe before it sends Init.
     */
    private val relay = PublishRelay.create<EsubAgentReportRelationIntent>()

    // Turns the whole intent stream into states
    internal val intentProcessor = EsubAgentReportRelationIntentTransformer(this, 3)

    /**
     * Only forwards the intent. All state work happens downstream in whatever listen() has
     * composed.
     */
    override fun processIntent(intent: EsubAgentReportRelationIntent) {
        relay.accept(intent)
    }

    /**
     * Every call builds a new chain over the same relay. Two subscribers would each run the
     * processing for every intent.
     */
    override fun listen(): Observable<EsubAgentReportRelationState> {
        return relay.compose(intentProcessor)
    }

    internal val initComposer = EsubAgentReportRelationIntentTransformer(this, 0)

    /**
     * Builds the full field list from the esub that is already saved, so a reopened form shows
     * earlier answers and notes.
     */
    internal class InitComposer(private val viewModel: EsubAgentReportRelationViewModelImpl) : Function<EsubAgentReportRelationIntent, Observable<EsubAgentReportRelationState>> {
        override fun apply(intent: EsubAgentReportRelationIntent): Observable<EsubAgentReportRelationState> {
            // An unchecked cast: any other intent type sent here throws ClassCastException instead
            // of being skipped.
            intent as EsubAgentReportRelationIntent.Init
            // Yes comes first and No second. The same list instance is passed to both selects as
            // their choices and to their verifiers.
            val listMasterParamYesNo = listOf(viewModel.localMasterParamUsecase.yesFlag(), viewModel.localMasterParamUsecase.noFlag())

            val esub = intent.esub
            // Each of the four lookups may be null when agentReport, the map or the role entry is
            // missing. Every later use falls back to false or an empty string.
            val knownCustomerMapPolicyHolderStatus = esub.agentReport?.knownCustomer?.get(Role.POLICY_HOLDER)
            val knownCustomerMapInsuredStatus = esub.agentReport?.knownCustomer?.get(Role.INSURED)
            val familyRelationMapPolicyHolderStatus = esub.agentReport?.familyRelation?.get(Role.POLICY_HOLDER)
            val familyRelationMapInsuredStatus = esub.agentReport?.familyRelation?.get(Role.INSURED)

            // The set of roles decides which heading and note fields exist. A role not in listRole
            // gets no fields, and the select holds no entry for it.
            val listRole = viewModel.esubGeneralUsecase.listAssets(esub)
            // The select title embeds the joined role values, so its text changes with the roles
            // that listRole returns.
            val knownCustomerSelectTitle = viewModel.resourceUsecase.getFormattedString(R.string.esub_agent_report_relation_known_customer_select_title, viewModel.esubGeneralUsecase.joinFieldValues(listRole))
            val knownCustomerSelectField = FieldRoleSelectSingle(
                fieldId = viewModel.knownCustomerSelectId,
                header = knownCustomerSelectTitle,
                verifier = RelationFormSubmitter(viewModel, listMasterParamYesNo, 0),
                listMasterParam = listMasterParamYesNo,
                listRoleSelectedMasterParam = HashMap<Role, MasterParam?>().apply {
                    // Only POLICY_HOLDER and INSURED get an entry. A saved status of true maps to
                    // the yes flag and false to the no flag. A missing status stores the role with
                    // a null value, which later composers treat as unanswered.
                    for (role in listRole) {
                        when (role) {
                            // For example, a saved status of true for the policy holder preselects
                            // yesFlag(), and the heading and note below start visible.
                            Role.POLICY_HOLDER -> { set(role, knownCustomerMapPolicyHolderStatus?.status?.run { if (this) viewModel.localMasterParamUsecase.yesFlag() else viewModel.localMasterParamUsecase.noFlag() }) }
                            Role.INSURED -> { set(role, knownCustomerMapInsuredStatus?.status?.run { if (this) viewModel.localMasterParamUsecase.yesFlag() else viewModel.localMasterParamUsecase.noFlag() }) }
                            else -> { }
                        }
                    }
                }
            )
            // The heading is visible only when the saved answer is true. A false or missing answer
            // starts it hidden.
            val knownCustomerPolicyHolderText = if (listRole.contains(Role.POLICY_HOLDER)) {
                FieldText(
                    fieldId = viewModel.knownCustomerPolicyHolderTextId,
                    isVisible = knownCustomerMapPolicyHolderStatus?.status ?: false,
                    header = viewModel.resourceUsecase.getString(R.string.esub_agent_report_relation_policy_holder),
                    headerFont = 2131296260,
                    headerTextSize = 22,
                    headerTextColor = 2131100296
                )
            } else {
                null
            }
            // The note uses the same string for its header and its hint, and limits input to 100
            // characters. Its content is the saved note, or an empty string when there is none.
            val knownCustomerPolicyHolderNote = if (listRole.contains(Role.POLICY_HOLDER)) {
                FieldInputMultiline(
                    fieldId = viewModel.knownCustomerPolicyHolderNoteId,
                    isVisible = knownCustomerMapPolicyHolderStatus?.status ?: false,
                    header = viewModel.resourceUsecase.getString(R.string.esub_agent_report_relation_known_customer_note_hint),
                    content = knownCustomerMapPolicyHolderStatus?.note ?: "",
                    hint = viewModel.resourceUsecase.getString(R.string.esub_agent_report_relation_known_customer_note_hint),
                    maxLength = 100,
                    verifier = EsubAgentReportRelationAction(viewModel, 0)
                )
            } else {
                null
            }
            val knownCustomerInsuredText = if (listRole.contains(Role.INSURED)) {
                FieldText(
                    fieldId = viewModel.knownCustomerInsuredTextId,
                    isVisible = knownCustomerMapInsuredStatus?.status ?: false,
                    header = viewModel.resourceUsecase.getString(R.string.esub_agent_report_relation_insured),
                    headerFont = 2131296260,
                    headerTextSize = 22,
                    headerTextColor = 2131100296
                )
            } else {
                null
            }
            val knownCustomerInsuredNote = if (listRole.contains(Role.INSURED)) {
                FieldInputMultiline(
                    fieldId = viewModel.knownCustomerInsuredNoteId,
                    isVisible = knownCustomerMapInsuredStatus?.status ?: false,
                    header = viewModel.resourceUsecase.getString(R.string.esub_agent_report_relation_known_customer_note_hint),
                    content = knownCustomerMapInsuredStatus?.note ?: "",
                    hint = viewModel.resourceUsecase.getString(R.string.esub_agent_report_relation_known_customer_note_hint),
                    maxLength = 100,
                    verifier = EsubAgentReportRelationAction(viewModel, 1)
                )
            } else {
                null
            }

            val familyRelationTitle = viewModel.resourceUsecase.getString(R.string.esub_agent_report_relation_family)
            // Built the same way as the known customer select, but its verifier gets 1 instead of
            // 0 and its title is a plain string with no role values.
            val familyRelationSelectField = FieldRoleSelectSingle(
                fieldId = viewModel.familyRelationSelectId,
                header = familyRelationTitle,
                verifier = RelationFormSubmitter(viewModel, listMasterParamYesNo, 1),
                listMasterParam = listMasterParamYesNo,
                listRoleSelectedMasterParam = HashMap<Role, MasterParam?>().apply {
                    for (role in listRole) {
                        when (role) {
                            Role.POLICY_HOLDER -> { set(role, familyRelationMapPolicyHolderStatus?.status?.run { if (this) viewModel.localMasterParamUsecase.yesFlag() else viewModel.localMasterParamUsecase.noFlag()}) }
                            Role.INSURED -> { set(role, familyRelationMapInsuredStatus?.status?.run { if (this) viewModel.localMasterParamUsecase.yesFlag() else viewModel.localMasterParamUsecase.noFlag() }) }
                            else -> { }
                        }
                    }
                }
            )
            // The four family relation heading and note fields follow the known customer rules.
            // Each exists only for a listed role, is visible only when the saved status is true,
            // and uses verifier indexes 2 and 3 for its notes.
            val familyRelationPolicyHolderText = if (listRole.contains(Role.POLICY_HOLDER)) {
                FieldText(
                    fieldId = viewModel.familyRelationPolicyHolderTextId,
                    isVisible = familyRelationMapPolicyHolderStatus?.status ?: false,
                    header = viewModel.resourceUsecase.getString(R.string.esub_agent_report_relation_policy_holder),
                    headerFont = 2131296260,
                    headerTextSize = 22,
                    headerTextColor = 2131100296
                )
            } else {
                null
            }
            val familyRelationPolicyHolderNote = if (listRole.contains(Role.POLICY_HOLDER)) {
                FieldInputMultiline(
                    fieldId = viewModel.familyRelationPolicyHolderNoteId,
                    isVisible = familyRelationMapPolicyHolderStatus?.status ?: false,
                    header = viewModel.resourceUsecase.getString(R.string.esub_agent_report_relation_family_note_hint),
                    content = familyRelationMapPolicyHolderStatus?.note ?: "",
                    hint = viewModel.resourceUsecase.getString(R.string.esub_agent_report_relation_family_note_hint),
                    maxLength = 100,
                    verifier = EsubAgentReportRelationAction(viewModel, 2)
                )
            } else {
                null
            }
            val familyRelationInsuredText = if (listRole.contains(Role.INSURED)) {
                FieldText(
                    fieldId = viewModel.familyRelationInsuredTextId,
                    isVisible = familyRelationMapInsuredStatus?.status ?: false,
                    header = viewModel.resourceUsecase.getString(R.string.esub_agent_report_relation_insured),
                    headerFont = 2131296260,
                    headerTextSize = 22,
                    headerTextColor = 2131100296
                )
            } else {
                null
            }
            val familyRelationInsuredNote = if (listRole.contains(Role.INSURED)) {
                FieldInputMultiline(
                    fieldId = viewModel.familyRelationInsuredNoteId,
                    isVisible = familyRelationMapInsuredStatus?.status ?: false,
                    header = viewModel.resourceUsecase.getString(R.string.esub_agent_report_relation_family_note_hint),
                    content = familyRelationMapInsuredStatus?.note ?: "",
                    hint = viewModel.resourceUsecase.getString(R.string.esub_agent_report_relation_family_note_hint),
                    maxLength = 100,
                    verifier = EsubAgentReportRelationAction(viewModel, 3)
                )
            } else {
                null
            }

            // Wraps the state into an Observable
            return Observable.just(EsubAgentReportRelationState.SubmitField(listOf(
                knownCustomerSelectField,
                knownCustomerPolicyHolderText,
                knownCustomerPolicyHolderNote,
                knownCustomerInsuredText,
                knownCustomerInsuredNote,
                familyRelationSelectField,
                familyRelationPolicyHolderText,
                familyRelationPolicyHolderNote,
                familyRelationInsuredText,
                familyRelationInsuredNote)
                .filterNotNull()))
        }
    }

    internal val onFieldContentChangeComposer = EsubAgentReportRelationIntentTransformer(this, 1)
    /**
     * Reacts to a change in one field by updating the visibility of the heading and note pair
     * under a select. Every other field passes through unchanged.
     */
    internal class OnFieldContentChangeComposer(private val viewModel: EsubAgentReportRelationViewModelImpl) : Function<EsubAgentReportRelationIntent, Observable<EsubAgentReportRelationState>> {
        override fun apply(intent: EsubAgentReportRelationIntent): Observable<EsubAgentReportRelationState> {
            // Like the other composers, it throws ClassCastException if it receives a different
            // intent type.
            intent as EsubAgentReportRelationIntent.OnFieldContentChange
            // A mutable copy, so fields can be replaced by index without changing the list the
            // intent holds.
            val lastListFieldViewParam = ArrayList<FieldViewParam>(intent.lastListFieldViewParam)
            // The field is found in the intent's original list. Its viewType, not its fieldId,
            // picks the branch below. A null result, or a viewType that matches neither select id,
            // returns the list unchanged.
            val fieldViewParam = FieldUtil.findFieldById(intent.changedFieldId, intent.lastListFieldViewParam)
            when (fieldViewParam?.viewType) {
                viewModel.knownCustomerSelectId -> {
                    if (fieldViewParam is FieldRoleSelectSingle) {
                        // A role counts as answered only when its map value is non-null. Roles
                        // that Init stored with null are skipped, which leaves their fields as
                        // they were.
                        val hasPolicyHolder = (fieldViewParam.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER) != null)
                        val hasInsured = (fieldViewParam.listRoleSelectedMasterParam?.get(Role.INSURED) != null)
                        if (hasPolicyHolder) {
                            // The selected option's customCode, or an empty string when it is
                            // null, is checked with AepUtil.isCustomCodeEqual. The result becomes
                            // the visibility of both the heading and the note.
                            val isVisible = AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, fieldViewParam.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode ?: "")
                            // The lookups assume Init created both fields for this role. It does
                            // so whenever the role is in listRole, and that same condition is the
                            // only way the select gets a key for the role.
                            val knownCustomerPolicyHolderTextIndex = FieldUtil.indexOfFieldById(viewModel.knownCustomerPolicyHolderTextId, lastListFieldViewParam)
                            val knownCustomerPolicyHolderNoteIndex = FieldUtil.indexOfFieldById(viewModel.knownCustomerPolicyHolderNoteId, lastListFieldViewParam)
                            // These casts fail with ClassCastException if the field at that index
                            // is not the expected widget type.
                            val knownCustomerPolicyHolderText = lastListFieldViewParam[knownCustomerPolicyHolderTextIndex] as FieldText
                            val knownCustomerPolicyHolderNote = lastListFieldViewParam[knownCustomerPolicyHolderNoteIndex] as FieldInputMultiline
                            lastListFieldViewParam[knownCustomerPolicyHolderTextIndex] = knownCustomerPolicyHolderText.copy(isVisible = isVisible)
                            // When visibility flips either way, the note's content and error are
                            // cleared. When it stays the same, both are kept. For example, a
                            // visible note holding text whose answer turns to one that hides it
                            // ends with content "" and error "".
                            lastListFieldViewParam[knownCustomerPolicyHolderNoteIndex] = knownCustomerPolicyHolderNote.copy(
                                isVisible = isVisible,
                                content = if (knownCustomerPolicyHolderNote.isVisible == isVisible) knownCustomerPolicyHolderNote.content else "",
                                error = if (knownCustomerPolicyHolderNote.isVisible == isVisible) knownCustomerPolicyHolderNote.error else ""
                            )
                        }
                        // The same update for the insured's pair, decided by the insured's own
                        // selection.
                        if (hasInsured) {
                            val isVisible = AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, fieldViewParam.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: "")
                            val knownCustomerInsuredTextIndex = FieldUtil.indexOfFieldById(viewModel.knownCustomerInsuredTextId, lastListFieldViewParam)
                            val knownCustomerInsuredNoteIndex = FieldUtil.indexOfFieldById(viewModel.knownCustomerInsuredNoteId, lastListFieldViewParam)
                            val knownCustomerInsuredText = lastListFieldViewParam[knownCustomerInsuredTextIndex] as FieldText
                            val knownCustomerInsuredNote = lastListFieldViewParam[knownCustomerInsuredNoteIndex] as FieldInputMultiline
                            lastListFieldViewParam[knownCustomerInsuredTextIndex] = knownCustomerInsuredText.copy(isVisible = isVisible)
                            lastListFieldViewParam[knownCustomerInsuredNoteIndex] = knownCustomerInsuredNote.copy(
                                isVisible = isVisible,
                                content = if (knownCustomerInsuredNote.isVisible == isVisible) knownCustomerInsuredNote.content else "",
                                error = if (knownCustomerInsuredNote.isVisible == isVisible) knownCustomerInsuredNote.error else ""
                            )
                        }
                    }
                }
                // The same show-and-hide rules, applied to the family relation heading and note
                // fields.
                viewModel.familyRelationSelectId -> {
                    if (fieldViewParam is FieldRoleSelectSingle) {
                        val hasPolicyHolder = (fieldViewParam.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER) != null)
                        val hasInsured = (fieldViewParam.listRoleSelectedMasterParam?.get(Role.INSURED) != null)
                        if (hasPolicyHolder) {
                            val isVisible = AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, fieldViewParam.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode ?: "")
                            val familyRelationPolicyHolderTextIndex = FieldUtil.indexOfFieldById(viewModel.familyRelationPolicyHolderTextId, lastListFieldViewParam)
                            val familyRelationPolicyHolderNoteIndex = FieldUtil.indexOfFieldById(viewModel.familyRelationPolicyHolderNoteId, lastListFieldViewParam)
                            val familyRelationPolicyHolderText = lastListFieldViewParam[familyRelationPolicyHolderTextIndex] as FieldText
                            val familyRelationPolicyHolderNote = lastListFieldViewParam[familyRelationPolicyHolderNoteIndex] as FieldInputMultiline
                            lastListFieldViewParam[familyRelationPolicyHolderTextIndex] = familyRelationPolicyHolderText.copy(isVisible = isVisible)
                            lastListFieldViewParam[familyRelationPolicyHolderNoteIndex] = familyRelationPolicyHolderNote.copy(
                                isVisible = isVisible,
                                content = if (familyRelationPolicyHolderNote.isVisible == isVisible) familyRelationPolicyHolderNote.content else "",
                                error = if (familyRelationPolicyHolderNote.isVisible == isVisible) familyRelationPolicyHolderNote.error else ""
                            )
                        }
                        if (hasInsured) {
                            val isVisible = AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, fieldViewParam.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: "")
                            val familyRelationInsuredTextIndex = FieldUtil.indexOfFieldById(viewModel.familyRelationInsuredTextId, lastListFieldViewParam)
                            val familyRelationInsuredNoteIndex = FieldUtil.indexOfFieldById(viewModel.familyRelationInsuredNoteId, lastListFieldViewParam)
                            val familyRelationInsuredText = lastListFieldViewParam[familyRelationInsuredTextIndex] as FieldText
                            val familyRelationInsuredNote = lastListFieldViewParam[familyRelationInsuredNoteIndex] as FieldInputMultiline
                            lastListFieldViewParam[familyRelationInsuredTextIndex] = familyRelationInsuredText.copy(isVisible = isVisible)
                            lastListFieldViewParam[familyRelationInsuredNoteIndex] = familyRelationInsuredNote.copy(
                                isVisible = isVisible,
                                content = if (familyRelationInsuredNote.isVisible == isVisible) familyRelationInsuredNote.content else "",
                                error = if (familyRelationInsuredNote.isVisible == isVisible) familyRelationInsuredNote.error else ""
                            )
                        }
                    }
                }
            }
            // Emits the whole list each time, changed or not, so the view always receives a
            // complete replacement.
            return Observable.just(EsubAgentReportRelationState.SubmitField(lastListFieldViewParam))
        }
    }

    internal val clickSaveComposer = EsubAgentReportRelationIntentTransformer(this, 2)
    /**
     * Works out an error string for every field, then either saves the answers into the esub or
     * sends the fields back with their errors.
     */
    internal class ClickSaveComposer(private val viewModel: EsubAgentReportRelationViewModelImpl) : Function<EsubAgentReportRelationIntent, Observable<EsubAgentReportRelationState>> {
        override fun apply(intent: EsubAgentReportRelationIntent): Observable<EsubAgentReportRelationState> {
            // It throws ClassCastException if it receives a different intent type.
            intent as EsubAgentReportRelationIntent.ClickSave
            val lastListFieldViewParam = intent.lastListFieldViewParam
            // The copy starts equal to the input, so indexes from the loop over
            // lastListFieldViewParam point at the same field in both lists.
            val listFieldViewParam = ArrayList<FieldViewParam>(lastListFieldViewParam)
            for ((index, fieldViewParam) in lastListFieldViewParam.withIndex()) {
                // A note field takes the value2 of the field as its error only when its select's
                // answer for that role passes isCustomCodeEqual. That is the same test that makes
                // the note visible. Otherwise the note's error is "". Any other field always takes
                // its own value2.
                val fieldError = when (fieldViewParam.viewType) {
                    // If the select is missing or has another type, the note gets no error.
                    viewModel.knownCustomerPolicyHolderNoteId -> {
                        val field = FieldUtil.findFieldById(viewModel.knownCustomerSelectId, lastListFieldViewParam)
                        if (field is FieldRoleSelectSingle) {
                            val customCode = (field.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode ?: "")
                            val isError = AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, customCode)
                            if (isError) {
                                fieldViewParam.value2
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }
                    }
                    // Checks the insured's answer in the known customer select.
                    viewModel.knownCustomerInsuredNoteId -> {
                        val field = FieldUtil.findFieldById(viewModel.knownCustomerSelectId, lastListFieldViewParam)
                        if (field is FieldRoleSelectSingle) {
                            val customCode = (field.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: "")
                            val isError = AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, customCode)
                            if (isError) {
                                fieldViewParam.value2
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }
                    }
                    // Checks the policy holder's answer, but in the family relation select instead
                    // of the known customer select.
                    viewModel.familyRelationPolicyHolderNoteId -> {
                        val field = FieldUtil.findFieldById(viewModel.familyRelationSelectId, lastListFieldViewParam)
                        if (field is FieldRoleSelectSingle) {
                            val customCode = (field.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode ?: "")
                            val isError = AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, customCode)
                            if (isError) {
                                fieldViewParam.value2
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }
                    }
                    // Checks the insured's answer in the family relation select.
                    viewModel.familyRelationInsuredNoteId -> {
                        val field = FieldUtil.findFieldById(viewModel.familyRelationSelectId, lastListFieldViewParam)
                        if (field is FieldRoleSelectSingle) {
                            val customCode = (field.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: "")
                            val isError = AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, customCode)
                            if (isError) {
                                fieldViewParam.value2
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }
                    }
                    else -> {
                        // Selects and headings take value2 without any condition, so their errors
                        // depend entirely on that property.
                        fieldViewParam.value2
                    }
                }
                // A field is replaced only when its error actually changes, so unchanged instances
                // pass through as they are.
                if (fieldViewParam.error != fieldError) {
                    listFieldViewParam[index] = FieldUtil.withError(fieldViewParam, fieldError)
                }
            }
            // Saving needs at least one field and an empty error on every field. An empty list, or
            // any error at all, falls to the else branch, which returns the fields instead.
            if (listFieldViewParam.isNotEmpty() && listFieldViewParam.all { it.error == "" }) {
                val esub = intent.esub

                // Looked up in the updated list, so the select's error is the one just computed.
                val knownCustomerField = FieldUtil.findFieldById(viewModel.knownCustomerSelectId, listFieldViewParam)
                // Stays null when the select is missing or has no selection map. The note steps
                // below then do nothing, and agentReport.knownCustomer is saved as null.
                var knownCustomer: HashMap<Role, Esub.Status?>? = null
                if (knownCustomerField is FieldRoleSelectSingle && knownCustomerField.error == "") {
                    knownCustomerField.listRoleSelectedMasterParam?.let {
                        for ((role, masterParam) in it) {
                            // The map is created on the first entry. Each role appears once in the
                            // source map, so every role gets a fresh Status whose status comes
                            // from AepUtil.isMatchingCustomCode on its selected customCode.
                            knownCustomer = (knownCustomer ?: HashMap())
                            // A role with a null selection is still stored. Its status is computed
                            // from an empty customCode.
                            knownCustomer?.set(role, knownCustomer?.get(role)?.copy(status = AepUtil.isMatchingCustomCode(viewModel.localMasterParamUsecase, masterParam?.customCode ?: "")) ?: Esub.Status(status = AepUtil.isMatchingCustomCode(viewModel.localMasterParamUsecase, masterParam?.customCode ?: "")))
                        }
                    }
                }
                // The note is saved whether or not the field is visible. A hidden note saves
                // whatever content it holds, which is "" if it was cleared by hiding.
                val knownCustomerPolicyHolderNote = FieldUtil.findFieldById(viewModel.knownCustomerPolicyHolderNoteId, listFieldViewParam)
                if (knownCustomerPolicyHolderNote is FieldInputMultiline && knownCustomerPolicyHolderNote.error == "") {
                    // Applies only when the map already exists. The note is merged into the role's
                    // existing Status, or a Status holding only the note is created.
                    knownCustomer = knownCustomer?.apply {
                        set(Role.POLICY_HOLDER, get(Role.POLICY_HOLDER)?.copy(note = knownCustomerPolicyHolderNote.content) ?: Esub.Status(note = knownCustomerPolicyHolderNote.content))
                    }
                }
                val knownCustomerInsuredNote = FieldUtil.findFieldById(viewModel.knownCustomerInsuredNoteId, listFieldViewParam)
                if (knownCustomerInsuredNote is FieldInputMultiline && knownCustomerInsuredNote.error == "") {
                    knownCustomer = knownCustomer?.apply {
                        set(Role.INSURED, get(Role.INSURED)?.copy(note = knownCustomerInsuredNote.content) ?: Esub.Status(note = knownCustomerInsuredNote.content))
                    }
                }
                // The family relation map is built with the same rules from the family relation
                // select and its two notes.
                val familyRelationField = FieldUtil.findFieldById(viewModel.familyRelationSelectId, listFieldViewParam)
                var familyRelation: HashMap<Role, Esub.Status?>? = null
                if (familyRelationField is FieldRoleSelectSingle && familyRelationField.error == "") {
                    familyRelationField.listRoleSelectedMasterParam?.let {
                        for ((role, masterParam) in it) {
                            familyRelation = (familyRelation ?: HashMap())
                            familyRelation?.set(role, familyRelation?.get(role)?.copy(status = AepUtil.isMatchingCustomCode(viewModel.localMasterParamUsecase, masterParam?.customCode ?: "")) ?: Esub.Status(status = AepUtil.isMatchingCustomCode(viewModel.localMasterParamUsecase, masterParam?.customCode ?: "")))
                        }
                    }
                }
                val familyRelationPolicyHolderNote = FieldUtil.findFieldById(viewModel.familyRelationPolicyHolderNoteId, listFieldViewParam)
                if (familyRelationPolicyHolderNote is FieldInputMultiline && familyRelationPolicyHolderNote.error == "") {
                    familyRelation = familyRelation?.apply {
                        set(Role.POLICY_HOLDER, get(Role.POLICY_HOLDER)?.copy(note = familyRelationPolicyHolderNote.content) ?: Esub.Status(note = familyRelationPolicyHolderNote.content))
                    }
                }
                val familyRelationInsuredNote = FieldUtil.findFieldById(viewModel.familyRelationInsuredNoteId, listFieldViewParam)
                if (familyRelationInsuredNote is FieldInputMultiline && familyRelationInsuredNote.error == "") {
                    familyRelation = familyRelation?.apply {
                        set(Role.INSURED, get(Role.INSURED)?.copy(note = familyRelationInsuredNote.content) ?: Esub.Status(note = familyRelationInsuredNote.content))
                    }
                }

                // The new maps replace the previous ones entirely. The esub is copied, and an
                // empty AgentReport is used as the base when the esub has none.
                val esubVerified = esub.copy(
                    agentReport = (esub.agentReport ?: Esub.AgentReport()).copy(
                        knownCustomer = knownCustomer,
                        familyRelation = familyRelation
                    )
                )
                // Any errors recorded for this module and section are cleared before the esub is
                // emitted as Verified.
                val esubRemovedError = viewModel.esubErrorUsecase.removeError(esubVerified, ErrorModule.AGENT_REPORT, ErrorSection.RELATION)
                return Observable.just(EsubAgentReportRelationState.Verified(esubRemovedError))
            } else {
                // Returns the fields with their new errors so the view can show them. Nothing is
                // written to the esub.
                return Observable.just(EsubAgentReportRelationState.SubmitField(listFieldViewParam))
            }
        }
    }

    /**
     * Turns any Throwable into an Error state carrying the message from
     * StringUtil.getErrorMessage.
     */
    internal class ErrorComposer : Function<Throwable, Observable<EsubAgentReportRelationState>> {
        override fun apply(throwable: Throwable): Observable<EsubAgentReportRelationState> {
            return Observable.just(EsubAgentReportRelationState.Error(StringUtil.getErrorMessage(throwable)))
        }
    }
}

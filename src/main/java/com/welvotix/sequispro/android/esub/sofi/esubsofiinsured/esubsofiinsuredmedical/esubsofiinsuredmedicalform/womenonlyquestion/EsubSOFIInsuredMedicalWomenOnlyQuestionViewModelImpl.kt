/*
 * Drives a women-only medical questionnaire screen in MVI style: intents sent to handleIntent go
 * through a PublishRelay, are split by type in mainComposer and turned into lists of states by
 * InitFunction, OnFieldContentChangeFunction or ClickSaveFunction. Init reads the insured's stored
 * Esub through esubSOFIUsecase and builds a field list of two header texts, a hidden line and
 * eight question groups, each made of a role select, a text and a multiline note. A content change
 * shows or hides the text and note of the group whose select changed. ClickSave verifies the
 * fields, then writes each group's answer and note into the medical record of the mother, father
 * or child and calls removeError for the related error sections. The screen must send its latest
 * field list with every change and save intent, because the view model keeps no field state of its
 * own.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonlyquestion

import com.jakewharton.rxrelay3.PublishRelay

import androidx.annotation.StringRes

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil.isMatchingCustomCode
import com.welvotix.sequispro.android.aep.AepUtil.isCustomCodeEqual
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldLine
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

class EsubSOFIInsuredMedicalWomenOnlyQuestionViewModelImpl(
    private val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    private val localMasterParamUsecase: LocalMasterParamUsecase,
    private val esubErrorUsecase: EsubErrorUsecase,
    private val esubSOFIUsecase: EsubSOFIUsecase,
    private val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
) : EsubSOFIInsuredMedicalWomenOnlyQuestionViewModel {

    // Ids of the fields of this form
    private val fieldId1 = 1
    /**
     * Ids 1 and 2 are the two FieldText headers at the top of the list, and 27 is the hidden line
     * placed right after them, so list order differs from numeric order.
     */
    private val fieldId2 = 2
    /**
     * From here on the ids come in eight triples 3k, 3k+1 and 3k+2 for k from 1 to 8: the role
     * select question, the FieldText under it and the FieldInputMultiline note. For example, k = 2
     * gives 6, 7 and 8, and k = 8 gives 24, 25 and 26.
     */
    private val fieldId3 = 3
    private val fieldId4 = 4
    private val fieldId5 = 5
    private val fieldId6 = 6
    private val fieldId7 = 7
    private val fieldId8 = 8
    private val fieldId9 = 9
    private val fieldId10 = 10
    private val fieldId11 = 11
    private val fieldId12 = 12
    private val fieldId13 = 13
    private val fieldId14 = 14
    private val fieldId15 = 15
    private val fieldId16 = 16
    private val fieldId17 = 17
    private val fieldId18 = 18
    private val fieldId19 = 19
    private val fieldId20 = 20
    private val fieldId21 = 21
    private val fieldId22 = 22
    private val fieldId23 = 23
    private val fieldId24 = 24
    private val fieldId25 = 25
    private val fieldId26 = 26
    private val fieldId27 = 27

    /**
     * Carries intents from handleIntent into listen(). As a PublishRelay it keeps nothing, so an
     * intent sent before listen() is subscribed produces no state, and it never sends an error or
     * a completion of its own.
     */
    private val intentSubject = PublishRelay.create<EsubSOFIInsuredMedicalWomenOnlyQuestionIntent>()

    // Routes every intent type to its own composer
    private val mainComposer =
        ObservableTransformer<EsubSOFIInsuredMedicalWomenOnlyQuestionIntent, EsubSOFIInsuredMedicalWomenOnlyQuestionState> { upstream ->
            upstream
                .publish { shared ->
                    Observable.merge(
                        shared.ofType(EsubSOFIInsuredMedicalWomenOnlyQuestionIntent.Init::class.java)
                            .compose(initComposer),
                        shared.ofType(EsubSOFIInsuredMedicalWomenOnlyQuestionIntent.OnFieldContentChange::class.java)
                            .compose(onFieldContentChangeComposer),
                        shared.ofType(EsubSOFIInsuredMedicalWomenOnlyQuestionIntent.ClickSave::class.java)
                            .compose(clickSaveComposer)
                    )
                }
                .onErrorResumeNext { throwable: Throwable ->
                    Observable.just(throwable).compose(errorComposer())
                }
        }

    /**
     * This composer and the two below are declared after mainComposer. That works because
     * mainComposer reads them only inside its lambda, which runs when listen() composes, after
     * construction. flatMapIterable flattens the returned list, so an empty list emits nothing.
     */
    private val initComposer =
        ObservableTransformer<EsubSOFIInsuredMedicalWomenOnlyQuestionIntent, EsubSOFIInsuredMedicalWomenOnlyQuestionState> { upstream ->
            upstream.flatMapIterable(InitFunction(this))
        }

    /**
     * OnFieldContentChangeFunction returns exactly one SubmitField per intent unless it throws.
     */
    private val onFieldContentChangeComposer =
        ObservableTransformer<EsubSOFIInsuredMedicalWomenOnlyQuestionIntent, EsubSOFIInsuredMedicalWomenOnlyQuestionState> { upstream ->
            upstream.flatMapIterable(OnFieldContentChangeFunction(this))
        }

    /**
     * ClickSaveFunction returns one SubmitField when errors remain, one Verified on success, or
     * nothing when no Esub is found.
     */
    private val clickSaveComposer =
        ObservableTransformer<EsubSOFIInsuredMedicalWomenOnlyQuestionIntent, EsubSOFIInsuredMedicalWomenOnlyQuestionState> { upstream ->
            upstream.flatMapIterable(ClickSaveFunction(this))
        }

    /**
     * Only forwards the intent; the resulting states appear on the stream returned by listen().
     */
    override fun handleIntent(action: EsubSOFIInsuredMedicalWomenOnlyQuestionIntent) {
        intentSubject.accept(action)
    }

    /**
     * Each call builds a new chain on the shared relay, so two subscribers each run every intent
     * through the functions separately. After any failure, onErrorResumeNext emits one Error state
     * and the chain completes, so a new listen() is needed to keep receiving states.
     */
    override fun listen(): Observable<EsubSOFIInsuredMedicalWomenOnlyQuestionState> {
        return intentSubject.compose(mainComposer)
    }

    /**
     * Turns a failure from any branch into a single Error state. Such a failure can be a failed
     * cast or the unknown form type thrown in ClickSaveFunction.
     */
    private fun errorComposer() =
        ObservableTransformer<Throwable, EsubSOFIInsuredMedicalWomenOnlyQuestionState> { upstream ->
            upstream.flatMapIterable(ErrorFunction())
        }

    /**
     * Shows or hides the text and note of one question group, based on the insured's current pick
     * in fieldRoleSelectSingle. It writes the copies into listFieldViewParam in place. The first
     * id must point at a FieldText and the second at a FieldInputMultiline, or the casts throw.
     */
    fun applyRoleSelection(
        noteFieldId: Int,
        textFieldId: Int,
        listFieldViewParam: ArrayList<FieldViewParam>,
        fieldRoleSelectSingle: FieldRoleSelectSingle
    ) {
        val listRoleSelectedMasterParam = fieldRoleSelectSingle.listRoleSelectedMasterParam
        // A null map or a missing insured entry falls back to an empty code, which is then passed
        // to isCustomCodeEqual like any other code.
        val insuredCustomCode = listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: ""
        val isYes = isCustomCodeEqual(localMasterParamUsecase, insuredCustomCode)

        // Positions are looked up by id, so the replacements land in the same slots and the list
        // order is kept.
        val indexOfNoteField = FieldUtil.indexOfFieldById(noteFieldId, listFieldViewParam)
        val indexOfQuestionField = FieldUtil.indexOfFieldById(textFieldId, listFieldViewParam)

        val oldFieldText = listFieldViewParam[indexOfNoteField] as FieldText
        val oldFieldInputMultiline = listFieldViewParam[indexOfQuestionField] as FieldInputMultiline

        // Only the visibility of the text changes; its content stays the fixed hint string set in
        // createMedicalFields.
        listFieldViewParam[indexOfNoteField] = oldFieldText.copy(
            isVisible = isYes
        )
        // Error and content are cleared only when the visibility changes
        val clearState = oldFieldInputMultiline.isVisible != isYes
        // For example, if the note is hidden and the new pick gives isYes true, then clearState is
        // true and the note shows empty with no error. Picking a matching answer again while it is
        // already visible keeps both the typed content and the error.
        listFieldViewParam[indexOfQuestionField] = oldFieldInputMultiline.copy(
            isVisible = isYes,
            error = if (clearState) "" else oldFieldInputMultiline.error,
            content = if (clearState) "" else oldFieldInputMultiline.content
        )
    }

    /**
     * Builds the stored answer for one question group: a Status for each role in the select's map,
     * plus the note text on the INSURED entry. Returns null when the select is missing, has an
     * error, or has a null or empty selection map. The caller then stores null for that disease.
     */
    fun buildStatusMap(
        listFieldViewParam: ArrayList<FieldViewParam>,
        roleSelectFieldId: Int,
        textFieldId: Int
    ): HashMap<Role, Esub.Status>? {
        var mapStatus: HashMap<Role, Esub.Status>? = null
        val fieldRoleSelectSingle = FieldUtil.findFieldById(roleSelectFieldId, listFieldViewParam) as? FieldRoleSelectSingle
        if (fieldRoleSelectSingle != null && fieldRoleSelectSingle.error.isEmpty()) {
            val listRoleSelectedMasterParam = fieldRoleSelectSingle.listRoleSelectedMasterParam
            if (listRoleSelectedMasterParam != null) {
                for ((role, masterParam) in listRoleSelectedMasterParam) {
                    // The map exists only once at least one role is selected
                    val statusMap = mapStatus ?: HashMap<Role, Esub.Status>().also { mapStatus = it }
                    // A role mapped to null is checked with an empty code. Each Status starts from
                    // a default Esub.Status because the map is new on each call, so only the
                    // status, and for INSURED the note, come from the form.
                    val customCode = masterParam?.customCode ?: ""
                    // The stored flag comes from isMatchingCustomCode, a different check from the
                    // isCustomCodeEqual used for visibility and save-time verification.
                    statusMap[role] = (statusMap[role] ?: Esub.Status()).copy(
                        status = isMatchingCustomCode(localMasterParamUsecase, customCode)
                    )
                }
            }
        }

        // The note is copied whether or not the input is visible, so whatever content it holds is
        // stored. For example, a map from the select plus an error-free note reading "left side"
        // gives an INSURED Status with note "left side". No note is stored without a map.
        val inputDescription = FieldUtil.findFieldById(textFieldId, listFieldViewParam)
        if (inputDescription is FieldInputMultiline)
            if (inputDescription.error.isEmpty() && mapStatus != null) {
                val roleKey = Role.INSURED
                val oldStatus = mapStatus?.get(roleKey)
                mapStatus?.put(roleKey,
                    (oldStatus ?: Esub.Status()).copy(
                        note = inputDescription.content
                    )
                )
            }

        return mapStatus
    }

    /**
     * Returns true only when the field is a FieldRoleSelectSingle and isCustomCodeEqual accepts
     * the code picked for role. A missing field or any other field type gives false. No pick for
     * the role is checked as an empty code.
     */
    private fun isCustomCodeSelected(
        fieldId: Int,
        listFieldViewParam: List<FieldViewParam>,
        role: Role
    ): Boolean {
        return when (val field = FieldUtil.findFieldById(fieldId, listFieldViewParam)) {
            is FieldRoleSelectSingle -> isCustomCodeEqual(localMasterParamUsecase,
                field.listRoleSelectedMasterParam?.get(role)?.customCode ?: ""
            )

            else -> false
        }
    }

    /**
     * Builds one question group in display order: the role select, the FieldText under it and the
     * note input. status seeds all three: its flag sets the initial answer and visibility, and its
     * note fills the input.
     */
    private fun createMedicalFields(
        roleFieldId: Int,
        textFieldId: Int,
        noteTitleFieldId: Int,
        status: Esub.Status?,
        @StringRes
        titleRes: Int
    ): List<FieldViewParam> {

        // The choices are fixed to the yes and no flags from localMasterParamUsecase, and the same
        // list is both shown and passed to verifyListMap.
        val defaultMasterParamList = with(localMasterParamUsecase) {
            listOf(
                yesFlag(),
                noFlag()
            )
        }

        // The text and note start visible only when the stored flag is true, yet a stored note is
        // loaded into the input even while it is hidden. The note input sets maxLength to 100 and
        // delegates its checks to womenOnlyQuestionFieldValidator.
        return listOf(
            FieldRoleSelectSingle(
                fieldId = roleFieldId,
                header = resourceUsecase.getString(titleRes),
                verifier = {
                    formVerifierUsecase.verifyListMap(defaultMasterParamList, it as HashMap<*, MasterParam?>?, true)
                },
                listMasterParam = defaultMasterParamList,
                listRoleSelectedMasterParam = hashMapOf(
                    Role.INSURED to when (status?.status) {
                        // A stored true or false becomes the matching flag. A null status leaves
                        // the insured entry null, so the question starts unanswered.
                        true -> localMasterParamUsecase.yesFlag()
                        false -> localMasterParamUsecase.noFlag()
                        else -> null
                    },
                )
            ),
            FieldText(
                fieldId = textFieldId,
                isVisible = status?.status ?: false,
                content = resourceUsecase.getString(R.string.sequissofi_hint_noneEverDiagnose),
                contentFont = R.font.poppins_regular,
                contentTextSize = 22,
                contentTextColor = 2131100296,
            ),
            FieldInputMultiline(
                fieldId = noteTitleFieldId,
                isVisible = status?.status ?: false,
                hint = resourceUsecase.getString(R.string.sequisfill_hint_pleaseSpecify),
                header = resourceUsecase.getString(R.string.sequisfill_hint_pleaseSpecify),
                content = status?.note ?: "",
                maxLength = 100,
                verifier = { content ->
                    womenOnlyQuestionFieldValidator(this)(content)
                },
            )
        )


    }

    /**
     * Handles Init: it looks up the Esub of the chosen insured and emits one SubmitField with the
     * complete form, or nothing when getEsubForForm returns null.
     */
    private class InitFunction(
        private val viewModel: EsubSOFIInsuredMedicalWomenOnlyQuestionViewModelImpl
    ) : Function<EsubSOFIInsuredMedicalWomenOnlyQuestionIntent, List<EsubSOFIInsuredMedicalWomenOnlyQuestionState>> {

        override fun apply(action: EsubSOFIInsuredMedicalWomenOnlyQuestionIntent): List<EsubSOFIInsuredMedicalWomenOnlyQuestionState> {
            // ofType in mainComposer routes only Init here, so the cast holds. The other two
            // functions rely on the same routing for their casts.
            val init = action as EsubSOFIInsuredMedicalWomenOnlyQuestionIntent.Init
            return viewModel.esubSOFIUsecase
                .getEsubForForm(init.esubSOFI, init.esubSOFIInsuredFormType)
                ?.run {

                    // medical may be null; every status is then null and each group starts
                    // unanswered with its text and note hidden.
                    val medical = this.medical
                    // The order is the two header texts, the hidden line with id 27, then eight
                    // groups of three from createMedicalFields, 27 fields in all. The sequence
                    // only joins the lists, and toList materialises them.
                    val listFieldViewParam = listOf(
                        FieldText(
                            fieldId = viewModel.fieldId1,
                            header = viewModel.resourceUsecase.getString(R.string.sequisesub_form_womenOnly_alert_introductionTitle),
                            headerFont = R.font.poppins_regular,
                            headerTextSize = 13,
                            headerTextColor = R.color.color_E53936,
                        ),
                        FieldText(
                            fieldId = viewModel.fieldId2,
                            header = viewModel.resourceUsecase.getString(R.string.sequissofi_alert_byAnswering),
                        ),
                        FieldLine(
                            viewModel.fieldId27,
                            lineHeight = 14,
                            isVisible = false
                        )
                    )
                        .asSequence()
                        .plus(
                            viewModel.createMedicalFields(
                                roleFieldId = viewModel.fieldId3,
                                textFieldId = viewModel.fieldId4,
                                noteTitleFieldId = viewModel.fieldId5,
                                status = medical?.femaleDiagnoseDiseaseFibrocystic,
                                titleRes = R.string.sequisesub_form_womenOnly_question_fibrocyticNode,
                            )
                        )
                        .plus(
                            viewModel.createMedicalFields(
                                roleFieldId = viewModel.fieldId6,
                                textFieldId = viewModel.fieldId7,
                                noteTitleFieldId = viewModel.fieldId8,
                                status = medical?.femaleDiagnoseDiseaseMioma,
                                titleRes = R.string.sequisesub_form_womenOnly_question_fibromaOrMioma,
                            )
                        )
                        .plus(
                            viewModel.createMedicalFields(
                                roleFieldId = viewModel.fieldId9,
                                textFieldId = viewModel.fieldId10,
                                noteTitleFieldId = viewModel.fieldId11,
                                status = medical?.femaleDiagnoseDiseaseBiopsy,
                                titleRes = R.string.sequisesub_form_womenOnly_question_biopsy,
                            )
                        )
                        .plus(
                            viewModel.createMedicalFields(
                                roleFieldId = viewModel.fieldId12,
                                textFieldId = viewModel.fieldId13,
                                noteTitleFieldId = viewModel.fieldId14,
                                status = medical?.femaleDiagnoseDiseaseLupus,
                                titleRes = R.string.sequisesub_form_womenOnly_question_lupus,
                            )
                        )
                        .plus(
                            viewModel.createMedicalFields(
                                roleFieldId = viewModel.fieldId15,
                                textFieldId = viewModel.fieldId16,
                                noteTitleFieldId = viewModel.fieldId17,
                                status = medical?.femaleDiagnoseDiseaseFacialInjury,
                                titleRes = R.string.sequisesub_form_womenOnly_question_injuryFacialOrUterin,
                            )
                        )
                        .plus(
                            viewModel.createMedicalFields(
                                roleFieldId = viewModel.fieldId18,
                                textFieldId = viewModel.fieldId19,
                                noteTitleFieldId = viewModel.fieldId20,
                                status = medical?.femaleDiagnoseDiseasePregnancyComplication,
                                titleRes = R.string.sequisesub_form_womenOnly_question_complicationPregnancy,
                            )
                        )
                        .plus(
                            viewModel.createMedicalFields(
                                roleFieldId = viewModel.fieldId21,
                                textFieldId = viewModel.fieldId22,
                                noteTitleFieldId = viewModel.fieldId23,
                                status = medical?.femaleDiagnoseDiseaseCongenitalChild,
                                titleRes = R.string.sequisesub_form_womenOnly_question_congenital,
                            )
                        )
                        .plus(
                            viewModel.createMedicalFields(
                                roleFieldId = viewModel.fieldId24,
                                textFieldId = viewModel.fieldId25,
                                noteTitleFieldId = viewModel.fieldId26,
                                status = medical?.femaleDiagnoseDiseasePregnant,
                                titleRes = R.string.sequisesub_form_womenOnly_question_pregnant,
                            )
                        )
                        .toList()

                    // Wrapped in a list so flatMapIterable emits it as a single state.
                    listOf(
                        EsubSOFIInsuredMedicalWomenOnlyQuestionState.SubmitField(
                            listFieldViewParam
                        )
                    )
                }
                ?: emptyList()

        }

    }

    /**
     * Handles OnFieldContentChange: it works on a copy of the last field list and, when the
     * changed field is one of the eight role selects, updates that group's text and note.
     */
    private class OnFieldContentChangeFunction(
        private val viewModel: EsubSOFIInsuredMedicalWomenOnlyQuestionViewModelImpl
    ) : Function<EsubSOFIInsuredMedicalWomenOnlyQuestionIntent, List<EsubSOFIInsuredMedicalWomenOnlyQuestionState>> {

        override fun apply(action: EsubSOFIInsuredMedicalWomenOnlyQuestionIntent): List<EsubSOFIInsuredMedicalWomenOnlyQuestionState> {
            val change = action as EsubSOFIInsuredMedicalWomenOnlyQuestionIntent.OnFieldContentChange
            // The copy lets applyRoleSelection replace items without touching the list the intent
            // carries, while the lookup below still reads the original.
            val listFieldViewParam = ArrayList(change.lastListFieldViewParam)

            // A null result or a field that is not a select falls to else, and the copy goes back
            // unchanged. Dispatch is by id, so a select with an id outside the eight triples is
            // ignored too.
            when (val changedField = FieldUtil.findFieldById(change.changedFieldId, change.lastListFieldViewParam)) {
                is FieldRoleSelectSingle -> when (changedField.fieldId) {
                    // Each select id 3k passes its text 3k+1 and note 3k+2; for example, 12 passes
                    // 13 and 14.
                    viewModel.fieldId3 -> viewModel.applyRoleSelection(viewModel.fieldId4, viewModel.fieldId5, listFieldViewParam, changedField)
                    viewModel.fieldId6 -> viewModel.applyRoleSelection(viewModel.fieldId7, viewModel.fieldId8, listFieldViewParam, changedField)
                    viewModel.fieldId9 -> viewModel.applyRoleSelection(viewModel.fieldId10, viewModel.fieldId11, listFieldViewParam, changedField)
                    viewModel.fieldId12 -> viewModel.applyRoleSelection(viewModel.fieldId13, viewModel.fieldId14, listFieldViewParam, changedField)
                    viewModel.fieldId15 -> viewModel.applyRoleSelection(viewModel.fieldId16, viewModel.fieldId17, listFieldViewParam, changedField)
                    viewModel.fieldId18 -> viewModel.applyRoleSelection(viewModel.fieldId19, viewModel.fieldId20, listFieldViewParam, changedField)
                    viewModel.fieldId21 -> viewModel.applyRoleSelection(viewModel.fieldId22, viewModel.fieldId23, listFieldViewParam, changedField)
                    viewModel.fieldId24 -> viewModel.applyRoleSelection(viewModel.fieldId25, viewModel.fieldId26, listFieldViewParam, changedField)
                    else -> Unit
                }
                else -> Unit
            }

            // One SubmitField is emitted for every change, even when nothing in the list changed.
            return listOf(EsubSOFIInsuredMedicalWomenOnlyQuestionState.SubmitField(listFieldViewParam))
        }

    }

    /**
     * Handles ClickSave: it verifies the fields and stops with the errors when any remain.
     * Otherwise it writes the eight answers into the insured's medical record and returns the
     * updated SOFI data as Verified.
     */
    private class ClickSaveFunction(
        private val viewModel: EsubSOFIInsuredMedicalWomenOnlyQuestionViewModelImpl
    ) : Function<EsubSOFIInsuredMedicalWomenOnlyQuestionIntent, List<EsubSOFIInsuredMedicalWomenOnlyQuestionState>> {

        override fun apply(action: EsubSOFIInsuredMedicalWomenOnlyQuestionIntent): List<EsubSOFIInsuredMedicalWomenOnlyQuestionState> {
            val save = action as EsubSOFIInsuredMedicalWomenOnlyQuestionIntent.ClickSave
            // New errors go into this copy, while the loop and the selection checks read the
            // unmodified list from the intent.
            val listFieldViewParam = ArrayList(save.lastListFieldViewParam)

            // Description fields are only verified when their question is answered with yes
            save.lastListFieldViewParam.forEachIndexed { index, fieldViewParam ->
                val newError = when (fieldViewParam.fieldId) {
                    // For example, if select 3 has a matching insured code, note 5 runs its
                    // verifier. Otherwise its error becomes empty even if it had one, so a note
                    // whose question does not match never blocks saving.
                    viewModel.fieldId5 -> {
                        if (viewModel.isCustomCodeSelected(viewModel.fieldId3, save.lastListFieldViewParam, Role.INSURED)) fieldViewParam.verify() else ""
                    }

                    viewModel.fieldId8 -> {
                        if (viewModel.isCustomCodeSelected(viewModel.fieldId6, save.lastListFieldViewParam, Role.INSURED)) fieldViewParam.verify() else ""
                    }

                    viewModel.fieldId11 -> {
                        if (viewModel.isCustomCodeSelected(viewModel.fieldId9, save.lastListFieldViewParam, Role.INSURED)) fieldViewParam.verify() else ""
                    }

                    viewModel.fieldId14 -> {
                        if (viewModel.isCustomCodeSelected(viewModel.fieldId12, save.lastListFieldViewParam, Role.INSURED)) fieldViewParam.verify() else ""
                    }

                    viewModel.fieldId17 -> {
                        if (viewModel.isCustomCodeSelected(viewModel.fieldId15, save.lastListFieldViewParam, Role.INSURED)) fieldViewParam.verify() else ""
                    }

                    viewModel.fieldId20 -> {
                        if (viewModel.isCustomCodeSelected(viewModel.fieldId18, save.lastListFieldViewParam, Role.INSURED)) fieldViewParam.verify() else ""
                    }

                    viewModel.fieldId23 -> {
                        if (viewModel.isCustomCodeSelected(viewModel.fieldId21, save.lastListFieldViewParam, Role.INSURED)) fieldViewParam.verify() else ""
                    }

                    viewModel.fieldId26 -> {
                        if (viewModel.isCustomCodeSelected(viewModel.fieldId24, save.lastListFieldViewParam, Role.INSURED)) fieldViewParam.verify() else ""
                    }

                    else -> {
                        // Every other field runs its own verify, including each role select with
                        // the verifyListMap check set in createMedicalFields.
                        fieldViewParam.verify()
                    }
                }

                // Only fields whose error changed are replaced; the rest stay the same objects in
                // the list.
                if (fieldViewParam.error != newError) {
                    listFieldViewParam[index] = FieldUtil.withError(fieldViewParam, newError)
                }
            }

            // An empty list also stops here and comes back as an empty SubmitField.
            if (listFieldViewParam.isEmpty() || listFieldViewParam.any { it.error.isNotEmpty() }) {
                return listOf(EsubSOFIInsuredMedicalWomenOnlyQuestionState.SubmitField(listFieldViewParam))
            }

            // A missing Esub ends the save with no state at all.
            val esub = viewModel.esubSOFIUsecase
                .getEsubForForm(save.esubSOFI, save.esubSOFIInsuredFormType)
                ?: return emptyList()

            // Starts from a default Medical when none is stored. Only the eight female diagnosis
            // entries are replaced, and the other entries are copied as they are.
            val medical = esub.medical ?: Esub.Medical()
            // Each group passes its select id 3k and its note id 3k+2. A null map from
            // buildStatusMap sets that disease to null.
            val esubFill = esub.copy(
                medical = medical.copy(
                    femaleDiagnoseDiseaseFibrocystic = viewModel.buildStatusMap(listFieldViewParam, viewModel.fieldId3, viewModel.fieldId5)?.get(Role.INSURED),
                    femaleDiagnoseDiseaseMioma = viewModel.buildStatusMap(listFieldViewParam, viewModel.fieldId6, viewModel.fieldId8)?.get(Role.INSURED),
                    femaleDiagnoseDiseaseBiopsy = viewModel.buildStatusMap(listFieldViewParam, viewModel.fieldId9, viewModel.fieldId11)?.get(Role.INSURED),
                    femaleDiagnoseDiseaseLupus = viewModel.buildStatusMap(listFieldViewParam, viewModel.fieldId12, viewModel.fieldId14)?.get(Role.INSURED),
                    femaleDiagnoseDiseaseFacialInjury = viewModel.buildStatusMap(listFieldViewParam, viewModel.fieldId15, viewModel.fieldId17)?.get(Role.INSURED),
                    femaleDiagnoseDiseasePregnancyComplication = viewModel.buildStatusMap(listFieldViewParam, viewModel.fieldId18, viewModel.fieldId20)?.get(Role.INSURED),
                    femaleDiagnoseDiseaseCongenitalChild = viewModel.buildStatusMap(listFieldViewParam, viewModel.fieldId21, viewModel.fieldId23)?.get(Role.INSURED),
                    femaleDiagnoseDiseasePregnant = viewModel.buildStatusMap(listFieldViewParam, viewModel.fieldId24, viewModel.fieldId26)?.get(Role.INSURED),
                )
            )

            // Writes the filled Esub back into the slot for the insured form type. Any other type
            // throws, which mainComposer turns into an Error state that ends the stream.
            val newEsubSOFi = when (save.esubSOFIInsuredFormType) {
                EsubSOFIInsuredFormType.MOTHER -> save.esubSOFI.copy(
                    sofiMother = esubFill
                )

                EsubSOFIInsuredFormType.FATHER -> save.esubSOFI.copy(
                    sofiFather = esubFill
                )

                EsubSOFIInsuredFormType.CHILD -> save.esubSOFI.copy(
                    sofiChildren = esubFill
                )

                else -> throw Exception("Invalid Type")
            }

            // removeError is given the INSURED module, the insured section for this form type and
            // two fixed sections. A null esub is replaced by a default Esub first.
            val insuredErrorSection = viewModel.esubSOFIVerifierUsecase.getInsuredErrorSection(save.esubSOFIInsuredFormType)
            val verifiedEsubSOFi = newEsubSOFi.copy(
                esub = viewModel.esubErrorUsecase.removeError(
                    esub = newEsubSOFi.esub ?: Esub(),
                    errorModule = ErrorModule.INSURED,
                    insuredErrorSection,
                    ErrorSection.SOFI_INSURED_MEDICAL,
                    ErrorSection.WOMENONLY_RIDER_EPCIP
                )
            )

            // Verified carries the whole updated SOFI data, with the new insured record and the
            // error changes applied.
            return listOf(EsubSOFIInsuredMedicalWomenOnlyQuestionState.Verified(verifiedEsubSOFi))
        }
    }

    /**
     * Maps any throwable to one Error state whose message comes from StringUtil.getErrorMessage;
     * it is used only through errorComposer.
     */
    private class ErrorFunction : Function<Throwable, List<EsubSOFIInsuredMedicalWomenOnlyQuestionState>> {
        override fun apply(action: Throwable): List<EsubSOFIInsuredMedicalWomenOnlyQuestionState> {
            return listOf(
                EsubSOFIInsuredMedicalWomenOnlyQuestionState.Error(
                    StringUtil.getErrorMessage(action)
                )
            )
        }

    }
}

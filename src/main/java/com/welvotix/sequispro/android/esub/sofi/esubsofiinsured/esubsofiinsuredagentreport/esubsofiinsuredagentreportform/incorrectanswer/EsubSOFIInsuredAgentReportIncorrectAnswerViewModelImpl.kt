/*
 * Drives a one-question Yes/No role-select form that records the insured role's incorrect-answer
 * explanation inside an SOFI agent report, using an intent-in, state-out stream. Intents passed to
 * dispatch go through a PublishRelay, and listen splits them by type into three transformers whose
 * states are merged into one stream. Init builds the field from the stored Esub. A field change
 * re-emits the fields. Save validates the fields, writes the selection back into the mother,
 * father or child Esub of the SOFI, and clears the matching errors. The only state shared between
 * the steps is fieldId, which links the field built in Init to the lookup done on save.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.incorrectanswer

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil.isMatchingCustomCode
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.incorrectanswer.EsubSOFIInsuredAgentReportIncorrectAnswerState.SubmitField
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.incorrectanswer.EsubSOFIInsuredAgentReportIncorrectAnswerState.Verified
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubSOFIInsuredAgentReportIncorrectAnswerViewModelImpl(
    private val formVerifierUsecase: FormVerifierUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val localMasterParamUsecase: LocalMasterParamUsecase,
    private val esubErrorUsecase: EsubErrorUsecase,
    private val esubSOFIUsecase: EsubSOFIUsecase,
    private val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
): EsubSOFIInsuredAgentReportIncorrectAnswerViewModel {

    /**
     * Init builds its field with this id and ClickSave looks it up by the same id. If the lookup
     * yields no FieldRoleSelectSingle, the explanation is saved as null.
     */
    private val fieldId = 1

    /**
     * A PublishRelay does not replay, so any intent dispatched before listen() is subscribed
     * produces no state.
     */
    private val intentRelay = PublishRelay.create<EsubSOFIInsuredAgentReportIncorrectAnswerIntent>()

    override fun dispatch(intent: EsubSOFIInsuredAgentReportIncorrectAnswerIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call composes a new pipeline over the same relay, so every subscriber gets its own
     * states for each intent.
     */
    override fun listen() = intentRelay.compose(composer)

    /**
     * ofType routes each intent to exactly one branch, and an intent of any other type yields no
     * state. The branch transformers are read only when listen runs, after construction, so
     * declaring them below this one is fine.
     */
    private val composer = ObservableTransformer<EsubSOFIInsuredAgentReportIncorrectAnswerIntent, EsubSOFIInsuredAgentReportIncorrectAnswerState> {
            Observable.merge(listOf(
                it.ofType(EsubSOFIInsuredAgentReportIncorrectAnswerIntent.Init::class.java).compose(initComposer),
                it.ofType(EsubSOFIInsuredAgentReportIncorrectAnswerIntent.OnFieldContentChange::class.java).compose(onFieldContentChangeComposer),
                it.ofType(EsubSOFIInsuredAgentReportIncorrectAnswerIntent.ClickSave::class.java).compose(clickSaveComposer)
            ))
    }

    /**
     * flatMapIterable emits the returned list item by item, so an empty list emits nothing.
     */
    private val initComposer = ObservableTransformer<EsubSOFIInsuredAgentReportIncorrectAnswerIntent.Init, EsubSOFIInsuredAgentReportIncorrectAnswerState> { observable ->
        observable.flatMapIterable (InitFunction(this))
    }

    private class InitFunction(
        private val viewModel: EsubSOFIInsuredAgentReportIncorrectAnswerViewModelImpl
    ) : io.reactivex.rxjava3.functions.Function<EsubSOFIInsuredAgentReportIncorrectAnswerIntent, List<EsubSOFIInsuredAgentReportIncorrectAnswerState>> {
        override fun apply(t: EsubSOFIInsuredAgentReportIncorrectAnswerIntent): List<EsubSOFIInsuredAgentReportIncorrectAnswerState> {
            val intent = t as EsubSOFIInsuredAgentReportIncorrectAnswerIntent.Init

            // The options are ordered yes, then no. The same list supplies the choices shown and
            // the reference list given to the verifier.
            val listOptions = listOf(
                viewModel.localMasterParamUsecase.yesFlag(),
                viewModel.localMasterParamUsecase.noFlag()
            ).toTypedArray().asList()

            // When no Esub exists for this SOFI and form type, Init emits no state, so no field is
            // shown.
            val esub = viewModel.esubSOFIUsecase.getEsubForForm(intent.esubSOFI, intent.esubSOFIInsuredFormType) ?: return emptyList()

            // The mapping on the selection below works like this: a status of true preselects the
            // yes flag, false preselects no, and a missing entry or null status leaves INSURED
            // with a null, unselected option.
            val isIncorrect = esub.agentReport?.incorrectAnswerExplanation?.get(Role.INSURED)

            // Emits a single SubmitField holding one field, with only the INSURED role
            // preselected.
            return listOf(SubmitField(listOf(
                FieldRoleSelectSingle(
                    fieldId = viewModel.fieldId,
                    header = viewModel.resourceUsecase.getString(R.string.esub_why_incorrect),
                    verifier = { viewModel.formVerifierUsecase.verifyListMap(listOptions, it as HashMap<*, MasterParam?>?, true) },
                    listMasterParam = listOptions,
                    listRoleSelectedMasterParam = hashMapOf(Role.INSURED to isIncorrect?.status?.let { if (it) viewModel.localMasterParamUsecase.yesFlag() else viewModel.localMasterParamUsecase.noFlag() })
                )
            )))
        }
    }

    /**
     * Re-emits a copy of the intent's field list as a new SubmitField, leaving the contents as the
     * view sent them. It holds no state, so one object serves all intents.
     */
    private object OnFieldContentChangeFunction : io.reactivex.rxjava3.functions.Function<EsubSOFIInsuredAgentReportIncorrectAnswerIntent, List<EsubSOFIInsuredAgentReportIncorrectAnswerState>> {
        override fun apply(t: EsubSOFIInsuredAgentReportIncorrectAnswerIntent): List<EsubSOFIInsuredAgentReportIncorrectAnswerState> {
            val intent = t as EsubSOFIInsuredAgentReportIncorrectAnswerIntent.OnFieldContentChange
            val listField = intent.lastListFieldViewParam.toMutableList()

            FieldUtil.findFieldById(intent.changedFieldId, intent.lastListFieldViewParam)

            return listOf(SubmitField(listField))
        }
    }

    private val onFieldContentChangeComposer = ObservableTransformer<EsubSOFIInsuredAgentReportIncorrectAnswerIntent.OnFieldContentChange, EsubSOFIInsuredAgentReportIncorrectAnswerState> {
        it.flatMapIterable(OnFieldContentChangeFunction)
    }

    /**
     * On save, it refreshes each field's error, stops if any error remains, then builds the new
     * explanation map, places the Esub in the slot for the form type and clears the related
     * errors.
     */
    private class ClickSaveFunction(
        private val viewModel: EsubSOFIInsuredAgentReportIncorrectAnswerViewModelImpl
    ) : io.reactivex.rxjava3.functions.Function<EsubSOFIInsuredAgentReportIncorrectAnswerIntent, List<EsubSOFIInsuredAgentReportIncorrectAnswerState>> {
        override fun apply(t: EsubSOFIInsuredAgentReportIncorrectAnswerIntent): List<EsubSOFIInsuredAgentReportIncorrectAnswerState> {
            val intent = t as EsubSOFIInsuredAgentReportIncorrectAnswerIntent.ClickSave

            // Each field's value2 is taken as its error text, and fields whose error already
            // equals it are kept as they are. For example, a field with error "" and value2
            // "Required" becomes a copy with error "Required", which then blocks the save below.
            val newListField = intent.lastListFieldViewParam.mapIndexed { index, fieldViewParam ->
                val errorMessage = fieldViewParam.value2
                if (fieldViewParam.error != errorMessage) FieldUtil.withError(fieldViewParam, errorMessage) else fieldViewParam
            }.toMutableList()

            // Only save when every field is free of errors; otherwise show the fields again
            if (newListField.isNullOrEmpty() || !newListField.all { it.error.isEmpty() }) return listOf(SubmitField(newListField))

            // Even after the fields pass, a missing Esub ends the save with no state emitted.
            val esub = viewModel.esubSOFIUsecase
                .getEsubForForm(intent.esubSOFI, intent.esubSOFIInsuredFormType) ?: return emptyList()

            val listRoleSelectedMasterParam = FieldUtil.findFieldById(viewModel.fieldId, newListField) as? FieldRoleSelectSingle

            // A missing agentReport is replaced by a default AgentReport, so only
            // incorrectAnswerExplanation changes and the rest of the report is kept from esub.
            val newEsub = esub
                .copy(
                    agentReport = (esub.agentReport ?: Esub.AgentReport())
                        .copy(incorrectAnswerExplanation =
                        if(listRoleSelectedMasterParam != null) {
                            // A null or empty error lets the selection through; otherwise the
                            // explanation is stored as null.
                            if (listRoleSelectedMasterParam.error.isNullOrEmpty()) {
                                listRoleSelectedMasterParam.listRoleSelectedMasterParam?.let {
                                    // Stays null when no role has been selected
                                    var map: HashMap<Role, Esub.Status?>? = null
                                    // Each role in the selection gets an Esub.Status whose status
                                    // is the Boolean that isMatchingCustomCode returns for the
                                    // chosen option's customCode, and a null option is passed as
                                    // an empty string. For example, {INSURED → yes option} becomes
                                    // {INSURED → Status(result for the yes option's code)}.
                                    it.forEach { (role, masterParam) ->
                                        val statusMap = map ?: HashMap<Role, Esub.Status?>().also { created -> map = created }
                                        statusMap[role] = statusMap[role]
                                            ?.copy(
                                                status = isMatchingCustomCode(
                                                    viewModel.localMasterParamUsecase,
                                                    masterParam?.customCode ?: ""
                                                )
                                            )
                                            ?: Esub.Status(
                                                status = isMatchingCustomCode(
                                                    viewModel.localMasterParamUsecase,
                                                    masterParam?.customCode ?: ""
                                                )
                                            )
                                    }
                                    // When the selection map has no entries, this stays null, so
                                    // an empty selection saves a null explanation rather than an
                                    // empty map.
                                    map
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        })
                )

            // The updated Esub replaces only the slot for the form type. Any other form type
            // throws, and the exception reaches subscribers of listen as a stream error rather
            // than as a state.
            val newSOFI = when(intent.esubSOFIInsuredFormType) {
                EsubSOFIInsuredFormType.MOTHER -> {
                    intent.esubSOFI.copy(
                        sofiMother = newEsub
                    )
                }
                EsubSOFIInsuredFormType.FATHER -> {
                    intent.esubSOFI.copy(
                        sofiFather = newEsub
                    )
                }
                EsubSOFIInsuredFormType.CHILD -> {
                    intent.esubSOFI.copy(
                        sofiChildren = newEsub
                    )
                }
                else -> throw Exception("Invalid Type")
            }

            // Removes errors for the INSURED module, the section the verifier gives for this form
            // type, SOFI_INSURED_AGENTREPORT and INCORRECT_ANSWER from the top-level esub. A
            // missing top-level esub starts from a default Esub.
            return listOf(Verified(
                newSOFI.copy(
                    esub = viewModel.esubErrorUsecase.removeError(
                        newSOFI.esub ?: Esub(),
                        ErrorModule.INSURED,
                        viewModel.esubSOFIVerifierUsecase.getInsuredErrorSection(intent.esubSOFIInsuredFormType),
                        ErrorSection.SOFI_INSURED_AGENTREPORT,
                        ErrorSection.INCORRECT_ANSWER
                    )
                )
            ))
        }
    }

    /**
     * Here this is the view model, so ClickSaveFunction reads its use cases and fieldId.
     */
    private val clickSaveComposer = ObservableTransformer<EsubSOFIInsuredAgentReportIncorrectAnswerIntent.ClickSave, EsubSOFIInsuredAgentReportIncorrectAnswerState> {
        it.flatMapIterable(ClickSaveFunction(this))
    }

    /**
     * Turns any Throwable into a single Error state that carries the text
     * StringUtil.getErrorMessage produces for it.
     */
    private class ErrorFunction : io.reactivex.rxjava3.functions.Function<Throwable, List<EsubSOFIInsuredAgentReportIncorrectAnswerState>> {
        override fun apply(t: Throwable): List<EsubSOFIInsuredAgentReportIncorrectAnswerState> {
            return listOf(EsubSOFIInsuredAgentReportIncorrectAnswerState.Error(
                StringUtil.getErrorMessage(t)
            ))
        }
    }
}

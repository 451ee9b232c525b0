/*
 * Turns examined-data intents into states, with the type number choosing the branch. The merging
 * branch filters the intent stream by class and routes each class to the transformer the view
 * model holds for it. Init builds a single yes/no role field preselected from the insured's stored
 * status. ClickSave applies pending errors to the fields, emits them back if any error remains,
 * and otherwise writes the selection into the agent report. It then clears the examined-data error
 * section and emits Verified. Both branches emit nothing when the use case finds no Esub for the
 * form type.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata.EsubSOFIInsuredAgentReportExaminedDataIntent.ClickSave
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata.EsubSOFIInsuredAgentReportExaminedDataIntent.Init
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata.EsubSOFIInsuredAgentReportExaminedDataIntent.OnFieldContentChange
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata.EsubSOFIInsuredAgentReportExaminedDataState.SubmitField
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata.EsubSOFIInsuredAgentReportExaminedDataState.Verified

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import com.welvotix.sequispro.android.core.entity.MasterParam

// type 0 handles ClickSave, 1 handles Init, any other value merges all intent streams
class IntentComposerTransformer(
    private val viewModel: EsubSOFIInsuredAgentReportExaminedDataViewModelImpl,
    private val type: Int,
) : ObservableTransformer<EsubSOFIInsuredAgentReportExaminedDataIntent, EsubSOFIInsuredAgentReportExaminedDataState> {

    override fun apply(intent: Observable<EsubSOFIInsuredAgentReportExaminedDataIntent>): ObservableSource<EsubSOFIInsuredAgentReportExaminedDataState> {
        return when (type) {
            0 -> intent
                .flatMapIterable<EsubSOFIInsuredAgentReportExaminedDataState> {
                    // The cast holds only because the merging branch routes ClickSave instances
                    // alone to this transformer; any other intent here throws ClassCastException.
                    val action = it as ClickSave
                    val fieldViewParams = action.lastListFieldViewParam.toMutableList()
                    // Each field's value2 is used as its error text. Only fields whose current
                    // error differs are replaced, so unchanged fields keep their original
                    // instances.
                    action.lastListFieldViewParam.forEachIndexed { index, fieldViewParam ->
                        val error = fieldViewParam.value2
                        if (fieldViewParam.error != error) {
                            fieldViewParams[index] = FieldUtil.withError(fieldViewParam, error)
                        }
                    }
                    // With no fields there is nothing to verify, so the empty list is sent back
                    // and no Verified state is produced.
                    if (fieldViewParams.isEmpty()) {
                        return@flatMapIterable listOf(SubmitField(fieldViewParams))
                    }
                    // A non-empty error on any field stops the save; the fields are re-emitted so
                    // the view can show the errors.
                    if (fieldViewParams.any { fieldViewParam -> fieldViewParam.error.isNotEmpty() }) {
                        return@flatMapIterable listOf(SubmitField(fieldViewParams))
                    }

                    val esubSOFIInsuredFormType = action.esubSOFIInsuredFormType
                    val esub = viewModel.esubSOFIUsecase.getEsubForForm(action.esubSOFI, esubSOFIInsuredFormType) ?: return@flatMapIterable emptyList()

                    // The map stays null if the field is missing, is not a FieldRoleSelectSingle,
                    // still has an error, or has a null or empty selection map. A null map clears
                    // the stored data in the copy below.
                    val changedFp = FieldUtil.findFieldById(viewModel.fieldMode, fieldViewParams)
                    var examinedCorrectnessData: HashMap<Role, Esub.Status?>? = null
                    if (changedFp is FieldRoleSelectSingle && changedFp.error.isEmpty()) {
                        changedFp.listRoleSelectedMasterParam?.forEach {
                            if (examinedCorrectnessData == null) {
                                examinedCorrectnessData = HashMap()
                            }
                            // Each selected role gets a Status copied with the custom-code match
                            // result as its first property. A role whose option is null is matched
                            // against an empty code.
                            val status = examinedCorrectnessData!![it.key] ?: Esub.Status()
                            examinedCorrectnessData!![it.key] = status.copy(
                                AepUtil.isMatchingCustomCode(
                                    viewModel.localMasterParamUsecase,
                                    it.value?.customCode ?: ""
                                )
                            )
                        }
                    }

                    // The agent report is created fresh when absent, and examinedCorrectnessData
                    // is replaced as a whole, not merged with earlier roles.
                    val editedEsub = esub.copy(
                        agentReport = (esub.agentReport ?: Esub.AgentReport()).copy(
                            examinedCorrectnessData = examinedCorrectnessData,
                        )
                    )

                    // A form type other than MOTHER, FATHER or CHILD throws inside
                    // flatMapIterable, which RxJava delivers as onError and which ends this
                    // stream.
                    val editedEsubSOFI = when (esubSOFIInsuredFormType) {
                        EsubSOFIInsuredFormType.MOTHER -> action.esubSOFI.copy(sofiMother = editedEsub)
                        EsubSOFIInsuredFormType.FATHER -> action.esubSOFI.copy(sofiFather = editedEsub)
                        EsubSOFIInsuredFormType.CHILD -> action.esubSOFI.copy(sofiChildren = editedEsub)
                        else -> throw Exception("Invalid Type")
                    }.run {
                        // The error is removed from the top-level esub of the copied EsubSOFI, not
                        // from the edited per-insured esub. A new Esub is used when that field is
                        // null.
                        val errorSection = viewModel.esubSOFIVerifierUsecase.getInsuredErrorSection(esubSOFIInsuredFormType)

                        copy(
                            esub = viewModel.esubErrorUsecase.removeError(
                                esub = this.esub ?: Esub(),
                                errorModule = ErrorModule.INSURED,
                                errorSection1 = errorSection,
                                errorSection2 = ErrorSection.SOFI_INSURED_AGENTREPORT,
                                errorSection3 = ErrorSection.EXAMINED_DATA,
                            )
                        )
                    }

                    listOf(Verified(editedEsubSOFI))
                }

            1 -> intent
                .flatMapIterable<EsubSOFIInsuredAgentReportExaminedDataState> {
                    // As with ClickSave, this cast relies on the merging branch sending only Init
                    // intents here.
                    val action = it as Init

                    // The same yes and no options serve as the field's choices and as the
                    // reference list its verifier checks the selection against.
                    val dataList = listOf(
                        viewModel.localMasterParamUsecase.yesFlag(),
                        viewModel.localMasterParamUsecase.noFlag(),
                    )

                    val esubSOFIInsuredFormType = action.esubSOFIInsuredFormType
                    val esub = viewModel.esubSOFIUsecase.getEsubForForm(action.esubSOFI, esubSOFIInsuredFormType) ?: return@flatMapIterable emptyList()
                    // Only the INSURED role's stored status is read to preselect the field.
                    val status = esub.agentReport?.examinedCorrectnessData?.get(Role.INSURED)

                    val fieldViewParam = FieldRoleSelectSingle(
                        fieldId = viewModel.fieldMode,
                        header = viewModel.resourceUsecase.getString(R.string.label_examined_correctness_agent),
                        verifier = { viewModel.formVerifierUsecase.verifyListMap(dataList, it as HashMap<*, MasterParam?>?, true) },
                        listMasterParam = dataList,
                        listRoleSelectedMasterParam = hashMapOf(Role.INSURED to status?.status?.run {
                            if (this) {
                                viewModel.localMasterParamUsecase.yesFlag()
                            } else {
                                viewModel.localMasterParamUsecase.noFlag()
                            }
                        }),
                    ).run {
                        listOf(this)
                    }.run {
                        listOf(SubmitField(this))
                    }

                    // Init always yields exactly one SubmitField containing this single field.
                    fieldViewParam
                }

            else -> Observable.merge(
                listOf(
                    intent
                        .ofType(Init::class.java)
                        .compose(viewModel.initTransformer),
                    intent
                        .ofType(OnFieldContentChange::class.java)
                        .compose(viewModel.onFieldContentChangeTransformer),
                    intent
                        .ofType(ClickSave::class.java)
                        .compose(viewModel.clickSaveTransformer),
                )
            )
        }
    }
}

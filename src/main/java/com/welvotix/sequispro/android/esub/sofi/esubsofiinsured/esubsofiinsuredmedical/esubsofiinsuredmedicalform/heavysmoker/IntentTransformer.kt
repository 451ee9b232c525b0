/*
 * Turns heavy-smoker form intents into states, with the mode choosing the branch. Init builds one
 * yes/no role field, prefilled from the saved medical status. ClickSave copies field errors into
 * the field list and, when every field is clean, writes the insured's answer into the matching
 * mother/father/child Esub. It then removes the heavy-smoker error entries and emits Verified. Any
 * other mode merges the three branches by intent type.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.heavysmoker

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class IntentTransformer(
    val viewModel: EsubSOFIInsuredMedicalHeavySmokerViewModelImpl, val mode: Int
) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        // 0 is the save branch, 1 is the init branch, and any other value uses the merging branch.
        return when (mode) {
            0 -> upstream
                .flatMapIterable<Any> { intent ->
                    intent as EsubSOFIInsuredMedicalHeavySmokerIntent.ClickSave
                    var listFieldViewParam = intent.lastListFieldViewParam
                    // The working list is a copy, so replacing entries below leaves the intent's
                    // own list unchanged.
                    listFieldViewParam = ArrayList(listFieldViewParam)
                    for ((i, fieldViewParam1) in intent.lastListFieldViewParam.withIndex()) {
                        // value2 is taken as the field's current error text. When it differs from
                        // error, the copy at index i is replaced with FieldUtil.withError's
                        // result.
                        val fieldError = fieldViewParam1.value2
                        if (fieldViewParam1.error != fieldError) {
                            listFieldViewParam[i] =
                                FieldUtil.withError(fieldViewParam1, fieldError)
                        }
                    }
                    // Saving goes ahead only with at least one field and no error on any field. An
                    // empty list falls through to an empty SubmitField.
                    if (listFieldViewParam.isNotEmpty() && listFieldViewParam.all { it.error.isEmpty() }) {
                        // With no Esub for this form type, the click emits nothing.
                        val esub = viewModel.sofiUsecase.getEsubForForm(intent.esubSOFI, intent.esubSOFIInsuredFormType) ?: return@flatMapIterable emptyList<Any>()

                        var heavySmoker: Esub.Status? = null
                        val fieldRoleSelectSingle = FieldUtil.findFieldById(this.viewModel.fieldId, listFieldViewParam) as? FieldRoleSelectSingle
                        val listRoleSelectedMasterParam = fieldRoleSelectSingle?.listRoleSelectedMasterParam

                        // This holds only when the field with fieldId is a FieldRoleSelectSingle.
                        // Otherwise heavySmoker stays null, and that null is still written into
                        // medical.
                        if (fieldRoleSelectSingle?.error?.isEmpty() == true) {
                            if (listRoleSelectedMasterParam != null) {
                                var listStatus: HashMap<Role, Esub.Status>? = null

                                // A role counts as heavy smoker when its selected answer is the "yes" parameter
                                for (entry in listRoleSelectedMasterParam.entries) {
                                    // The map is created lazily, so an empty selection map leaves
                                    // listStatus null and heavySmoker null.
                                    if (listStatus == null)
                                        listStatus = hashMapOf()

                                    val role = entry.key
                                    val masterParam = entry.value

                                    // A role's existing status, or a new Esub.Status, is copied
                                    // with only the status flag set.
                                    var statusValue = listStatus[role]

                                    if (statusValue == null)
                                        statusValue = Esub.Status()

                                    // An answer whose customCode equals the yes flag's gives true,
                                    // and an answer with a different customCode gives false. A
                                    // null answer is compared as an empty code.
                                    listStatus[role] = statusValue.copy(status = (masterParam?.customCode ?: "") == viewModel.localMasterParamUsecase.yesFlag().customCode)
                                }

                                // Only the INSURED role's status is read out of the map.
                                heavySmoker = listStatus?.get(Role.INSURED)
                            }
                        }

                        // Other medical values are kept. A missing medical block is replaced by a
                        // new one holding only heavySmoker.
                        val finalEsub = esub.copy(medical = esub.medical?.copy(heavySmoker = heavySmoker) ?: Esub.Medical(heavySmoker = heavySmoker))

                        // The updated Esub goes into the mother, father or children slot by form
                        // type. Any other type throws, which ends the stream with an error.
                        val rootEsubSofi = when (intent.esubSOFIInsuredFormType) {
                            EsubSOFIInsuredFormType.MOTHER -> intent.esubSOFI.copy(sofiMother = finalEsub)
                            EsubSOFIInsuredFormType.FATHER -> intent.esubSOFI.copy(sofiFather = finalEsub)
                            EsubSOFIInsuredFormType.CHILD -> intent.esubSOFI.copy(sofiChildren = finalEsub)
                            else -> throw Exception("Invalid Type")
                        }

                        // The section is chosen by form type. It is passed, along with the medical
                        // and heavy-smoker sections, to clear this form's error entries under the
                        // INSURED module.
                        val insuredErrorSection = viewModel.sofiVerifierUsecase.getInsuredErrorSection(intent.esubSOFIInsuredFormType)

                        val fixedRootEsubSofi = rootEsubSofi.copy(esub = viewModel.errorUsecase.removeError(
                            esub = rootEsubSofi.esub ?: Esub(),
                            errorModule = ErrorModule.INSURED,
                            errorSection1 = insuredErrorSection,
                            errorSection2 = ErrorSection.SOFI_INSURED_MEDICAL,
                            errorSection3 = ErrorSection.SOFI_INSURED_MEDICAL_HEAVYSMOKER
                        ))

                        return@flatMapIterable listOf(EsubSOFIInsuredMedicalHeavySmokerState.Verified(fixedRootEsubSofi))
                    }

                    // A failed check re-emits the field list with its updated errors so the view
                    // can show them.
                    return@flatMapIterable listOf(EsubSOFIInsuredMedicalHeavySmokerState.SubmitField(listFieldViewParam))
                }
            1 -> upstream.flatMapIterable<Any> { intent ->
                intent as EsubSOFIInsuredMedicalHeavySmokerIntent.Init
                // Yes comes first and no second. The same list supplies the field's options and
                // the verifier's allowed values.
                val listYesNoParam = listOf(viewModel.localMasterParamUsecase.yesFlag(), viewModel.localMasterParamUsecase.noFlag())

                // With no Esub for this form type, Init emits nothing and no form is shown.
                val esub = viewModel.sofiUsecase.getEsubForForm(intent.esubSOFI, intent.esubSOFIInsuredFormType) ?: return@flatMapIterable emptyList<Any>()

                val listForm = listOf(
                    FieldRoleSelectSingle(
                        fieldId = viewModel.fieldId,
                        header = viewModel.resourceUsecase.getString(R.string.esub_heavy_smoker),
                        verifier = { viewModel.formVerifierUsecase.verifyListMap(listYesNoParam, it as HashMap<*, MasterParam?>?, true) },
                        listMasterParam = listYesNoParam,
                        listRoleSelectedMasterParam = hashMapOf(
                            Role.INSURED to when (esub.medical?.heavySmoker?.status) {
                                // The prefill follows the saved status: true selects yes, false
                                // selects no, and a missing status leaves INSURED unselected.
                                true -> viewModel.localMasterParamUsecase.yesFlag()
                                false -> viewModel.localMasterParamUsecase.noFlag()
                                else -> null
                            }
                        )
                    )
                )

                listOf(EsubSOFIInsuredMedicalHeavySmokerState.SubmitField(listForm))
            }
            else -> listOf(
                upstream.ofType(EsubSOFIInsuredMedicalHeavySmokerIntent.Init::class.java).compose(viewModel.initTransformer),
                upstream.ofType(EsubSOFIInsuredMedicalHeavySmokerIntent.OnFieldContentChange::class.java).compose(viewModel.fieldChangeTransformer),
                upstream.ofType(EsubSOFIInsuredMedicalHeavySmokerIntent.ClickSave::class.java).compose(viewModel.clickSaveTransformer)
            ).let {
                // Each intent reaches only the branch matching its type, and other types are
                // dropped by ofType. An error in any branch ends the merged stream.
                Observable.merge(it)
            }
        }
    }
}

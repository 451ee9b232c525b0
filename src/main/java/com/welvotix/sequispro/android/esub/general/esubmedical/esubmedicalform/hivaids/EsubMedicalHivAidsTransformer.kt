/*
 * Turns the form's intent stream into view states, with one class whose mode picks the job. Mode 2
 * is the entry point: it splits intents by type, sends Init to the view model's mode 1 instance,
 * ClickSave to its mode 0 instance and field edits to a FieldChangeTransformer, then merges what
 * they emit. Mode 1 builds the text, line and two role-select fields from the saved Esub. Mode 0
 * checks the submitted fields and, when none has an error, writes the role selections back into a
 * copy of the Esub. Each mapped intent is emitted as a one-element list holding the state, and
 * both modes find their fields through the ids kept on the view model.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.hivaids

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldLine
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

/**
 * [mode] 0 handles save clicks, 1 builds the initial fields, any other value
 * splits the intent stream by type and merges the resulting states.
 */
internal class EsubMedicalHivAidsTransformer(
    private val viewModel: EsubMedicalHivAidsViewModelImpl,
    private val mode: Int,
) : ObservableTransformer<EsubMedicalHivAidsIntent, Any> {

    override fun apply(observable: Observable<EsubMedicalHivAidsIntent>): ObservableSource<Any> {
        return when (mode) {
            // Modes 0 and 1 cast each intent without checking its type, so they must only get a
            // stream already filtered by ofType, as the mode 2 branch does; any other intent type
            // throws ClassCastException inside map.
            0 -> observable.map(Function { intent ->
                val clickSave = intent as EsubMedicalHivAidsIntent.ClickSave
                // Each field's error is replaced by its value2 through FieldUtil.withError, and
                // fields whose error already equals value2 are kept as they are, so the list keeps
                // the incoming order and size.
                val replacedList =
                    clickSave.lastListFieldViewParam.mapIndexed { index, fieldViewParam ->
                        val error = fieldViewParam.value2
                        if (fieldViewParam.error != error) {
                            return@mapIndexed FieldUtil.withError(fieldViewParam, error)
                        } else {
                            return@mapIndexed fieldViewParam
                        }
                    }
                // An empty list counts as not ready, so nothing is saved and the fields go back as
                // SubmitField. The same happens when any field still has an error, so the view can
                // show those errors.
                if (replacedList.isEmpty() || replacedList.any { it.error.isNotEmpty() }) {
                    val state = EsubMedicalHivAidsState.SubmitField(replacedList)
                    listOf(state)
                } else {
                    val originalEsub = clickSave.esub
                    val fieldRoleAidsConsultation =
                        FieldUtil.findFieldById(
                            viewModel.consultationSelectId,
                            replacedList,
                        )
                    // The result is null, which clears aidsConsultation in the saved Esub, when
                    // the field is missing, is not a FieldRoleSelectSingle, has an error, or has
                    // no selection map.
                    val aidsConsultation = if (fieldRoleAidsConsultation != null) {
                        if (fieldRoleAidsConsultation is FieldRoleSelectSingle &&
                            fieldRoleAidsConsultation.error.isEmpty()
                        ) {
                            fieldRoleAidsConsultation.listRoleSelectedMasterParam?.let { selectedMasterParams ->
                                var statusByRole: HashMap<Role, Esub.Status>? = null
                                // For example, {POLICY_HOLDER: yes flag, INSURED: no flag} becomes
                                // {POLICY_HOLDER: status true, INSURED: status false}. A role
                                // counts as true only when its selected custom code equals the yes
                                // flag's custom code.
                                for ((role, nullableMasterParam) in selectedMasterParams) {
                                    if (statusByRole == null) {
                                        statusByRole = HashMap()
                                    }
                                    // Roles are unique map keys, so each role is written once,
                                    // starting from a default Esub.Status.
                                    val currentStatus = statusByRole[role] ?: Esub.Status()
                                    val customMasterParamRoleIsConsider =
                                        viewModel.localMasterParamUsecase.yesFlag()

                                    val status = nullableMasterParam?.customCode.orEmpty() ==
                                            customMasterParamRoleIsConsider.customCode
                                    // The second Status value is always set to null here, so
                                    // anything the status held there before is dropped.
                                    statusByRole[role] = currentStatus.copy(status, null)
                                }
                                // Stays null when the selection map is empty, because the map is
                                // only created inside the loop.
                                statusByRole
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    val fieldRoleAidsSufferer =
                        FieldUtil.findFieldById(
                            viewModel.sufferSelectId,
                            replacedList,
                        )
                    // The same rules and conversion as for aidsConsultation, applied to the field
                    // with sufferSelectId.
                    val aidsSufferer = if (fieldRoleAidsSufferer != null) {
                        if (fieldRoleAidsSufferer is FieldRoleSelectSingle &&
                            fieldRoleAidsSufferer.error.isEmpty()
                        ) {
                            fieldRoleAidsSufferer.listRoleSelectedMasterParam?.let { selectedMasterParams ->
                                var statusByRole: HashMap<Role, Esub.Status>? = null
                                for ((role, nullableMasterParam) in selectedMasterParams) {
                                    if (statusByRole == null) {
                                        statusByRole = HashMap()
                                    }
                                    val currentStatus = statusByRole[role] ?: Esub.Status()
                                    val customMasterParamRoleIsConsider =
                                        viewModel.localMasterParamUsecase.yesFlag()
                                    val status = nullableMasterParam?.customCode.orEmpty() ==
                                            customMasterParamRoleIsConsider.customCode
                                    statusByRole[role] = currentStatus.copy(status, null)
                                }
                                statusByRole
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                    // A missing medical section is replaced by a default Esub.Medical so that both
                    // entries can still be set, and copy keeps the other medical values.
                    val newEsubMedical = (originalEsub.medical ?: Esub.Medical()).copy(
                        aidsConsultation = aidsConsultation,
                        aidsSufferer = aidsSufferer
                    )
                    val newEsub = originalEsub.copy(medical = newEsubMedical)
                    // Once the section is valid, its recorded errors for MEDICAL and HIV_AIDS are
                    // removed before the Esub is handed on.
                    val newResolvedEsub = viewModel.esubErrorUsecase.removeError(
                        newEsub,
                        ErrorModule.MEDICAL,
                        ErrorSection.HIV_AIDS
                    )
                    // Verified carries the updated Esub. Nothing else in this chain stores it, so
                    // the consumer of listen must keep it.
                    val state = EsubMedicalHivAidsState.Verified(newResolvedEsub)
                    listOf(state)
                }
            })
            1 -> observable.map(Function { intent ->
                val init = intent as EsubMedicalHivAidsIntent.Init

                val localMasterParamUsecase = viewModel.localMasterParamUsecase
                // The yes flag comes before the no flag. The same list serves as both fields'
                // options and is passed to their verifiers.
                val listMasterParam =
                    listOf(localMasterParamUsecase.yesFlag(), localMasterParamUsecase.noFlag())
                val aidsConsultationValues = init.esub.medical?.aidsConsultation
                // Each status is read per role. A missing medical section, map or role entry
                // leaves it null, and the field then shows no selection for that role.
                val aidsConsultationPolicyHolderStatus =
                    aidsConsultationValues?.get(Role.POLICY_HOLDER)?.status
                val aidsConsultationInsuredStatus = aidsConsultationValues?.get(Role.INSURED)?.status

                val aidsSuffererValues = init.esub.medical?.aidsSufferer
                val aidsSuffererPolicyHolderStatus = aidsSuffererValues?.get(Role.POLICY_HOLDER)?.status
                val aidsSuffererInsuredStatus = aidsSuffererValues?.get(Role.INSURED)?.status
                // requiredFields decides both the joined text shown at the top and which roles get
                // an entry in each selection map.
                val requiredFields = viewModel.esubGeneralUsecase.listRequiredFields(init.esub)
                val joinedFields = viewModel.esubGeneralUsecase.joinFieldValues(requiredFields)

                // joinedFields is passed as both format arguments of the resource string.
                val textString = viewModel.resourceUsecase.getFormattedString(
                    2132018374,
                    joinedFields,
                    joinedFields,
                )
                val text = FieldText(
                    viewModel.textFieldId,
                    header = textString,
                )
                val line = FieldLine(
                    viewModel.lineFieldId,
                    lineHeight = 14
                )

                // Only POLICY_HOLDER and INSURED from requiredFields get an entry, and other roles
                // are skipped. For example, requiredFields [INSURED] with a saved insured status
                // of false gives {INSURED: no flag}. With no saved status, the entry is present
                // but null.
                val roleConsultation = FieldRoleSelectSingle(
                    viewModel.consultationSelectId,
                    header = viewModel.resourceUsecase.getString(2132018338),
                    verifier = { EsubMedicalHivAidsSubmitHandler(viewModel, listMasterParam, 0)(it) as String },
                    listMasterParam = listMasterParam,
                    listRoleSelectedMasterParam = hashMapOf<Role, MasterParam?>().apply {
                        requiredFields.forEach {
                            when (it) {
                                Role.POLICY_HOLDER -> {
                                    this[Role.POLICY_HOLDER] = when {
                                        aidsConsultationPolicyHolderStatus == null -> null
                                        aidsConsultationPolicyHolderStatus -> {
                                            viewModel.localMasterParamUsecase.yesFlag()
                                        }
                                        else -> {
                                            viewModel.localMasterParamUsecase.noFlag()
                                        }
                                    }
                                }
                                Role.INSURED -> {
                                    this[Role.INSURED] = when {
                                        aidsConsultationInsuredStatus == null -> null
                                        aidsConsultationInsuredStatus -> {
                                            viewModel.localMasterParamUsecase.yesFlag()
                                        }
                                        else -> {
                                            viewModel.localMasterParamUsecase.noFlag()
                                        }
                                    }
                                }
                                else -> {}
                            }
                        }
                    },
                )
                // Same build as the consultation field, but it reads aidsSufferer and its verifier
                // uses index 1.
                val roleSufferer = FieldRoleSelectSingle(
                    viewModel.sufferSelectId,
                    header = viewModel.resourceUsecase.getString(2132018339),
                    verifier = { EsubMedicalHivAidsSubmitHandler(viewModel, listMasterParam, 1)(it) as String },
                    listMasterParam = listMasterParam,
                    listRoleSelectedMasterParam = hashMapOf<Role, MasterParam?>().apply {
                        requiredFields.forEach {
                            when (it) {
                                Role.POLICY_HOLDER -> {
                                    this[Role.POLICY_HOLDER] = when {
                                        aidsSuffererPolicyHolderStatus == null -> null
                                        aidsSuffererPolicyHolderStatus -> {
                                            viewModel.localMasterParamUsecase.yesFlag()
                                        }
                                        else -> {
                                            viewModel.localMasterParamUsecase.noFlag()
                                        }
                                    }
                                }
                                Role.INSURED -> {
                                    this[Role.INSURED] = when {
                                        aidsSuffererInsuredStatus == null -> null
                                        aidsSuffererInsuredStatus -> {
                                            viewModel.localMasterParamUsecase.yesFlag()
                                        }
                                        else -> {
                                            viewModel.localMasterParamUsecase.noFlag()
                                        }
                                    }
                                }
                                else -> {}
                            }
                        }
                    },
                )
                // This order fixes how the fields are shown. The save step looks fields up by id,
                // not by position.
                val list = listOf(text, line, roleConsultation, roleSufferer)
                val state = EsubMedicalHivAidsState.SubmitField(list)
                listOf(state)
            })
            else -> {
                // Each branch filters the shared upstream to one intent type, so intents of other
                // types produce no state.
                val mergeObservable = arrayOf(
                    observable.ofType(EsubMedicalHivAidsIntent.Init::class.java)
                        .compose(viewModel.initTransformer),
                    observable.ofType(EsubMedicalHivAidsIntent.OnFieldContentChange::class.java)
                        .compose(viewModel.fieldChangeTransformer),
                    observable.ofType(EsubMedicalHivAidsIntent.ClickSave::class.java)
                        .compose(viewModel.clickSaveTransformer),
                )
                // merge subscribes to all three branches, so every dispatched intent reaches each
                // ofType filter, and results come out in the order the branches emit them.
                Observable.merge(listOf(*mergeObservable))
            }
        }
    }
}

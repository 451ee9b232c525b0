/*
 * Turns a stream of accident-form intents into lists of states, and the kind passed in picks the
 * behaviour. The ComposeAll instance splits the stream by intent type with ofType, hands each part
 * to one of the view model's single-kind composers, and merges what they emit. Those composers
 * cast every item straight to their intent type. Init builds the one role-answer field from the
 * saved Esub, FieldChange refreshes that field's hint as answers change, and ClickSave validates
 * the fields. On a valid save it writes the answers into Esub.medical.accident, otherwise it sends
 * the fields back with their errors. Each emitted item is a List holding exactly one state.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.accident

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubMedicalAccidentComposer(
        private val viewModel: EsubMedicalAccidentViewModelImpl,
        private val kind: Int
) : ObservableTransformer<Any, Any> {
    
    /**
     * Kind codes passed to the constructor; any value other than the first three falls through to
     * the merging branch, as ComposeAll does.
     */
    companion object {
        const val ClickSave = 0
        const val FieldChange = 1
        const val Init = 2
        const val ComposeAll = 3
    }
    
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return when (kind) {
            ClickSave -> {
                upstream.map {
                    val intent = it as EsubMedicalAccidentIntent.ClickSave
                    val lastListFieldViewParam: MutableList<FieldViewParam> = intent.lastListFieldViewParam.toMutableList()
                    // Copies value2 into error for each field where the two differ, using
                    // FieldUtil.withError. The result goes into the mutable copy at the same
                    // index, so the input list is left unchanged.
                    intent.lastListFieldViewParam.forEachIndexed { index, fieldViewParam ->
                        val error = fieldViewParam.value2
                        if (fieldViewParam.error != error) {
                            lastListFieldViewParam[index] = FieldUtil.withError(fieldViewParam, error)
                        }
                    }
                    // An empty list counts as invalid, since all on an empty list would otherwise
                    // let it pass.
                    val validListFieldViewParam = lastListFieldViewParam.isNotEmpty() && lastListFieldViewParam.all { it.error.isEmpty() }
            
                    if (validListFieldViewParam) {
                        val oldEsub = intent.esub
            
                        val findFieldById: FieldViewParam? =
                                FieldUtil.findFieldById(
                                        viewModel.fieldId, lastListFieldViewParam)
            
                        // The answer map is built only when the accident field is found as a
                        // FieldRoleSelectSingle with no error; otherwise accident is saved as
                        // null.
                        val isPolicyHolderMedicalAccident = if (findFieldById is FieldRoleSelectSingle && findFieldById.error.isEmpty()) {
                            findFieldById.listRoleSelectedMasterParam?.let {
                                // Starts as null and is created on the first entry, so an empty
                                // selection map also yields null rather than an empty map.
                                var accidentHashMap: HashMap<Role, Esub.Status>? = null
                                it.forEach { (role: Role, masterParam: MasterParam?) ->
                                    if (accidentHashMap == null) {
                                        accidentHashMap = HashMap()
                                    }
                                    // A role with no selected answer passes an empty custom code
                                    // to AepUtil.isMatchingCustomCode; the Boolean it returns
                                    // becomes that role's status.
                                    accidentHashMap!![role] = Esub.Status(AepUtil.isMatchingCustomCode(viewModel.localMasterParamUsecase, masterParam?.customCode.orEmpty()))
                                }
                        
                                accidentHashMap
                            }
                        } else {
                            null
                        }
            
                        // A missing medical section is replaced by a default Esub.Medical so the
                        // accident map can still be set; copy keeps the other medical data.
                        val newEsub = oldEsub.copy(
                                medical = (oldEsub.medical ?: Esub.Medical()).copy(
                                        accident = isPolicyHolderMedicalAccident)
                        )
            
                        // Let's clear the error esub flag.
                        val clearedEsub = viewModel.esubErrorUsecase.removeError(newEsub,
                                errorModule = ErrorModule.MEDICAL, errorSection1 = ErrorSection.ACCIDENT)
            
                        listOf(EsubMedicalAccidentState.Verified(clearedEsub))
                    } else {
                        // Invalid input goes back to the view with the fields carrying their new
                        // errors.
                        listOf(EsubMedicalAccidentState.SubmitField(lastListFieldViewParam))
                    }
                }
            }
            FieldChange -> {
                upstream.map {
                    val intent = it as EsubMedicalAccidentIntent.OnFieldContentChange
                    
                    val newListFieldViewParam = intent.lastListFieldViewParam.toMutableList()
                    // The field is looked up in the untouched input list, but the update is
                    // written into the copy.
                    val fieldViewParam = FieldUtil.findFieldById(intent.changedFieldId, intent.lastListFieldViewParam)
                    if (fieldViewParam != null && fieldViewParam.viewType == viewModel.fieldId && fieldViewParam is FieldRoleSelectSingle) {
                        // hasYes is true when any role's answer has the same customCode as
                        // yesFlag. For example, {POLICY_HOLDER: no, INSURED: yes} gives true,
                        // while a null map or only null answers give false.
                        val hasYes = fieldViewParam.listRoleSelectedMasterParam?.values?.let { listMasterParam ->
                            listMasterParam.any { masterParam ->
                                masterParam?.customCode == viewModel.localMasterParamUsecase.yesFlag().customCode
                            }
                        } ?: false
            
                        // Find the field in the new list and show the hint only when any role answered Yes.
                        val indexField = FieldUtil.indexOfFieldById(viewModel.fieldId, newListFieldViewParam)
                        // Any change to this field also clears its error, and the mandatory-field
                        // hint appears or disappears with hasYes.
                        val newField = (newListFieldViewParam[indexField] as FieldRoleSelectSingle).copy(
                                error = "", headerHint = if (hasYes) viewModel.resourceUsecase.getString(R.string.esub_confirm_mandatory_field) else "")
                        newListFieldViewParam[indexField] = newField
                    }
        
                    // Changes to other fields pass the list through unchanged.
                    listOf(EsubMedicalAccidentState.SubmitField(newListFieldViewParam))
                }
            }
            Init -> {
                upstream.map {
                    val intent = it as EsubMedicalAccidentIntent.Init
                    
                    // The yes and no flags are the only choices offered, in that order.
                    val listMasterParam = listOf(
                            viewModel.localMasterParamUsecase.yesFlag(),
                            viewModel.localMasterParamUsecase.noFlag()
                    )
        
                    val esub = intent.esub
            
                    // Saved statuses are read as nullable Booleans, where null means unanswered.
                    val policyHolderMedicalAccidentAnswer = esub.medical?.accident?.get(Role.POLICY_HOLDER)?.status
                    val insuredMedicalAccidentAnswer = esub.medical?.accident?.get(Role.INSURED)?.status
            
                    // Only the roles returned here get a row, and the header text joins their
                    // names through joinFieldValues.
                    val listNeededFieldValues = viewModel.esubGeneralUsecase.listRequiredFields(esub)
            
                    val headField = FieldRoleSelectSingle(
                            viewModel.fieldId,
                            header = viewModel.resourceUsecase.getFormattedString(R.string.esub_medical_accident_has_been_involved_in_accident_formatted, viewModel.esubGeneralUsecase.joinFieldValues(listNeededFieldValues)),
                            verifier = { viewModel.formVerifierUsecase.verifyListMap(listMasterParam, it as HashMap<*, MasterParam?>?, true) },
                            listMasterParam = listMasterParam,
                            listRoleSelectedMasterParam = listNeededFieldValues.fold(hashMapOf<Role, MasterParam?>()) { result, role ->
                                when (role) {
                                    // Each required role maps to yesFlag, noFlag or null when no
                                    // answer is saved, and roles other than POLICY_HOLDER and
                                    // INSURED get no entry. For example, a saved POLICY_HOLDER
                                    // true with no INSURED answer gives {POLICY_HOLDER: yes,
                                    // INSURED: null}.
                                    Role.POLICY_HOLDER -> {
                                        result[Role.POLICY_HOLDER] = when (policyHolderMedicalAccidentAnswer) {
                                            null -> null
                                            true -> viewModel.localMasterParamUsecase.yesFlag()
                                            false -> viewModel.localMasterParamUsecase.noFlag()
                                        }
                                    }
                                    Role.INSURED -> {
                                        result[Role.INSURED] = when (insuredMedicalAccidentAnswer) {
                                            null -> null
                                            true -> viewModel.localMasterParamUsecase.yesFlag()
                                            false -> viewModel.localMasterParamUsecase.noFlag()
                                        }
                                    }
                                    else -> {}
                                }
                        
                                result
                            },
                            headerHint = when (policyHolderMedicalAccidentAnswer == true || insuredMedicalAccidentAnswer == true) {
                                // The hint shows when either saved answer is true, and both roles
                                // are checked even if one is not among the required roles.
                                true -> viewModel.resourceUsecase.getString(R.string.esub_confirm_mandatory_field)
                                else -> ""
                            }
                    )
            
                    listOf(EsubMedicalAccidentState.SubmitField(listOf(headField)))
                }
            }
            else -> {
                // ofType filters each branch to a single intent class, so the casts inside the
                // single-kind composers only ever see their own type; other intent types are
                // dropped.
                val listUpstream = listOf(
                        upstream.ofType(EsubMedicalAccidentIntent.Init::class.java)
                                .compose(viewModel.initComposer),
                        upstream.ofType(EsubMedicalAccidentIntent.OnFieldContentChange::class.java)
                                .compose(viewModel.fieldChangeComposer),
                        upstream.ofType(EsubMedicalAccidentIntent.ClickSave::class.java)
                                .compose(viewModel.clickSaveComposer)
                )
        
                // Outputs of the three branches interleave in arrival order rather than waiting
                // for one another.
                Observable.merge(listUpstream)
            }
        }
    }
}

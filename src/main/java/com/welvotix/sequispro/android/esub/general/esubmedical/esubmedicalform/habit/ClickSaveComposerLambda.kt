/*
 * Validates the habit form on save and, when every field passes, writes the smoking, drinking and
 * sedative answers into the Esub. It walks the last field list once and works out each field's
 * error text, swapping in a copy from FieldUtil.withError only where that text differs. It then
 * builds a per-role Esub.Status map for each of the three role-select fields and adds notes from
 * their detail inputs. A passing form is emitted as Verified, carrying the Esub returned by
 * esubErrorUsecase.removeError; otherwise the corrected list goes back as SubmitField so the view
 * can show the errors.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.habit

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ClickSaveComposerLambda(private val viewModel: EsubMedicalHabitViewModelImpl) : Function<EsubMedicalHabitIntent, Observable<EsubMedicalHabitState>> {
    override fun apply(intent: EsubMedicalHabitIntent): Observable<EsubMedicalHabitState> {
        // Only ClickSave intents reach this lambda through the view model's ofType filter, so this
        // cast holds there; any other intent would throw a ClassCastException, which the view
        // model's error composer turns into an Error state.
        intent as EsubMedicalHabitIntent.ClickSave
        val esub = intent.esub
        // Replaced entries go into this mutable copy while every lookup below reads the untouched
        // intent list, so changing one field's error never alters what a later branch sees for the
        // select fields.
        val listFieldViewParam = intent.lastListFieldViewParam.toMutableList()
        // Indices match between the two lists because entries are only replaced in place, never
        // added or removed.
        intent.lastListFieldViewParam.forEachIndexed { index, it ->
            val viewType = it.viewType
            val listMasterParam = viewModel.localMasterParamUsecase
            // A detail field is only validated when its role answered yes on the related question
            val textError = when (viewType) {
                // For the smoke policy-holder input, the error text is the field's value2 only
                // when the policy holder's choice on the smoke select passes
                // AepUtil.isCustomCodeEqual. If there is no select field, no choice for that role,
                // or a different code, the error becomes empty, so that input cannot stop the
                // save.
                viewModel.smokePolicyInputId -> {
                    val singleField = FieldUtil.findFieldById(viewModel.smokeSingleId, intent.lastListFieldViewParam)
                    if (singleField is FieldRoleSelectSingle)
                        if (AepUtil.isCustomCodeEqual(
                                listMasterParam,
                                singleField.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode.orEmpty()
                            )
                        )
                            it.value2
                        else ""
                    else ""
                }
                // Same rule for the insured smoke input, read from the INSURED entry of the same
                // smoke select.
                viewModel.smokeInsuredInputId -> {
                    val singleField = FieldUtil.findFieldById(viewModel.smokeSingleId, intent.lastListFieldViewParam)
                    if (singleField is FieldRoleSelectSingle)
                        if (AepUtil.isCustomCodeEqual(
                                listMasterParam,
                                singleField.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode.orEmpty()
                            )
                        )
                            it.value2
                        else ""
                    else ""
                }
                // The drink and sedative detail fields follow the same pattern, each paired with
                // its own select id and role, POLICY_HOLDER here and in the sedative branch below,
                // INSURED in the last two branches.
                viewModel.drinkPolicyMultilineId -> {
                    val singleField = FieldUtil.findFieldById(viewModel.drinkSingleId, intent.lastListFieldViewParam)
                    if (singleField is FieldRoleSelectSingle)
                        if (AepUtil.isCustomCodeEqual(
                                listMasterParam,
                                singleField.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode.orEmpty()
                            )
                        )
                            it.value2
                        else ""
                    else ""
                }
                viewModel.sedativePolicyMultilineId -> {
                    val singleField = FieldUtil.findFieldById(viewModel.sedativeSingleId, intent.lastListFieldViewParam)
                    if (singleField is FieldRoleSelectSingle)
                        if (AepUtil.isCustomCodeEqual(
                                listMasterParam,
                                singleField.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode.orEmpty()
                            )
                        )
                            it.value2
                        else ""
                    else ""
                }
                viewModel.drinkInsuredMultilineId -> {
                    val singleField = FieldUtil.findFieldById(viewModel.drinkSingleId, intent.lastListFieldViewParam)
                    if (singleField is FieldRoleSelectSingle)
                        if (AepUtil.isCustomCodeEqual(
                                listMasterParam,
                                singleField.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode.orEmpty()
                            )
                        )
                            it.value2
                        else ""
                    else ""
                }
                viewModel.sedativeInsuredMultilineId -> {
                    val singleField = FieldUtil.findFieldById(viewModel.sedativeSingleId, intent.lastListFieldViewParam)
                    if (singleField is FieldRoleSelectSingle)
                        if (AepUtil.isCustomCodeEqual(
                                listMasterParam,
                                singleField.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode.orEmpty()
                            )
                        )
                            it.value2
                        else ""
                    else ""
                }
                else -> {
                    // Every field without a paired select, including the three selects themselves,
                    // simply takes its value2 as its error text.
                    it.value2
                }
            }
            // Only fields whose error actually changes are replaced, so unchanged entries keep
            // their original instances.
            if (it.error != textError) {
                listFieldViewParam[index] = FieldUtil.withError(it, textError)
            }
        }
        // Saving needs a non-empty list with no error on any field; an empty list therefore always
        // comes back as SubmitField, even though it has nothing to fix.
        return if (listFieldViewParam.isNotEmpty() && listFieldViewParam.all { it.error.isEmpty() }) {
            // The copy replaces only the three habit maps on the medical part, or on a new
            // Esub.Medical when the record has none yet, and leaves the rest of the Esub as it
            // was.
            val newEsub = esub.copy(
                medical = (esub.medical ?: Esub.Medical()).copy(
                    habitSmoke = FieldUtil.findFieldById(viewModel.smokeSingleId, listFieldViewParam)?.run {
                        // A field with the smoke id that is not a FieldRoleSelectSingle makes
                        // habitSmoke null.
                        this as? FieldRoleSelectSingle
                    }?.run {
                        val smoke = listRoleSelectedMasterParam
                        if (error.isEmpty() && smoke != null) {
                            // Folding from null means an empty selection map yields null rather
                            // than an empty map. Each role key gets a Status whose status is
                            // AepUtil.isMatchingCustomCode for that role's chosen code, and a role
                            // with no choice passes an empty code. Example: {POLICY_HOLDER to the
                            // yes flag, INSURED to null} gives two entries, the second computed
                            // from the empty code.
                            smoke.entries.fold(null as HashMap<Role, Esub.Status>?) { acc, it ->
                                (acc ?: hashMapOf()).apply {
                                    put(
                                        it.key, (get(it.key) ?: Esub.Status()).copy(
                                            status = AepUtil.isMatchingCustomCode(
                                                viewModel.localMasterParamUsecase,
                                                it.value?.customCode.orEmpty()
                                            )
                                        )
                                    )
                                }
                            }
                        } else null
                    }?.run {
                        // This block runs only when a status map was built, so no note is stored
                        // for a habit whose select had no answers. The note is copied onto the
                        // role's existing Status, or onto a new Status if the role was missing
                        // from the selection.
                        FieldUtil.findFieldById(viewModel.smokePolicyInputId, listFieldViewParam)?.let {
                            if (it is FieldInput) {
                                if (it.error.isEmpty()) {
                                    put(Role.POLICY_HOLDER, (get(Role.POLICY_HOLDER) ?: Esub.Status()).copy(note = it.content))
                                }
                            }
                        }
                        // Same for the insured note; a field with this id but another type is
                        // skipped, and its role keeps only its status.
                        FieldUtil.findFieldById(viewModel.smokeInsuredInputId, listFieldViewParam)?.let {
                            if (it is FieldInput) {
                                if (it.error.isEmpty()) {
                                    put(Role.INSURED, (get(Role.INSURED) ?: Esub.Status()).copy(note = it.content))
                                }
                            }
                        }
                        // Returning the mutated map makes it the habitSmoke value.
                        this
                    },
                    habitDrink = FieldUtil.findFieldById(viewModel.drinkSingleId, listFieldViewParam)?.run {
                        this as? FieldRoleSelectSingle
                    }?.run {
                        // Drink is built exactly like smoke, except that its notes come from
                        // FieldInputMultiline fields rather than FieldInput.
                        val drink = listRoleSelectedMasterParam
                        if (error.isEmpty() && drink != null) {
                            drink.entries.fold(null as HashMap<Role, Esub.Status>?) { acc, it ->
                                (acc ?: hashMapOf()).apply {
                                    put(
                                        it.key, (get(it.key) ?: Esub.Status()).copy(
                                            status = AepUtil.isMatchingCustomCode(
                                                viewModel.localMasterParamUsecase,
                                                it.value?.customCode.orEmpty()
                                            )
                                        )
                                    )
                                }
                            }
                        } else null
                    }?.run {
                        // A detail field of another type, such as a FieldInput, adds no note here.
                        FieldUtil.findFieldById(viewModel.drinkPolicyMultilineId, listFieldViewParam)?.let {
                            if (it is FieldInputMultiline) {
                                if (it.error.isEmpty()) {
                                    put(Role.POLICY_HOLDER, (get(Role.POLICY_HOLDER) ?: Esub.Status()).copy(note = it.content))
                                }
                            }
                        }
                        FieldUtil.findFieldById(viewModel.drinkInsuredMultilineId, listFieldViewParam)?.let {
                            if (it is FieldInputMultiline) {
                                if (it.error.isEmpty()) {
                                    put(Role.INSURED, (get(Role.INSURED) ?: Esub.Status()).copy(note = it.content))
                                }
                            }
                        }
                        this
                    },
                    habitSedative = FieldUtil.findFieldById(viewModel.sedativeSingleId, listFieldViewParam)?.run {
                        this as? FieldRoleSelectSingle
                    }?.run {
                        // Sedative repeats the drink steps with the sedative select and multiline
                        // ids.
                        val sedative = listRoleSelectedMasterParam
                        if (error.isEmpty() && sedative != null) {
                            sedative.entries.fold(null as HashMap<Role, Esub.Status>?) { acc, it ->
                                (acc ?: hashMapOf()).apply {
                                    put(
                                        it.key, (get(it.key) ?: Esub.Status()).copy(
                                            status = AepUtil.isMatchingCustomCode(
                                                viewModel.localMasterParamUsecase,
                                                it.value?.customCode.orEmpty()
                                            )
                                        )
                                    )
                                }
                            }
                        } else null
                    }?.run {
                        FieldUtil.findFieldById(viewModel.sedativePolicyMultilineId, listFieldViewParam)?.let {
                            if (it is FieldInputMultiline) {
                                if (it.error.isEmpty()) {
                                    put(Role.POLICY_HOLDER, (get(Role.POLICY_HOLDER) ?: Esub.Status()).copy(note = it.content))
                                }
                            }
                        }
                        FieldUtil.findFieldById(viewModel.sedativeInsuredMultilineId, listFieldViewParam)?.let {
                            if (it is FieldInputMultiline) {
                                if (it.error.isEmpty()) {
                                    put(Role.INSURED, (get(Role.INSURED) ?: Esub.Status()).copy(note = it.content))
                                }
                            }
                        }
                        this
                    }
                )
            ).let {
                // newEsub is whatever removeError returns for the copied Esub with the MEDICAL
                // module and HABITS section, not the plain copy.
                viewModel.esubErrorUsecase.removeError(it, ErrorModule.MEDICAL, ErrorSection.HABITS)
            }

            // Each outcome is a single-item Observable that completes, and the view model's
            // flatMap merges it into the state stream.
            Observable.just(EsubMedicalHabitState.Verified(newEsub))
        } else Observable.just(EsubMedicalHabitState.SubmitField(ArrayList(listFieldViewParam)))
    }
}

/*
 * Builds the initial field list for the habit form from the Esub in an Init intent. For each of
 * three habits (smoke, drink, sedative) it emits a role-select field offering the yes and no
 * flags, prefilled from the stored per-role status. After each select come a header text and a
 * detail input for each of the policy-holder and insured roles that the required-field list
 * includes. Detail fields start visible only where the stored status is true and are refilled with
 * the stored note. The ids, field types and verifier indexes must match what the change and save
 * lambdas look up and cast.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.habit

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldLine
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class InitComposerLambda(private val viewModel: EsubMedicalHabitViewModelImpl) : Function<EsubMedicalHabitIntent, Observable<EsubMedicalHabitState>> {
    override fun apply(intent: EsubMedicalHabitIntent): Observable<EsubMedicalHabitState> {
        intent as EsubMedicalHabitIntent.Init
        // All three select fields offer these two options, the yes flag then the no flag, and pass
        // them to their verifiers.
        val listMasterParam = listOf(
            viewModel.localMasterParamUsecase.yesFlag(),
            viewModel.localMasterParamUsecase.noFlag()
        )

        // Short alias used when turning the stored Booleans back into flags.
        val p = viewModel.localMasterParamUsecase
        val esub = intent.esub
        // Each status is null when the medical record, the habit map or the role entry is missing;
        // that role then starts unanswered and its detail fields hidden.
        val smokePolicyHolder = esub.medical?.habitSmoke?.get(Role.POLICY_HOLDER)?.status
        val smokeInsured = esub.medical?.habitSmoke?.get(Role.INSURED)?.status
        val drinkPolicyHolder = esub.medical?.habitDrink?.get(Role.POLICY_HOLDER)?.status
        val drinkInsured = esub.medical?.habitDrink?.get(Role.INSURED)?.status
        val sedativePolicyHolder = esub.medical?.habitSedative?.get(Role.POLICY_HOLDER)?.status
        val sedativeInsured = esub.medical?.habitSedative?.get(Role.INSURED)?.status

        // These roles decide which per-role fields exist at all; a role not in this list gets
        // neither a select entry nor detail fields.
        val requiredFields = viewModel.esubGeneralUsecase.listRequiredFields(esub)
        // The list is emitted once as a SubmitField state. The info text, whose header names the
        // required fields through joinFieldValues, and the line both start hidden. Example: with
        // both roles required there are 2 leading fields plus 5 per habit, 17 in all; with only
        // the policy holder, 2 plus 3 per habit, 11; with no roles, just 5.
        return Observable.just(
            EsubMedicalHabitState.SubmitField(
                listOf(
                    FieldText(
                        viewModel.infoTextId,
                        isVisible = false,
                        header = viewModel.resourceUsecase.getFormattedString(
                            R.string.esub_medical_habit_info,
                            viewModel.esubGeneralUsecase.joinFieldValues(requiredFields)
                        )
                    ),
                    FieldLine(
                        viewModel.lineId,
                        lineHeight = 14,
                        isVisible = false
                    ),
                    FieldRoleSelectSingle(
                        viewModel.smokeSingleId,
                        header = viewModel.resourceUsecase.getString(R.string.common_habit_smoke),
                        verifier = { EsubMedicalHabitSubmitHandler(viewModel, listMasterParam, 0).invoke(it) as String },
                        listMasterParam = listMasterParam,
                        listRoleSelectedMasterParam = requiredFields.fold(hashMapOf()) { acc, it ->
                            when (it) {
                                // The fold adds only required roles to the selection map. A stored
                                // true maps to the yes flag and false to the no flag, while a
                                // missing status still adds the role but with a null value, which
                                // the change lambda treats as unanswered. Any other role in the
                                // list is skipped.
                                Role.POLICY_HOLDER -> acc.apply {
                                    put(
                                        Role.POLICY_HOLDER,
                                        smokePolicyHolder?.let { if (it) p.yesFlag() else p.noFlag() })
                                }
                                Role.INSURED -> acc.apply {
                                    put(
                                        Role.INSURED,
                                        smokeInsured?.let { if (it) p.yesFlag() else p.noFlag() })
                                }
                                else -> acc
                            }
                        }
                    ),
                    if (requiredFields.contains(Role.POLICY_HOLDER)) {
                        // A role that is not required yields null here, and filterNotNull drops it
                        // at the end, so the list holds only real fields.
                        FieldText(
                            viewModel.smokePolicyTextId,
                            isVisible = smokePolicyHolder == true,
                            header = viewModel.resourceUsecase.getString(R.string.common_policy_holder),
                            headerFont = 2131296260,
                            headerTextSize = 22,
                            headerTextColor = 2131100296
                        )
                    } else null,
                    if (requiredFields.contains(Role.POLICY_HOLDER)) {
                        // The detail input refills the stored note, or an empty string when there
                        // is none. It starts visible only when the stored status is exactly true,
                        // so both false and null hide it. Its verifier passes index 0 to
                        // EsubMedicalHabitFunction; indexes 0 to 5 run through the six detail
                        // fields in order.
                        FieldInput(
                            viewModel.smokePolicyInputId,
                            isVisible = smokePolicyHolder == true,
                            header = viewModel.resourceUsecase.getString(R.string.esub_medical_smoke_question),
                            hint = viewModel.resourceUsecase.getString(R.string.esub_medical_smoke_question),
                            maxLength = 2,
                            inputType = 2,
                            verifier = { EsubMedicalHabitFunction(viewModel, 0)(it) as String },
                            content = esub.medical?.habitSmoke?.get(Role.POLICY_HOLDER)?.note.orEmpty()
                        )
                    } else null,
                    if (requiredFields.contains(Role.INSURED)) {
                        FieldText(
                            viewModel.smokeInsuredTextId,
                            isVisible = smokeInsured == true,
                            header = viewModel.resourceUsecase.getString(R.string.common_insured),
                            headerFont = 2131296260,
                            headerTextSize = 22,
                            headerTextColor = 2131100296
                        )
                    } else null,
                    if (requiredFields.contains(Role.INSURED)) {
                        // The insured smoke input mirrors the policy-holder one, reading the
                        // INSURED note and status and using verifier index 1.
                        FieldInput(
                            viewModel.smokeInsuredInputId,
                            isVisible = smokeInsured == true,
                            header = viewModel.resourceUsecase.getString(R.string.esub_medical_smoke_question),
                            hint = viewModel.resourceUsecase.getString(R.string.esub_medical_smoke_question),
                            maxLength = 2,
                            inputType = 2,
                            verifier = { EsubMedicalHabitFunction(viewModel, 1)(it) as String },
                            content = esub.medical?.habitSmoke?.get(Role.INSURED)?.note.orEmpty()
                        )
                    } else null,
                    FieldRoleSelectSingle(
                        viewModel.drinkSingleId,
                        header = viewModel.resourceUsecase.getString(R.string.common_habit_drink),
                        verifier = { EsubMedicalHabitSubmitHandler(viewModel, listMasterParam, 1).invoke(it) as String },
                        listMasterParam = listMasterParam,
                        listRoleSelectedMasterParam = requiredFields.fold(hashMapOf()) { acc, it ->
                            when (it) {
                                // Drink uses the same fold over required roles with its own stored
                                // statuses; its select verifier passes index 1 to
                                // EsubMedicalHabitSubmitHandler, where smoke passes 0 and sedative
                                // 2.
                                Role.POLICY_HOLDER -> acc.apply {
                                    put(
                                        Role.POLICY_HOLDER,
                                        drinkPolicyHolder?.let { if (it) p.yesFlag() else p.noFlag() })
                                }
                                Role.INSURED -> acc.apply {
                                    put(
                                        Role.INSURED,
                                        drinkInsured?.let { if (it) p.yesFlag() else p.noFlag() })
                                }
                                else -> acc
                            }
                        }
                    ),
                    if (requiredFields.contains(Role.POLICY_HOLDER)) {
                        FieldText(
                            viewModel.drinkPolicyTextId,
                            isVisible = drinkPolicyHolder == true,
                            header = viewModel.resourceUsecase.getString(R.string.common_policy_holder),
                            headerFont = 2131296260,
                            headerTextSize = 22,
                            headerTextColor = 2131100296
                        )
                    } else null,
                    if (requiredFields.contains(Role.POLICY_HOLDER)) {
                        // Drink and sedative detail fields are FieldInputMultiline with maxLength
                        // 100 rather than FieldInput. The change and save lambdas cast and
                        // type-check them as FieldInputMultiline, so each type has to stay paired
                        // with its id.
                        FieldInputMultiline(
                            viewModel.drinkPolicyMultilineId,
                            isVisible = drinkPolicyHolder == true,
                            header = viewModel.resourceUsecase.getString(R.string.esub_medical_habit_detail),
                            hint = viewModel.resourceUsecase.getString(R.string.esub_medical_habit_detail),
                            maxLength = 100,
                            verifier = { EsubMedicalHabitFunction(viewModel, 2)(it) as String },
                            content = esub.medical?.habitDrink?.get(Role.POLICY_HOLDER)?.note.orEmpty()
                        )
                    } else null,
                    if (requiredFields.contains(Role.INSURED)) {
                        FieldText(
                            viewModel.drinkInsuredTextId,
                            isVisible = drinkInsured == true,
                            header = viewModel.resourceUsecase.getString(R.string.common_insured),
                            headerFont = 2131296260,
                            headerTextSize = 22,
                            headerTextColor = 2131100296
                        )
                    } else null,
                    if (requiredFields.contains(Role.INSURED)) {
                        // The insured drink detail reads the INSURED drink note and uses verifier
                        // index 3.
                        FieldInputMultiline(
                            viewModel.drinkInsuredMultilineId,
                            isVisible = drinkInsured == true,
                            header = viewModel.resourceUsecase.getString(R.string.esub_medical_habit_detail),
                            hint = viewModel.resourceUsecase.getString(R.string.esub_medical_habit_detail),
                            maxLength = 100,
                            verifier = { EsubMedicalHabitFunction(viewModel, 3)(it) as String },
                            content = esub.medical?.habitDrink?.get(Role.INSURED)?.note.orEmpty()
                        )
                    } else null,
                    FieldRoleSelectSingle(
                        viewModel.sedativeSingleId,
                        header = viewModel.resourceUsecase.getString(R.string.common_habit_sedative),
                        verifier = { EsubMedicalHabitSubmitHandler(viewModel, listMasterParam, 2).invoke(it) as String },
                        listMasterParam = listMasterParam,
                        listRoleSelectedMasterParam = requiredFields.fold(hashMapOf()) { acc, it ->
                            when (it) {
                                // Sedative builds its selection map the same way from the stored
                                // sedative statuses.
                                Role.POLICY_HOLDER -> acc.apply {
                                    put(
                                        Role.POLICY_HOLDER,
                                        sedativePolicyHolder?.let { if (it) p.yesFlag() else p.noFlag() })
                                }
                                Role.INSURED -> acc.apply {
                                    put(
                                        Role.INSURED,
                                        sedativeInsured?.let { if (it) p.yesFlag() else p.noFlag() })
                                }
                                else -> acc
                            }
                        }
                    ),
                    if (requiredFields.contains(Role.POLICY_HOLDER)) {
                        FieldText(
                            viewModel.sedativePolicyTextId,
                            isVisible = sedativePolicyHolder == true,
                            header = viewModel.resourceUsecase.getString(R.string.common_policy_holder),
                            headerFont = 2131296260,
                            headerTextSize = 22,
                            headerTextColor = 2131100296
                        )
                    } else null,
                    if (requiredFields.contains(Role.POLICY_HOLDER)) {
                        // Sedative detail fields use verifier indexes 4 and 5 and read their notes
                        // from habitSedative.
                        FieldInputMultiline(
                            viewModel.sedativePolicyMultilineId,
                            isVisible = sedativePolicyHolder == true,
                            header = viewModel.resourceUsecase.getString(R.string.esub_medical_habit_detail),
                            hint = viewModel.resourceUsecase.getString(R.string.esub_medical_habit_detail),
                            maxLength = 100,
                            verifier = { EsubMedicalHabitFunction(viewModel, 4)(it) as String },
                            content = esub.medical?.habitSedative?.get(Role.POLICY_HOLDER)?.note.orEmpty()
                        )
                    } else null,
                    if (requiredFields.contains(Role.INSURED)) {
                        FieldText(
                            viewModel.sedativeInsuredTextId,
                            isVisible = sedativeInsured == true,
                            header = viewModel.resourceUsecase.getString(R.string.common_insured),
                            headerFont = 2131296260,
                            headerTextSize = 22,
                            headerTextColor = 2131100296
                        )
                    } else null,
                    if (requiredFields.contains(Role.INSURED)) {
                        // This last entry is null when the insured role is not required;
                        // filterNotNull removes it along with any other nulls.
                        FieldInputMultiline(
                            viewModel.sedativeInsuredMultilineId,
                            isVisible = sedativeInsured == true,
                            header = viewModel.resourceUsecase.getString(R.string.esub_medical_habit_detail),
                            hint = viewModel.resourceUsecase.getString(R.string.esub_medical_habit_detail),
                            maxLength = 100,
                            verifier = { EsubMedicalHabitFunction(viewModel, 5)(it) as String },
                            content = esub.medical?.habitSedative?.get(Role.INSURED)?.note.orEmpty()
                        )
                    } else null
                ).filterNotNull()
            )
        )
    }

}

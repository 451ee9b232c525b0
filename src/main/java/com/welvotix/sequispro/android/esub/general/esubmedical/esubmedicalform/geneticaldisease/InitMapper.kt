/*
 * Builds the first set of rows for the genetical-disease form from the stored esub. The roles that
 * must answer come from listRequiredFields. The role select row offers the yes and no flags and
 * starts with each required policy holder or insured answer mapped to the yes flag, the no flag or
 * null. Each of those two roles also gets a title row and a note row, shown only when its stored
 * answer is true, with the note prefilled from the stored text. All rows are returned in one
 * SubmitField state.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.geneticaldisease

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.functions.Function

class InitMapper(private val viewModel: EsubMedicalGeneticalDiseaseViewModelImpl) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // Input that is not an intent throws ClassCastException, as does any intent other than
        // Init on the next cast.
        val intent = t as? EsubMedicalGeneticalDiseaseIntent ?: throw ClassCastException()
        val init = intent as EsubMedicalGeneticalDiseaseIntent.Init

        val yesNoOptions = listOf(
            viewModel.localMasterParamUsecase.yesFlag(), viewModel.localMasterParamUsecase.noFlag()
        )

        val esub = init.esub

        // Nullable Boolean: null means there is no stored answer, which leaves the selection empty
        // and the rows hidden.
        val policyHolderAnswer = esub.medical?.geneticalDisease?.get(Role.POLICY_HOLDER)?.status
        val insuredAnswer = esub.medical?.geneticalDisease?.get(Role.INSURED)?.status

        val requiredRoles = viewModel.esubGeneralUsecase.listRequiredFields(esub)

        val roleSelectSingle = FieldRoleSelectSingle(
            viewModel.roleSelectId,
            header = viewModel.resourceUsecase.getFormattedString(
                R.string.required_field_hint,
                viewModel.esubGeneralUsecase.joinFieldValues(requiredRoles)
            ),
            verifier = { viewModel.formVerifier.verifyListMap(yesNoOptions, it as HashMap<*, MasterParam?>?, true) },
            listMasterParam = yesNoOptions,
            listRoleSelectedMasterParam = requiredRoles.fold(
                hashMapOf()
            ) { acc, role ->
                when (role) {
                    // Example: a stored policy holder status of false gives {POLICY_HOLDER: no
                    // flag}; with no stored status the key is still added, with a null value.
                    Role.POLICY_HOLDER -> {
                        acc[Role.POLICY_HOLDER] = if (policyHolderAnswer != null) {
                            if (policyHolderAnswer)
                                viewModel.localMasterParamUsecase.yesFlag()
                            else
                                viewModel.localMasterParamUsecase.noFlag()
                        } else {
                            null
                        }
                    }
                    Role.INSURED -> {
                        acc[Role.INSURED] = if (insuredAnswer != null) {
                            if (insuredAnswer)
                                viewModel.localMasterParamUsecase.yesFlag()
                            else
                                viewModel.localMasterParamUsecase.noFlag()
                        } else {
                            null
                        }
                    }
                    else -> {
                    }
                }

                // Roles other than these two add no entry, so the accumulator is returned
                // unchanged for them.
                acc
            }
        )

        // Title and note rows exist only for required roles, and isVisible is false both for a
        // stored false and for no stored answer.
        val policyHolderText = if (requiredRoles.contains(Role.POLICY_HOLDER))
            FieldText(
                viewModel.policyHolderTextId,
                isVisible = policyHolderAnswer == true,
                header = viewModel.resourceUsecase.getString(R.string.policy_holder_illness),
                headerFont = 2131296260,
                headerTextSize = 22,
                headerTextColor = 2131100296,
            ) else null

        // The note is limited to 100 characters and uses the describe string as both header and
        // hint; its check is delegated to GeneticalDiseaseResultHandler with 0, while the insured
        // note uses 1.
        val policyHolderNote = if (requiredRoles.contains(Role.POLICY_HOLDER))
            FieldInputMultiline(
                viewModel.policyHolderNoteId,
                isVisible = policyHolderAnswer == true,
                header = viewModel.resourceUsecase.getString(R.string.illness_describe),
                maxLength = 100,
                hint = viewModel.resourceUsecase.getString(R.string.illness_describe),
                content = esub.medical?.geneticalDisease?.get(Role.POLICY_HOLDER)?.note ?: "",
                verifier = { GeneticalDiseaseResultHandler(viewModel, 0)(it) as String }
            ) else null

        val insuredText = if (requiredRoles.contains(Role.INSURED))
            FieldText(
                viewModel.insuredTextId,
                isVisible = insuredAnswer == true,
                header = viewModel.resourceUsecase.getString(R.string.insured_illness),
                headerFont = 2131296260,
                headerTextSize = 22,
                headerTextColor = 2131100296,
            ) else null

        val insuredNote = if (requiredRoles.contains(Role.INSURED))
            FieldInputMultiline(
                viewModel.insuredNoteId,
                isVisible = insuredAnswer == true,
                header = viewModel.resourceUsecase.getString(R.string.illness_describe),
                maxLength = 100,
                hint = viewModel.resourceUsecase.getString(R.string.illness_describe),
                content = esub.medical?.geneticalDisease?.get(Role.INSURED)?.note ?: "",
                verifier = { GeneticalDiseaseResultHandler(viewModel, 1)(it) as String }
            ) else null

        // Rows keep this order and filterNotNull drops those of roles that are not required; e.g.
        // with only INSURED required, the list is role select, insured title, insured note.
        return listOf(
            EsubMedicalGeneticalDiseaseState.SubmitField(
                arrayOf<FieldViewParam?>(
                    roleSelectSingle,
                    policyHolderText,
                    policyHolderNote,
                    insuredText,
                    insuredNote
                ).filterNotNull()
            )
        )
    }
}

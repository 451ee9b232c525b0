/*
 * Builds the first field list for the disability form from the saved Esub and emits it as
 * SubmitField. The roles returned by esubGeneralUsecase.listRequiredFields decide which fields
 * exist. There is always one role select field, plus a header text and a note field for each
 * required policy holder or insured role. Saved statuses preselect the yesFlag or noFlag option
 * and make a role's text and note visible only when the status is true. Saved notes refill the
 * note fields.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.disability

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class InitComposer(
        private val viewModel: EsubMedicalDisabilityViewModelImpl
) : Function<Any, Observable<EsubMedicalDisabilityState>> {
    override fun apply(t: Any): Observable<EsubMedicalDisabilityState> {
        val intent: EsubMedicalDisabilityIntent.Init = (
                t as EsubMedicalDisabilityIntent.Init
                )
        // The two options offered for each role; the verifier also checks the selected map against
        // them.
        val listMasterParam: List<MasterParam> = listOf(
                viewModel.localMasterParamUsecase.yesFlag(),
                viewModel.localMasterParamUsecase.noFlag()
        )
        val esub: Esub = (
                intent.esub
                )
        val isPolicyHolderDisability: Boolean? =
                esub.medical?.disability?.get(Role.POLICY_HOLDER)?.status
        val isInsuredDisability: Boolean? =
                esub.medical?.disability?.get(Role.INSURED)?.status
        val setRequiredFieldValue: List<Role> =
                viewModel.esubGeneralUsecase.listRequiredFields(esub)
        val titleRoleSelect: String = (
                viewModel.resourceUsecase.getFormattedString(
                        R.string.esub_medical_form_disability_label_required_field,
                        viewModel.esubGeneralUsecase.joinFieldValues(setRequiredFieldValue)
                )
                )
        // A required role with no saved status gets a null entry rather than no key, so it stays
        // in the map with no option chosen. For example, a saved {POLICY_HOLDER: true} with both
        // roles required gives {POLICY_HOLDER: yesFlag option, INSURED: null}.
        val mapSelectedRole: HashMap<Role, MasterParam?> = HashMap()
        for (role: Role in setRequiredFieldValue) {
            when (role) {
                Role.POLICY_HOLDER -> {
                    mapSelectedRole[Role.POLICY_HOLDER] = if (isPolicyHolderDisability == null) {
                        null
                    } else if (isPolicyHolderDisability) {
                        viewModel.localMasterParamUsecase.yesFlag()
                    } else {
                        viewModel.localMasterParamUsecase.noFlag()
                    }
                }
                Role.INSURED -> {
                    mapSelectedRole[Role.INSURED] = if (isInsuredDisability == null) {
                        null
                    } else if (isInsuredDisability) {
                        viewModel.localMasterParamUsecase.yesFlag()
                    } else {
                        viewModel.localMasterParamUsecase.noFlag()
                    }
                }
                else -> {
                }
            }
        }
        // The header names the required roles. The verifier casts the widget's value to a nullable
        // HashMap before verifyListMap checks it against the two options.
        val fieldDisabilityRoleSelect: FieldRoleSelectSingle? = FieldRoleSelectSingle(
                viewModel.roleSelectFieldId,
                header = titleRoleSelect,
                verifier = { viewModel.formVerifierUsecase.verifyListMap(listMasterParam, it as HashMap<*, MasterParam?>?, true) },
                listMasterParam = listMasterParam,
                listRoleSelectedMasterParam = mapSelectedRole
        )
        // Text and note fields exist only for required roles. They start hidden unless the saved
        // status is exactly true, so a null or false status keeps them hidden until
        // OnFieldContentChangeComposer shows them.
        val fieldPolicyHolderText: FieldText? = if (setRequiredFieldValue.contains(Role.POLICY_HOLDER)) {
            FieldText(
                    viewModel.policyHolderTextId,
                    isVisible = isPolicyHolderDisability == true,
                    header = viewModel.resourceUsecase.getString(
                            R.string.esub_medical_form_disability_label_policy_holder
                    ),
                    headerFont = 2131296260,
                    headerTextSize = 22,
                    headerTextColor = R.color.grey_600
            )
        } else {
            null
        }
        // The note is limited to 100 characters and refilled from the saved note, or left empty
        // when none is saved. Its check goes to DisabilityFormCallback with argument 0, while the
        // insured note uses 1.
        val fieldPolicyHolderNote: FieldInputMultiline? = if (setRequiredFieldValue.contains(Role.POLICY_HOLDER)) {
            val currFieldNote: FieldInputMultiline? = FieldInputMultiline(
                    viewModel.policyHolderNoteId,
                    isVisible = isPolicyHolderDisability == true,
                    hint = viewModel.resourceUsecase.getString(R.string.esub_medical_form_field_optional_other),
                    header = viewModel.resourceUsecase.getString(
                            R.string.esub_medical_form_field_optional_other
                    ),
                    maxLength = 100,
                    verifier = { DisabilityFormCallback(viewModel, 0)(it) as String },
                    content = (
                            esub.medical?.disability?.get(Role.POLICY_HOLDER)?.note ?: ""
                            )
            )
            currFieldNote
        } else {
            null
        }
        val fieldInsuredText: FieldText? = if (setRequiredFieldValue.contains(Role.INSURED)) {
            FieldText(
                    viewModel.insuredTextId,
                    isVisible = isInsuredDisability == true,
                    header = viewModel.resourceUsecase.getString(R.string.esub_medical_form_disability_label_insured),
                    headerFont = 2131296260,
                    headerTextSize = 22,
                    headerTextColor = R.color.grey_600
            )
        } else {
            null
        }
        // Same as the policy holder note, but it reads the insured role's saved note.
        val fieldInsuredNote: FieldInputMultiline? = if (setRequiredFieldValue.contains(Role.INSURED)) {
            val currFieldNote: FieldInputMultiline? = FieldInputMultiline(
                    viewModel.insuredNoteId,
                    isVisible = isInsuredDisability == true,
                    hint = viewModel.resourceUsecase.getString(R.string.esub_medical_form_field_optional_other),
                    header = viewModel.resourceUsecase.getString(R.string.esub_medical_form_field_optional_other),
                    maxLength = 100,
                    verifier = { DisabilityFormCallback(viewModel, 1)(it) as String },
                    content = (
                            esub.medical?.disability?.get(Role.INSURED)?.note ?: ""
                            )
            )
            currFieldNote
        } else {
            null
        }
        // The order is role select, then each role's text and note. listOfNotNull drops the fields
        // of roles that are not required, so the list may hold only the role select field.
        val listFieldViewParam: List<FieldViewParam> = (
                listOfNotNull(
                        fieldDisabilityRoleSelect,
                        fieldPolicyHolderText,
                        fieldPolicyHolderNote,
                        fieldInsuredText,
                        fieldInsuredNote
                )
                )
        return Observable.just(EsubMedicalDisabilityState.SubmitField(listFieldViewParam))
    }
}

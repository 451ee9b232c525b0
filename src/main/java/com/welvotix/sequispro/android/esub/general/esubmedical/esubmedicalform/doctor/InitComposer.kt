/*
 * Builds the initial field list for the doctor form from the Esub in an Init intent. It asks
 * esubGeneral which roles are required. It adds a role selector whose options are the yes and no
 * flags, then a group of five fields for each required role among policy holder and insured: a
 * status text, name, phone, address and reason. Stored doctor data fills in each field's content,
 * each group's visibility and the selector's initial selection. The fields use the view model's id
 * constants, which OnFieldContentChangeComposer and ClickSaveComposer later use to find and cast
 * them. The result is emitted once as SubmitField.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.doctor

import com.welvotix.sequispro.android.R


import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Run through flatMap by the view model's initComposer, only for Init intents.
 */
internal class InitComposer(private val viewModel: EsubMedicalDoctorViewModelImpl) : Function<EsubMedicalDoctorIntent, Observable<out EsubMedicalDoctorState>> {
    override fun apply(intent: EsubMedicalDoctorIntent): Observable<out EsubMedicalDoctorState> {
        // The cast holds because the view model routes only Init intents here via ofType.
        val intent: EsubMedicalDoctorIntent.Init = intent as EsubMedicalDoctorIntent.Init
        val localMasterParamUsecase = viewModel.localMasterParam
        // Serves both as the selector's options and as the list the verifier checks the selection
        // against, with yesFlag first and noFlag second.
        val yesNoList = listOf(
                localMasterParamUsecase.yesFlag(),
                localMasterParamUsecase.noFlag()
        )

        // A null medical or doctor map gives a null doctor. Every field built from it then shows
        // empty content and starts hidden.
        val policyHolderDoctor: Esub.Medical.Doctor? = intent.esub.medical?.doctor?.get(Role.POLICY_HOLDER)
        val insuredDoctor: Esub.Medical.Doctor? = intent.esub.medical?.doctor?.get(Role.INSURED)

        // Controls which role groups are built and also feeds the selector's header text through
        // joinFieldValues.
        val requiredRoles = viewModel.esubGeneral.listRequiredFields(intent.esub)
        val textRoleSelect = viewModel.resource.getFormattedString(
                R.string.medical_esub_doctor_title,
                viewModel.esubGeneral.joinFieldValues(requiredRoles)
        )

        // listOfNotNull drops the groups for roles that are not required, so the list has 1, 6 or
        // 11 entries in the order selector, policy holder group, insured group. For example, only
        // INSURED required gives ids 1, 7, 8, 9, 10 and 11.
        val fieldList: List<FieldViewParam> = listOfNotNull(
                FieldRoleSelectSingle(
                        viewModel.roleSelectFieldId,
                        header = textRoleSelect,
                        verifier = { viewModel.formVerifier.verifyListMap(yesNoList, it as HashMap<*, MasterParam?>?, true) },
                        listMasterParam = yesNoList,
                        listRoleSelectedMasterParam = HashMap<Role, MasterParam?>().also {
                            requiredRoles.forEach { role ->
                                when (role) {
                                    Role.POLICY_HOLDER -> {
                                        it[Role.POLICY_HOLDER] = policyHolderDoctor?.status?.let {
                                            if (it) {
                                                localMasterParamUsecase.yesFlag()
                                            } else {
                                                localMasterParamUsecase.noFlag()
                                            }
                                        }
                                    }
                                    Role.INSURED -> {
                                        it[Role.INSURED] = insuredDoctor?.status?.let {
                                            if (it) {
                                                localMasterParamUsecase.yesFlag()
                                            } else {
                                                localMasterParamUsecase.noFlag()
                                            }
                                        }
                                    }
                                    else -> {}
                                }
                            }
                        }
                ),
                requiredRoles.contains(Role.POLICY_HOLDER).let {
                    // Shown only when the stored status is true; a missing doctor or status keeps
                    // it hidden.
                    if (it) {
                        FieldText(
                                viewModel.policyHolderStatusFieldId,
                                isVisible = policyHolderDoctor?.status ?: false,
                                header = viewModel.resource.getString(R.string.medical_esub_doctor_dont_have),
                                headerFont = 2131296260,
                                headerTextSize = 22,
                                headerTextColor = 2131100296
                        )
                    } else {
                        null
                    }
                },
                requiredRoles.contains(Role.POLICY_HOLDER).let {
                    if (it) {
                        // The name input allows only letters and spaces, up to 100 characters.
                        // Each input gets an EsubMedicalDoctorCallback with its own index, 0 to 7
                        // in list order, and the verifier casts the callback's result to String.
                        FieldInput(
                                viewModel.policyHolderNameFieldId,
                                isVisible = policyHolderDoctor?.status ?: false,
                                hint = viewModel.resource.getString(R.string.enter_name),
                                content = policyHolderDoctor?.name ?: "",
                                header = viewModel.resource.getString(R.string.enter_name),
                                maxLength = 100,
                                verifier = { EsubMedicalDoctorCallback(viewModel, 0)(it) as String },
                                allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
                        )
                    } else {
                        null
                    }
                },
                requiredRoles.contains(Role.POLICY_HOLDER).let {
                    if (it) {
                        // The phone input is limited to 15 characters and has no allowedChars.
                        FieldInput(
                                viewModel.policyHolderPhoneFieldId,
                                isVisible = policyHolderDoctor?.status ?: false,
                                hint = viewModel.resource.getString(R.string.enter_phone),
                                content = policyHolderDoctor?.phoneNumber ?: "",
                                header = viewModel.resource.getString(R.string.enter_phone),
                                inputType = 2,
                                maxLength = 15,
                                verifier = { EsubMedicalDoctorCallback(viewModel, 1)(it) as String }
                        )
                    } else {
                        null
                    }
                },
                requiredRoles.contains(Role.POLICY_HOLDER).let {
                    if (it) {
                        // The address input allows letters, digits, space, period, comma, hyphen,
                        // slash and newline, up to 100 characters.
                        FieldInputMultiline(
                                viewModel.policyHolderAddressFieldId,
                                isVisible = policyHolderDoctor?.status ?: false,
                                hint = viewModel.resource.getString(R.string.medical_esub_enter_hospital_address),
                                content = policyHolderDoctor?.address ?: "",
                                header = viewModel.resource.getString(R.string.medical_esub_enter_hospital_address),
                                maxLength = 100,
                                verifier = { EsubMedicalDoctorCallback(viewModel, 2)(it) as String },
                                allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .,-/\n"
                        )
                    } else {
                        null
                    }
                },
                requiredRoles.contains(Role.POLICY_HOLDER).let {
                    if (it) {
                        // The reason input allows up to 255 characters and has no allowedChars.
                        FieldInputMultiline(
                                viewModel.policyHolderReasonFieldId,
                                isVisible = policyHolderDoctor?.status ?: false,
                                hint = viewModel.resource.getString(R.string.medical_esub_enter_sick_reason),
                                content = policyHolderDoctor?.reason ?: "",
                                header = viewModel.resource.getString(R.string.medical_esub_enter_sick_reason),
                                maxLength = 255,
                                verifier = { EsubMedicalDoctorCallback(viewModel, 3)(it) as String }
                        )
                    } else {
                        null
                    }
                },
                requiredRoles.contains(Role.INSURED).let {
                    if (it) {
                        // The insured group mirrors the policy holder group field for field, takes
                        // visibility and content from insuredDoctor, and uses callback indexes 4
                        // to 7.
                        FieldText(
                                viewModel.insuredStatusFieldId,
                                isVisible = insuredDoctor?.status ?: false,
                                header = viewModel.resource.getString(R.string.medical_esub_insured_doctor_dont_have),
                                headerFont = 2131296260,
                                headerTextSize = 22,
                                headerTextColor = 2131100296
                        )
                    } else {
                        null
                    }
                },
                requiredRoles.contains(Role.INSURED).let {
                    if (it) {
                        FieldInput(
                                viewModel.insuredNameFieldId,
                                isVisible = insuredDoctor?.status ?: false,
                                hint = viewModel.resource.getString(R.string.enter_name),
                                content = insuredDoctor?.name ?: "",
                                header = viewModel.resource.getString(R.string.enter_name),
                                maxLength = 100,
                                verifier = { EsubMedicalDoctorCallback(viewModel, 4)(it) as String },
                                allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
                        )
                    } else {
                        null
                    }
                },
                requiredRoles.contains(Role.INSURED).let {
                    if (it) {
                        FieldInput(
                                viewModel.insuredPhoneFieldId,
                                isVisible = insuredDoctor?.status ?: false,
                                hint = viewModel.resource.getString(R.string.enter_phone),
                                content = insuredDoctor?.phoneNumber ?: "",
                                header = viewModel.resource.getString(R.string.enter_phone),
                                inputType = 2,
                                maxLength = 15,
                                verifier = { EsubMedicalDoctorCallback(viewModel, 5)(it) as String }
                        )
                    } else {
                        null
                    }
                },
                requiredRoles.contains(Role.INSURED).let {
                    if (it) {
                        FieldInputMultiline(
                                viewModel.insuredAddressFieldId,
                                isVisible = insuredDoctor?.status ?: false,
                                hint = viewModel.resource.getString(R.string.medical_esub_enter_hospital_address),
                                content = insuredDoctor?.address ?: "",
                                header = viewModel.resource.getString(R.string.medical_esub_enter_hospital_address),
                                maxLength = 100,
                                verifier = { EsubMedicalDoctorCallback(viewModel, 6)(it) as String },
                                allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .,-/\n"
                        )
                    } else {
                        null
                    }
                },
                requiredRoles.contains(Role.INSURED).let {
                    if (it) {
                        FieldInputMultiline(
                                viewModel.insuredReasonFieldId,
                                isVisible = insuredDoctor?.status ?: false,
                                hint = viewModel.resource.getString(R.string.medical_esub_enter_sick_reason),
                                content = insuredDoctor?.reason ?: "",
                                header = viewModel.resource.getString(R.string.medical_esub_enter_sick_reason),
                                maxLength = 255,
                                verifier = { EsubMedicalDoctorCallback(viewModel, 7)(it) as String }
                        )
                    } else {
                        null
                    }
                }
        )

        // Emits the whole list as one state; nothing here reads or changes view model state.
        return Observable.just(EsubMedicalDoctorState.SubmitField(fieldList))
    }
}

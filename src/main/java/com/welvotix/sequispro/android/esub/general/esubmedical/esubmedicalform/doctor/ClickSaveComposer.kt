/*
 * Handles the save action for the doctor form. It first checks every field again against the
 * current role selection. Fields tied to the policy holder or insured role are compared with an
 * empty value unless that role's selected code passes isCustomCodeEqual. Any field whose error
 * differs from its value is replaced. If the list is non-empty and no field carries an error, it
 * builds a role-keyed map of Esub.Medical.Doctor entries from the role selector and the eight
 * input fields. It writes that map into esub.medical, clears the medical private-doctor section
 * through esubError and emits Verified. Otherwise it emits SubmitField with the updated list so
 * the view can show the errors.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.doctor

import com.welvotix.sequispro.android.aep.AepUtil.isCustomCodeEqual
import com.welvotix.sequispro.android.aep.AepUtil.isMatchingCustomCode

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Run through flatMap by the view model's clickSaveComposer, one instance per intent, and reads
 * the field ids and use cases from that view model.
 */
internal class ClickSaveComposer(private val viewModel: EsubMedicalDoctorViewModelImpl) : Function<EsubMedicalDoctorIntent, Observable<out EsubMedicalDoctorState>> {
    override fun apply(intent: EsubMedicalDoctorIntent): Observable<out EsubMedicalDoctorState> {
        // The cast holds only because the view model routes just ClickSave intents here via
        // ofType. Any other intent would throw ClassCastException, which intentProcessor turns
        // into an Error state that ends the stream.
        val intent: EsubMedicalDoctorIntent.ClickSave = intent as EsubMedicalDoctorIntent.ClickSave


        // This is a working copy with the same size and order as intent.lastListFieldViewParam, so the
        // forEachIndexed index addresses the same field in both lists.
        val fields: MutableList<FieldViewParam> = ArrayList<FieldViewParam>(intent.lastListFieldViewParam)

        // The loop reads from the original list but writes through the same index into fields, so
        // earlier replacements never affect later lookups.
        intent.lastListFieldViewParam.forEachIndexed { index: Int, fieldViewParam: FieldViewParam ->
            var value: String = ""
            val localMasterParam: LocalMasterParamUsecase = viewModel.localMasterParam

            // The branches compare viewType against the view model's id constants, so this code
            // treats viewType as the field id given when InitComposer built the field.
            when (fieldViewParam.viewType) {
                viewModel.policyHolderNameFieldId,
                viewModel.policyHolderPhoneFieldId,
                viewModel.policyHolderAddressFieldId,
                viewModel.policyHolderReasonFieldId -> {
                    // Looked up in the original list rather than in fields. A missing selector, or
                    // one of another type, leaves value empty for all four policy holder fields.
                    val roleSelectFieldViewParam = FieldUtil.findFieldById(viewModel.roleSelectFieldId, intent.lastListFieldViewParam)
                    if (roleSelectFieldViewParam is FieldRoleSelectSingle) {
                        // A null selection map, a missing POLICY_HOLDER key or a null MasterParam
                        // all give "", and that is what isCustomCodeEqual receives.
                        val customCode: String = roleSelectFieldViewParam.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode ?: ""
                        if (isCustomCodeEqual(localMasterParam, customCode)) {
                            value = fieldViewParam.value2
                        }
                    }
                }
                viewModel.insuredNameFieldId,
                viewModel.insuredPhoneFieldId,
                viewModel.insuredAddressFieldId,
                viewModel.insuredReasonFieldId -> {
                    val roleSelectFieldViewParam = FieldUtil.findFieldById(viewModel.roleSelectFieldId, intent.lastListFieldViewParam)
                    if (roleSelectFieldViewParam is FieldRoleSelectSingle) {
                        // Same lookup as the policy holder branch, but keyed by Role.INSURED, so
                        // each group depends only on its own role's selection.
                        val customCode: String = roleSelectFieldViewParam.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: ""
                        if (isCustomCodeEqual(localMasterParam, customCode)) {
                            value = fieldViewParam.value2
                        }
                    }
                }
                else -> {
                    // The role selector, the two status texts and any other id fall here and
                    // always take value2.
                    value = fieldViewParam.value2
                }
            }
            // Replacing only on a difference keeps unchanged entries as the same objects. For
            // example, error "" and value "" leaves the entry as it was.
            if (fieldViewParam.error != value) {
                fields[index] = FieldUtil.withError(fieldViewParam, value)
            }
        }

        // An empty list is never saved; it falls to the else branch and emits SubmitField with the
        // empty list.
        if (fields.isNotEmpty() && fields.none { it.error.isNotEmpty() }) {
            val esub: Esub = intent.esub
            val roleSelectFieldViewParam = FieldUtil.findFieldById(viewModel.roleSelectFieldId, fields)
            // Stays null when the selector is missing, has an error, or has a null selection map.
            // In that case every block below is skipped and medical.doctor is set to null.
            var doctorRoleSelectMap: HashMap<Role, Esub.Medical.Doctor>? = null

            if (roleSelectFieldViewParam is FieldRoleSelectSingle) {
                if (roleSelectFieldViewParam.error.isEmpty()) {
                    // Each selected role gets an entry whose status comes from
                    // isMatchingCustomCode, with a null MasterParam passed as "". Keys other than
                    // POLICY_HOLDER and INSURED also get entries if the selector holds them.
                    roleSelectFieldViewParam.listRoleSelectedMasterParam?.forEach {
                        // Created lazily on the first selected role, so a null selection map
                        // leaves the map null rather than empty.
                        if (doctorRoleSelectMap == null) {
                            doctorRoleSelectMap = HashMap()
                        }
                        val doctorRole = doctorRoleSelectMap?.get(it.key) ?: Esub.Medical.Doctor()
                        doctorRoleSelectMap?.put(
                                it.key,
                                doctorRole.copy(
                                        status = isMatchingCustomCode(viewModel.localMasterParam, it.value?.customCode ?: "")
                                )
                        )
                    }
                }
            }
            // Each of the eight blocks below finds its field in the updated list and checks the
            // type InitComposer gave it. It then requires an empty error and an existing map, and
            // copies one property into the role's Doctor, creating a default Doctor if the role
            // had no entry. Each block sets a different property, so the order does not matter.
            // For example, name "abc" then phone "123" yields a POLICY_HOLDER Doctor with the
            // selected status, name "abc" and phoneNumber "123".
            val policyHolderNameFieldViewParam = FieldUtil.findFieldById(viewModel.policyHolderNameFieldId, fields)
            if (policyHolderNameFieldViewParam is FieldInput) {
                if (policyHolderNameFieldViewParam.error.isEmpty() && doctorRoleSelectMap != null) {
                    val doctorRole: Esub.Medical.Doctor = doctorRoleSelectMap?.get(Role.POLICY_HOLDER) ?: Esub.Medical.Doctor()
                    doctorRoleSelectMap?.put(Role.POLICY_HOLDER, doctorRole.copy(name = policyHolderNameFieldViewParam.content))
                }
            }
            // Phone is a FieldInput like name; a field with this id of another type is silently
            // skipped.
            val policyHolderPhoneFieldViewParam = FieldUtil.findFieldById(viewModel.policyHolderPhoneFieldId, fields)
            if (policyHolderPhoneFieldViewParam is FieldInput) {
                if (policyHolderPhoneFieldViewParam.error.isEmpty() && doctorRoleSelectMap != null) {
                    val doctorRole: Esub.Medical.Doctor = doctorRoleSelectMap?.get(Role.POLICY_HOLDER) ?: Esub.Medical.Doctor()
                    doctorRoleSelectMap?.put(Role.POLICY_HOLDER, doctorRole.copy(phoneNumber = policyHolderPhoneFieldViewParam.content))
                }
            }
            // Address and reason are FieldInputMultiline, so the type check differs from the name
            // and phone blocks.
            val policyHolderAddressFieldViewParam = FieldUtil.findFieldById(viewModel.policyHolderAddressFieldId, fields)
            if (policyHolderAddressFieldViewParam is FieldInputMultiline) {
                if (policyHolderAddressFieldViewParam.error.isEmpty() && doctorRoleSelectMap != null) {
                    val doctorRole: Esub.Medical.Doctor = doctorRoleSelectMap?.get(Role.POLICY_HOLDER) ?: Esub.Medical.Doctor()
                    doctorRoleSelectMap?.put(Role.POLICY_HOLDER, doctorRole.copy(address = policyHolderAddressFieldViewParam.content))
                }
            }
            val policyHolderReasonFieldViewParam = FieldUtil.findFieldById(viewModel.policyHolderReasonFieldId, fields)
            if (policyHolderReasonFieldViewParam is FieldInputMultiline) {
                if (policyHolderReasonFieldViewParam.error.isEmpty() && doctorRoleSelectMap != null) {
                    val doctorRole: Esub.Medical.Doctor = doctorRoleSelectMap?.get(Role.POLICY_HOLDER) ?: Esub.Medical.Doctor()
                    doctorRoleSelectMap?.put(Role.POLICY_HOLDER, doctorRole.copy(reason = policyHolderReasonFieldViewParam.content))
                }
            }
            // The insured blocks mirror the policy holder ones but write to Role.INSURED, adding
            // that key even if the selector never had it.
            val insuredNameFieldViewParam = FieldUtil.findFieldById(viewModel.insuredNameFieldId, fields)
            if (insuredNameFieldViewParam is FieldInput) {
                if (insuredNameFieldViewParam.error.isEmpty() && doctorRoleSelectMap != null) {
                    val doctorRole: Esub.Medical.Doctor = doctorRoleSelectMap?.get(Role.INSURED) ?: Esub.Medical.Doctor()
                    doctorRoleSelectMap?.put(Role.INSURED, doctorRole.copy(name = insuredNameFieldViewParam.content))
                }
            }
            val insuredPhoneFieldViewParam = FieldUtil.findFieldById(viewModel.insuredPhoneFieldId, fields)
            if (insuredPhoneFieldViewParam is FieldInput) {
                if (insuredPhoneFieldViewParam.error.isEmpty() && doctorRoleSelectMap != null) {
                    val doctorRole: Esub.Medical.Doctor = doctorRoleSelectMap?.get(Role.INSURED) ?: Esub.Medical.Doctor()
                    doctorRoleSelectMap?.put(Role.INSURED, doctorRole.copy(phoneNumber = insuredPhoneFieldViewParam.content))
                }
            }
            val insuredAddressFieldViewParam = FieldUtil.findFieldById(viewModel.insuredAddressFieldId, fields)
            if (insuredAddressFieldViewParam is FieldInputMultiline) {
                if (insuredAddressFieldViewParam.error.isEmpty() && doctorRoleSelectMap != null) {
                    val doctorRole: Esub.Medical.Doctor = doctorRoleSelectMap?.get(Role.INSURED) ?: Esub.Medical.Doctor()
                    doctorRoleSelectMap?.put(Role.INSURED, doctorRole.copy(address = insuredAddressFieldViewParam.content))
                }
            }
            val insuredReasonFieldViewParam = FieldUtil.findFieldById(viewModel.insuredReasonFieldId, fields)
            if (insuredReasonFieldViewParam is FieldInputMultiline) {
                if (insuredReasonFieldViewParam.error.isEmpty() && doctorRoleSelectMap != null) {
                    val doctorRole: Esub.Medical.Doctor = doctorRoleSelectMap?.get(Role.INSURED) ?: Esub.Medical.Doctor()
                    doctorRoleSelectMap?.put(Role.INSURED, doctorRole.copy(reason = insuredReasonFieldViewParam.content))
                }
            }

            // The doctor map replaces any earlier one wholesale rather than merging. When medical
            // is null, a new Medical is created holding only doctor.
            val updatedEsub: Esub = esub.copy(medical = esub.medical?.copy(doctor = doctorRoleSelectMap) ?: Esub.Medical(doctor = doctorRoleSelectMap))
            // Runs on the updated esub, so the Verified state carries both the new doctor data and
            // the cleared error section.
            val esubError: Esub = viewModel.esubError.removeError(updatedEsub, ErrorModule.MEDICAL, ErrorSection.PRIVATE_DOCTOR)

            return Observable.just(EsubMedicalDoctorState.Verified(esubError))
        } else {
            // Carries the list with the errors recomputed above, even when some fields are
            // unchanged.
            return Observable.just(EsubMedicalDoctorState.SubmitField(fields))
        }
    }
}

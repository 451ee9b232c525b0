package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.bmis

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiple
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * The BMI page: each required person's weight and height, then whether their weight changed, with a note for a
 * yes. Its rows are checked by [EsubMedicalBMISHandler] (0-3 weight and height, 4-5 notes) and saved as the
 * esub's heightWeight and weightChange.
 */
class EsubMedicalBMISViewModelImpl(
    val verifier: FormVerifierUsecase,
    val resources: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase,
) : EsubMedicalBMISViewModel {

    // the rows' ids; FieldRoleSelectSingle's viewType is its id
    val roleSelectViewType = 1
    val policyHolderTextId = 2
    val policyHolderMultilineId = 3
    val insuredTextId = 4
    val insuredMultilineId = 5
    val policyHolderTitleId = 6
    val policyHolderHeightWeightId = 7
    val insuredTitleId = 8
    val insuredHeightWeightId = 9
    val weightSubFieldId = 1
    val heightSubFieldId = 2

    private val intentRelay: PublishRelay<EsubMedicalBMISIntent> = PublishRelay.create()

    val initComposer = ObservableTransformer<EsubMedicalBMISIntent.Init, EsubMedicalBMISState> { it.map { intent -> init(intent.esub) } }
    val onFieldContentChangeComposer = ObservableTransformer<EsubMedicalBMISIntent.OnFieldContentChange, EsubMedicalBMISState> {
        it.concatMap { intent -> OnFieldContentChangeMapper<Any, Any>(this).apply(intent) as Observable<EsubMedicalBMISState> }
    }
    val clickSaveComposer = ObservableTransformer<EsubMedicalBMISIntent.ClickSave, EsubMedicalBMISState> { it.map { intent -> clickSave(intent) } }

    override fun dispatchIntent(intent: EsubMedicalBMISIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<EsubMedicalBMISState> =
        intentRelay.compose(EsubMedicalBMISIntentTransformer(this))
            .onErrorReturn { EsubMedicalBMISState.Error(StringUtil.getErrorMessage(it)) }

    private fun yesNo(status: Boolean?): MasterParam? = when (status) {
        null -> null
        true -> localMasterParamUsecase.yesFlag()
        false -> localMasterParamUsecase.noFlag()
    }

    private fun init(esub: Esub): EsubMedicalBMISState {
        val listMasterParam = listOf(localMasterParamUsecase.yesFlag(), localMasterParamUsecase.noFlag())
        val roles = esubGeneralUsecase.listRequiredFields(esub).filter { it == Role.POLICY_HOLDER || it == Role.INSURED }
        val weightChange = esub.medical?.weightChange
        val fields = ArrayList<FieldViewParam>()
        for (role in roles) {
            val isPolicyHolder = role == Role.POLICY_HOLDER
            val heightWeight = esub.medical?.heightWeight?.get(role)
            fields += FieldText(
                if (isPolicyHolder) policyHolderTitleId else insuredTitleId,
                header = resources.getString(if (isPolicyHolder) R.string.esub_medical_form_bmi_label_policy_holder else R.string.esub_medical_form_bmi_label_insured),
                headerFont = 2131296260,
                headerTextSize = 22,
                headerTextColor = R.color.grey_600,
            )
            fields += FieldInputMultiple(
                if (isPolicyHolder) policyHolderHeightWeightId else insuredHeightWeightId,
                listOf(
                    FieldInputMultiple.InputField(
                        weightSubFieldId,
                        header = resources.getString(R.string.label_weight),
                        content = heightWeight?.weight?.toString() ?: "",
                        verifier = { EsubMedicalBMISHandler(this, if (isPolicyHolder) 0 else 2)(it) as String },
                        unit = resources.getString(R.string.esub_medical_form_bmi_unit_kg),
                    ),
                    FieldInputMultiple.InputField(
                        heightSubFieldId,
                        header = resources.getString(R.string.label_height),
                        content = heightWeight?.height?.toString() ?: "",
                        verifier = { EsubMedicalBMISHandler(this, if (isPolicyHolder) 1 else 3)(it) as String },
                        unit = resources.getString(R.string.esub_medical_form_bmi_unit_cm),
                    ),
                ),
            )
        }
        fields += FieldRoleSelectSingle(
            roleSelectViewType,
            header = resources.getFormattedString(R.string.esub_medical_form_bmi_weight_change_label_required_field, esubGeneralUsecase.joinFieldValues(roles)),
            verifier = { verifier.verifyListMap(listMasterParam, it as HashMap<*, MasterParam?>?, true) },
            listMasterParam = listMasterParam,
            listRoleSelectedMasterParam = HashMap(roles.associateWith { yesNo(weightChange?.get(it)?.status) }),
        )
        for (role in roles) {
            val isPolicyHolder = role == Role.POLICY_HOLDER
            val changed = weightChange?.get(role)?.status == true
            fields += FieldText(
                if (isPolicyHolder) policyHolderTextId else insuredTextId,
                isVisible = changed,
                header = resources.getString(if (isPolicyHolder) R.string.esub_medical_form_bmi_label_policy_holder else R.string.esub_medical_form_bmi_label_insured),
                headerFont = 2131296260,
                headerTextSize = 22,
                headerTextColor = R.color.grey_600,
            )
            fields += FieldInputMultiline(
                if (isPolicyHolder) policyHolderMultilineId else insuredMultilineId,
                isVisible = changed,
                header = resources.getString(R.string.esub_medical_form_bmi_weight_change_note),
                hint = resources.getString(R.string.esub_medical_form_bmi_weight_change_note),
                content = weightChange?.get(role)?.note ?: "",
                maxLength = 100,
                verifier = { EsubMedicalBMISHandler(this, if (isPolicyHolder) 4 else 5)(it) as String },
            )
        }
        return EsubMedicalBMISState.SubmitField(fields)
    }

    /** Whether [role] answered yes to the weight change in the role select of [fields]. */
    private fun isWeightChanged(fields: List<FieldViewParam>, role: Role): Boolean {
        val roleSelect = FieldUtil.findFieldById(roleSelectViewType, fields) as? FieldRoleSelectSingle ?: return false
        return AepUtil.isCustomCodeEqual(localMasterParamUsecase, roleSelect.listRoleSelectedMasterParam?.get(role)?.customCode ?: "")
    }

    private fun clickSave(intent: EsubMedicalBMISIntent.ClickSave): EsubMedicalBMISState {
        val fields = ArrayList(intent.lastListFieldViewParam)
        intent.lastListFieldViewParam.forEachIndexed { index, field ->
            // a note is checked only for a person whose weight changed
            val error = when (field.fieldId) {
                policyHolderMultilineId -> if (isWeightChanged(fields, Role.POLICY_HOLDER)) field.value2 else ""
                insuredMultilineId -> if (isWeightChanged(fields, Role.INSURED)) field.value2 else ""
                else -> field.value2
            }
            if (field.error != error || field is FieldInputMultiple) {
                fields[index] = FieldUtil.withError(field, error)
            }
        }
        if (fields.isEmpty() || fields.any { it.error.isNotEmpty() }) {
            return EsubMedicalBMISState.SubmitField(fields)
        }
        val heightWeight = HashMap<Role, Esub.Medical.HeightWeight>()
        val weightChange = HashMap<Role, Esub.Status>()
        val roleSelect = FieldUtil.findFieldById(roleSelectViewType, fields) as? FieldRoleSelectSingle
        roleSelect?.listRoleSelectedMasterParam?.forEach { (role, masterParam) ->
            val isPolicyHolder = role == Role.POLICY_HOLDER
            (FieldUtil.findFieldById(if (isPolicyHolder) policyHolderHeightWeightId else insuredHeightWeightId, fields) as? FieldInputMultiple)?.let { field ->
                heightWeight[role] = Esub.Medical.HeightWeight(
                    height = field.listInputField.firstOrNull { it.subFieldId == heightSubFieldId }?.content?.toDoubleOrNull()?.toInt(),
                    weight = field.listInputField.firstOrNull { it.subFieldId == weightSubFieldId }?.content?.toDoubleOrNull()?.toInt(),
                )
            }
            val changed = AepUtil.isMatchingCustomCode(localMasterParamUsecase, masterParam?.customCode ?: "") == true
            val note = (FieldUtil.findFieldById(if (isPolicyHolder) policyHolderMultilineId else insuredMultilineId, fields) as? FieldInputMultiline)?.content
            weightChange[role] = Esub.Status(status = changed, note = if (changed) note else null)
        }
        val esub = intent.esub.copy(
            medical = (intent.esub.medical ?: Esub.Medical()).copy(heightWeight = heightWeight, weightChange = weightChange)
        )
        return EsubMedicalBMISState.Verified(esubErrorUsecase.removeError(esub, ErrorModule.MEDICAL, ErrorSection.BMIS))
    }
}

package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.diagnosedisease

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * The diagnosed disease page: for each disease group a yes/no per required person (its role select), and for a
 * person who answers yes their label and a note ([DiagnoseDiseaseHandler] 0 and 1 require it). The answers are
 * saved as the esub's disease maps.
 */
class EsubMedicalDiagnoseDiseaseViewModelImpl(
    val formVerifier: FormVerifierUsecase,
    val resourceProvider: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase,
) : EsubMedicalDiagnoseDiseaseViewModel {

    val titleFieldId = 1
    val lineFieldId = 2
    // each group: its role select, the policy holder's label and note, the insured's label and note
    val fphDiseaseEnteSelectId = 3
    val diseaseEnteSelectId = 4
    val fphDiseaseEnteSelectYesNoViewType = 5
    val insuredDiseaseEnteSelectId = 6
    val insuredDiseaseEnteSelectYesNoViewType = 7
    val fphDiseaseNerveSelectId = 8
    val diseaseNerveSelectId = 9
    val fphDiseaseNerveSelectYesNoViewType = 10
    val insuredDiseaseNerveSelectId = 11
    val insuredDiseaseNerveSelectYesNoViewType = 12
    val fphDiseaseRespiratorySelectId = 13
    val diseaseRespiratorySelectId = 14
    val fphDiseaseRespiratorySelectYesNoViewType = 15
    val insuredDiseaseRespiratorySelectId = 16
    val insuredDiseaseRespiratorySelectYesNoViewType = 17
    val fphDiseaseHeartSelectId = 18
    val diseaseHeartSelectId = 19
    val fphDiseaseHeartSelectYesNoViewType = 20
    val insuredDiseaseHeartSelectId = 21
    val insuredDiseaseHeartSelectYesNoViewType = 22
    val fphDiseaseIndigestionSelectId = 23
    val diseaseIndigestionSelectId = 24
    val fphDiseaseIndigestionSelectYesNoViewType = 25
    val insuredDiseaseIndigestionSelectId = 26
    val insuredDiseaseIndigestionSelectYesNoViewType = 27
    val fphDiseaseHormonalSelectId = 28
    val diseaseHormonalSelectId = 29
    val fphDiseaseHormonalSelectYesNoViewType = 30
    val insuredDiseaseHormonalSelectId = 31
    val insuredDiseaseHormonalSelectYesNoViewType = 32
    val fphDiseaseUrinarySelectId = 33
    val diseaseUrinarySelectId = 34
    val fphDiseaseUrinarySelectYesNoViewType = 35
    val insuredDiseaseUrinarySelectId = 36
    val insuredDiseaseUrinarySelectYesNoViewType = 37
    val fphDiseaseCancerSelectId = 38
    val diseaseCancerSelectId = 39
    val fphDiseaseCancerSelectYesNoViewType = 40
    val insuredDiseaseCancerSelectId = 41
    val insuredDiseaseCancerSelectYesNoViewType = 42
    val fphDiseaseJointDisorderSelectId = 43
    val diseaseJointDisorderSelectId = 44
    val fphDiseaseJointDisorderSelectYesNoViewType = 45
    val insuredDiseaseJointDisorderSelectId = 46
    val insuredDiseaseJointDisorderSelectYesNoViewType = 47
    val fphDiseaseOtherSelectId = 48
    val diseaseOtherSelectId = 49
    val fphDiseaseOtherSelectYesNoViewType = 50
    val insuredDiseaseOtherSelectId = 51
    val insuredDiseaseOtherSelectYesNoViewType = 52
    private val intentRelay: PublishRelay<EsubMedicalDiagnoseDiseaseIntent> = PublishRelay.create()

    val initComposer = ObservableTransformer<EsubMedicalDiagnoseDiseaseIntent.Init, EsubMedicalDiagnoseDiseaseState> { it.flatMap(InitComposer(this)) }
    val onFieldContentChangeComposer = ObservableTransformer<EsubMedicalDiagnoseDiseaseIntent.OnFieldContentChange, EsubMedicalDiagnoseDiseaseState> { it.flatMap(OnFieldContentChangeComposer(this)) }
    val clickSaveComposer = ObservableTransformer<EsubMedicalDiagnoseDiseaseIntent.ClickSave, EsubMedicalDiagnoseDiseaseState> { it.flatMap(ClickSaveComposer(this)) }

    /** The composers' names for a row's check result and its shown error. */
    val FieldViewParam.validationMessage: String get() = value2
    val FieldViewParam.hint: String get() = error

    override fun dispatchIntent(intent: EsubMedicalDiagnoseDiseaseIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<EsubMedicalDiagnoseDiseaseState> = intentRelay.publish {
        Observable.merge(
            it.ofType(EsubMedicalDiagnoseDiseaseIntent.Init::class.java).compose(initComposer),
            it.ofType(EsubMedicalDiagnoseDiseaseIntent.OnFieldContentChange::class.java).compose(onFieldContentChangeComposer),
            it.ofType(EsubMedicalDiagnoseDiseaseIntent.ClickSave::class.java).compose(clickSaveComposer),
        )
    }.onErrorResumeNext(ErrorComposer())

    /**
     * One disease group: the role select titled [titleRes] for [roles], then each role's label and note, shown
     * while the saved [status] of that role is yes.
     */
    fun buildDiseaseFields(
        selectId: Int, policyHolderTextId: Int, policyHolderNoteId: Int, insuredTextId: Int, insuredNoteId: Int,
        status: HashMap<Role, Esub.Status>?, titleRes: Int, roles: List<Role>,
    ): List<FieldViewParam> {
        val options = listOf(localMasterParamUsecase.yesFlag(), localMasterParamUsecase.noFlag())
        val people = roles.filter { it == Role.POLICY_HOLDER || it == Role.INSURED }
        val fields = ArrayList<FieldViewParam>()
        fields += FieldRoleSelectSingle(
            selectId,
            header = resourceProvider.getString(titleRes),
            verifier = { formVerifier.verifyListMap(options, it as HashMap<*, MasterParam?>?, true) },
            listMasterParam = options,
            listRoleSelectedMasterParam = HashMap(people.associateWith { role ->
                status?.get(role)?.status?.let { if (it) options[0] else options[1] }
            }),
        )
        for (role in people) {
            val isPolicyHolder = role == Role.POLICY_HOLDER
            val yes = status?.get(role)?.status == true
            fields += FieldText(
                if (isPolicyHolder) policyHolderTextId else insuredTextId,
                isVisible = yes,
                header = resourceProvider.getString(if (isPolicyHolder) 2132018648 else 2132018049),
                headerFont = 2131296260,
                headerTextSize = 22,
                headerTextColor = 2131100296,
            )
            fields += FieldInputMultiline(
                if (isPolicyHolder) policyHolderNoteId else insuredNoteId,
                isVisible = yes,
                header = resourceProvider.getString(2132018385),
                hint = resourceProvider.getString(2132018385),
                content = status?.get(role)?.note ?: "",
                maxLength = 100,
                verifier = { DiagnoseDiseaseHandler(this, if (isPolicyHolder) 0 else 1)(it) as String },
            )
        }
        return fields
    }

    /** Whether [role] answered yes in the role select [selectId] of [fields]. */
    fun isRoleSelected(selectId: Int, fields: List<FieldViewParam>, role: Role): Boolean {
        val select = FieldUtil.findFieldById(selectId, fields) as? FieldRoleSelectSingle ?: return false
        return AepUtil.isCustomCodeEqual(localMasterParamUsecase, select.listRoleSelectedMasterParam?.get(role)?.customCode ?: "")
    }

    /** Each answered role's status in the role select [selectId], with its note for a yes; null when there is none. */
    fun updateDiseaseRoleState(selectId: Int, policyHolderNoteId: Int, insuredNoteId: Int, fields: List<FieldViewParam>): HashMap<Role, Esub.Status>? {
        val select = FieldUtil.findFieldById(selectId, fields) as? FieldRoleSelectSingle ?: return null
        val result = HashMap<Role, Esub.Status>()
        select.listRoleSelectedMasterParam?.forEach { (role, masterParam) ->
            val yes = AepUtil.isMatchingCustomCode(localMasterParamUsecase, masterParam?.customCode ?: "") == true
            val note = (FieldUtil.findFieldById(if (role == Role.POLICY_HOLDER) policyHolderNoteId else insuredNoteId, fields) as? FieldInputMultiline)?.content
            result[role] = Esub.Status(status = yes, note = if (yes) note else null)
        }
        return result.ifEmpty { null }
    }

    /** Shows a group's label and note of each role that answers yes in [changed]; a note hidden or shown again starts empty. */
    fun updateDiseaseFields(
        policyHolderTextId: Int, policyHolderNoteId: Int, insuredTextId: Int, insuredNoteId: Int,
        fields: MutableList<FieldViewParam>, changed: FieldRoleSelectSingle,
    ) {
        changed.listRoleSelectedMasterParam?.forEach { (role, masterParam) ->
            if (masterParam == null || role == Role.PAYER) return@forEach
            val yes = AepUtil.isCustomCodeEqual(localMasterParamUsecase, masterParam.customCode)
            val textIndex = FieldUtil.indexOfFieldById(if (role == Role.POLICY_HOLDER) policyHolderTextId else insuredTextId, fields)
            val noteIndex = FieldUtil.indexOfFieldById(if (role == Role.POLICY_HOLDER) policyHolderNoteId else insuredNoteId, fields)
            val text = fields[textIndex] as FieldText
            val note = fields[noteIndex] as FieldInputMultiline
            fields[textIndex] = text.copy(isVisible = yes)
            fields[noteIndex] = note.copy(
                isVisible = yes,
                error = if (note.isVisible == yes) note.error else "",
                content = if (note.isVisible == yes) note.content else "",
            )
        }
    }
}

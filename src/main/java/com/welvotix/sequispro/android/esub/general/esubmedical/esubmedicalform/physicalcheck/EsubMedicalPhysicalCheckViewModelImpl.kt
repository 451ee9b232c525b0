package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.physicalcheck

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable

/**
 * The physical check page: whether each required person had a blood transfusion, a laboratory test or a surgery
 * (three role selects, [InitComposerStep]); a yes shows that person's label and a required note
 * ([PhysicalCheckCallback] 0-5). The answers are saved as the esub's hospital maps.
 */
class EsubMedicalPhysicalCheckViewModelImpl(
    val formVerifier: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase,
) : EsubMedicalPhysicalCheckViewModel {

    val masterParamUsecase get() = localMasterParamUsecase
    val context get() = resourceUsecase

    val headerTextId = 1
    val lineId = 2
    // blood transfusion, laboratory test, surgery: the role select, the policy holder's label and note, the insured's
    val roleSelectId = 3
    val policyHolderTextId = 4
    val policyHolderMultilineId = 5
    val insuredTextId = 6
    val insuredMultilineId = 7
    val roleSelectId1 = 8
    val labPolicyTextId = 9
    val labPolicyMultilineId = 10
    val labInsuredTextId = 11
    val labInsuredMultilineId = 12
    val roleSelectId2 = 13
    val surgeonPolicyTextId = 14
    val surgeonPolicyMultilineId = 15
    val surgeonInsuredTextId = 16
    val surgeonInsuredMultilineId = 17

    private val intentRelay: PublishRelay<EsubMedicalPhysicalCheckIntent> = PublishRelay.create()

    val initComposer = EsubMedicalPhysicalCheckComposer(this, EsubMedicalPhysicalCheckComposer.ON_INIT)
    val onFieldContentChangeComposer = EsubMedicalPhysicalCheckComposer(this, EsubMedicalPhysicalCheckComposer.ON_FIELD_CONTENT_CHANGE)
    val clickSaveComposer = EsubMedicalPhysicalCheckComposer(this, EsubMedicalPhysicalCheckComposer.ON_CLICK_SAVE)
    private val intentComposer = EsubMedicalPhysicalCheckComposer(this, -1)

    override fun dispatch(intent: EsubMedicalPhysicalCheckIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<Any> = intentRelay.cast(Any::class.java).compose(intentComposer)
        .onErrorReturn { EsubMedicalPhysicalCheckState.Error(StringUtil.getErrorMessage(it)) }

    @Suppress("UNCHECKED_CAST")
    fun processInit(intent: EsubMedicalPhysicalCheckIntent.Init): Observable<Any> =
        InitComposerStep(this).apply(intent) as Observable<Any>

    /** The mapper hands back its states as a list; each is rendered in turn. */
    fun processFieldContentChange(intent: EsubMedicalPhysicalCheckIntent.OnFieldContentChange): Observable<Any> =
        Observable.fromIterable((FieldContentChangeMapper(this).apply(intent) as List<*>).filterNotNull())

    /** Each field checked (a note only for a person who answered yes); all clean, the answers go into the esub. */
    fun processClickSave(intent: EsubMedicalPhysicalCheckIntent.ClickSave): Observable<Any> {
        val groups = listOf(
            listOf(roleSelectId, policyHolderMultilineId, insuredMultilineId),
            listOf(roleSelectId1, labPolicyMultilineId, labInsuredMultilineId),
            listOf(roleSelectId2, surgeonPolicyMultilineId, surgeonInsuredMultilineId),
        )
        val fields = ArrayList(intent.lastListFieldViewParam)
        intent.lastListFieldViewParam.forEachIndexed { index, field ->
            val group = groups.firstOrNull { field.fieldId in it.drop(1) }
            val role = if (group != null && field.fieldId == group[1]) Role.POLICY_HOLDER else Role.INSURED
            val error = if (group == null || isYes(group[0], fields, role)) field.value2 else ""
            if (field.error != error) fields[index] = FieldUtil.withError(field, error)
        }
        if (fields.isEmpty() || fields.any { it.error.isNotEmpty() }) {
            return Observable.just(EsubMedicalPhysicalCheckState.SubmitField(fields))
        }
        val (bloodTransfusion, laboratoriumTest, surgeon) = groups.map { (selectId, policyHolderNoteId, insuredNoteId) ->
            val select = FieldUtil.findFieldById(selectId, fields) as? FieldRoleSelectSingle
            select?.listRoleSelectedMasterParam?.mapValuesTo(HashMap()) { (role, masterParam) ->
                val yes = AepUtil.isMatchingCustomCode(localMasterParamUsecase, masterParam?.customCode ?: "") == true
                val note = FieldUtil.findFieldById(if (role == Role.POLICY_HOLDER) policyHolderNoteId else insuredNoteId, fields) as? FieldInputMultiline
                Esub.Status(status = yes, note = if (yes) note?.content else null)
            }
        }
        val esub = intent.esub.copy(
            medical = (intent.esub.medical ?: Esub.Medical()).copy(
                hospitalBloodTransfusion = bloodTransfusion,
                hospitalLaboratoriumTest = laboratoriumTest,
                hospitalSurgeon = surgeon,
            )
        )
        return Observable.just(EsubMedicalPhysicalCheckState.Verified(esubErrorUsecase.removeError(esub, ErrorModule.MEDICAL, ErrorSection.PHYSICAL_CHECK)))
    }

    /** Whether [role] answered yes in the role select [selectId] of [fields]. */
    private fun isYes(selectId: Int, fields: List<FieldViewParam>, role: Role): Boolean {
        val select = FieldUtil.findFieldById(selectId, fields) as? FieldRoleSelectSingle ?: return false
        return AepUtil.isCustomCodeEqual(localMasterParamUsecase, select.listRoleSelectedMasterParam?.get(role)?.customCode ?: "")
    }
}

/*
 * Validates the high-risk activity form on save and, if it passes, writes the chosen activities
 * into the esub. Each field's error is set from its own value2. The policy holder and insured note
 * fields are the exception: they get value2 only while that role's selection includes the note
 * option, and an empty error otherwise. Any remaining error sends the fields back as SubmitField.
 * Otherwise the selections and note texts become a per-role activity map in the esub's medical
 * data, emitted as Verified.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.highriskactivity

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectMultiple
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ClickSaveFunction constructor(private val viewModel: EsubMedicalHighRiskActivityViewModelImpl): Function<EsubMedicalHighRiskActivityIntent, Observable<EsubMedicalHighRiskActivityState>> {

    override fun apply(intent: EsubMedicalHighRiskActivityIntent): Observable<EsubMedicalHighRiskActivityState> {
        // Throws ClassCastException for any other intent type; the view model routes only
        // ClickSave here.
        intent as EsubMedicalHighRiskActivityIntent.ClickSave
        with(viewModel){

            // A copy of the submitted fields. The loop reads the original list and writes updated
            // fields into this copy at the same index.
            val allFields = ArrayList<FieldViewParam>(intent.lastListFieldViewParam)

            intent.lastListFieldViewParam.forEachIndexed { index, field ->

                val validContent = when(field.viewType){
                    // Matched against viewType, not the field id. The policy holder note gets
                    // value2 as its error only when the policy holder's selection holds the note
                    // option. If the role select field, that role's list or the option is absent,
                    // the error is empty.
                    policyHolderNoteFieldId -> {

                        val policyHolderRoleSelectField = FieldUtil.findFieldById(
                            roleSelectFieldId,
                            intent.lastListFieldViewParam
                        ) as FieldRoleSelectMultiple?
                        policyHolderRoleSelectField?.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.let {
                            if(it.any { item -> MasterParamUtil.isSameMasterParam(
                                    localMasterParamUsecase.getHighRiskActivityWithNote(),
                                    item
                                )
                            }) field.value2
                            else ""
                        }.orEmpty()
                    }
                    // Same rule as the policy holder note, read from the insured's selection.
                    insuredNoteFieldId ->{

                        val insuredRoleSelectField = FieldUtil.findFieldById(
                            roleSelectFieldId,
                            intent.lastListFieldViewParam
                        ) as FieldRoleSelectMultiple?
                        insuredRoleSelectField?.listRoleSelectedMasterParam?.get(Role.INSURED)?.let {
                            if(it.any { item -> MasterParamUtil.isSameMasterParam(
                                    localMasterParamUsecase.getHighRiskActivityWithNote(),
                                    item
                                )
                            }) field.value2
                            else ""
                        }.orEmpty()
                    }
                    else -> field.value2
                }

                // A field is rebuilt only when its error changes. Example: an insured note whose
                // role selection lacks the note option gets an empty error, which replaces any
                // earlier one.
                if(field.error != validContent)
                    allFields[index] = FieldUtil.withError(field, validContent)
            }

            // An empty field list or any non-empty error sends the fields back to the view. Only a
            // list where every error is empty reaches the save branch.
            return Observable.just<EsubMedicalHighRiskActivityState>(if(allFields.isEmpty() || allFields.any { it.error != "" } ) EsubMedicalHighRiskActivityState.SubmitField(allFields)
            else {
                val esub = intent.esub
                // Stays null unless the role select yields at least one role entry; a null map is
                // what gets stored as highRiskActivity.
                var roleSelectHighRiskActivity: HashMap<Role, List<Esub.Medical.Activity>>? = null

                with(esub){
                    //role select data
                    val roleSelectHighRiskActivityField = FieldUtil.findFieldById(roleSelectFieldId, allFields)
                    if(roleSelectHighRiskActivityField is FieldRoleSelectMultiple && roleSelectHighRiskActivityField.error.isEmpty())
                        roleSelectHighRiskActivityField.listRoleSelectedMasterParam?.forEach {
                            //put selected activities
                            if(roleSelectHighRiskActivity == null) roleSelectHighRiskActivity = HashMap()
                            // Each selected option becomes an activity with its customCode and no
                            // note, and a role mapped to null gets an empty list. The !! holds
                            // because the map is created just above.
                            roleSelectHighRiskActivity!!.put(it.key, it.value?.map { Esub.Medical.Activity(it.customCode, null) }.orEmpty())
                        }

                    //policy holder activity
                    val policyHolderHighRiskActivityNote = FieldUtil.findFieldById(policyHolderNoteFieldId, allFields)
                    if(policyHolderHighRiskActivityNote is FieldInputMultiline){
                        if(policyHolderHighRiskActivityNote.error.isEmpty())
                            // A non-blank note replaces the note option's code-only entry with one
                            // carrying the text, appended last. Example: selection [A, N] gives
                            // [A, N(null)], which becomes [A, N(text)]. With no map built, the
                            // safe-call put is skipped.
                            if(!policyHolderHighRiskActivityNote.content.isBlank())
                                (roleSelectHighRiskActivity?.get(Role.POLICY_HOLDER).orEmpty())
                                    .filter { it.activity != localMasterParamUsecase.getHighRiskActivityWithNote().customCode }
                                    .plus(
                                        Esub.Medical.Activity(
                                            localMasterParamUsecase.getHighRiskActivityWithNote().customCode,
                                            policyHolderHighRiskActivityNote.content
                                        )
                                    )
                                    .let { roleSelectHighRiskActivity?.put(Role.POLICY_HOLDER, it) }
                    }

                    //insured activity
                    val insuredHighRiskActivityNote = FieldUtil.findFieldById(insuredNoteFieldId, allFields)
                    if(insuredHighRiskActivityNote is FieldInputMultiline){
                        if(insuredHighRiskActivityNote.error.isEmpty())
                            // Same merge for the insured note; the null check yields the same list
                            // orEmpty would.
                            if(!insuredHighRiskActivityNote.content.isBlank())
                                (if(roleSelectHighRiskActivity?.get(Role.INSURED) == null) emptyList() else roleSelectHighRiskActivity!![Role.INSURED]!!)
                                    .filter { it.activity != localMasterParamUsecase.getHighRiskActivityWithNote().customCode }
                                    .plus(
                                        Esub.Medical.Activity(
                                            localMasterParamUsecase.getHighRiskActivityWithNote().customCode,
                                            insuredHighRiskActivityNote.content
                                        )
                                    )
                                    .let { roleSelectHighRiskActivity?.put(Role.INSURED, it) }
                    }

                    //verify esub
                    val verifiedEsub = copy(medical = (medical ?: Esub.Medical()).copy(highRiskActivity = roleSelectHighRiskActivity))

                    // Medical data is created if absent and its highRiskActivity replaced. The
                    // esub then passes through removeError for the MEDICAL module's
                    // HIGH_RISH_ACTIVITY section before being emitted as Verified.
                    EsubMedicalHighRiskActivityState.Verified(
                        esubErrorUsecase.removeError(verifiedEsub, ErrorModule.MEDICAL, ErrorSection.HIGH_RISH_ACTIVITY)
                    )
                }
            })
        }
    }
}

/*
 * Updates field visibility when the role selection changes and re-emits the whole list as
 * SubmitField. For each role with a selection list, its header and note field become visible
 * exactly when that list contains the note option. A note field whose visibility flips also loses
 * its content and error. Changes to any other field return the list as it was.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.highriskactivity

import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectMultiple
import com.welvotix.sequispro.android.core.widget.field.FieldText
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Called through flatMap for each OnFieldContentChange intent; field ids and the note option come
 * from the view model.
 */
internal class OnFieldContentChangeFunction constructor(private val viewModel: EsubMedicalHighRiskActivityViewModelImpl): Function<EsubMedicalHighRiskActivityIntent, Observable<EsubMedicalHighRiskActivityState>>{

    override fun apply(intent: EsubMedicalHighRiskActivityIntent): Observable<EsubMedicalHighRiskActivityState> {
        intent as EsubMedicalHighRiskActivityIntent.OnFieldContentChange
            return with(viewModel){

                // Edited by index, so the intent's list is left untouched.
                val allFields = ArrayList(intent.lastListFieldViewParam)
                //get changed field
                val changedField = FieldUtil.findFieldById(intent.changedFieldId, intent.lastListFieldViewParam)

                // The changed field is found by id but branched on its viewType. An unknown id
                // gives null and falls through with no edits.
                when(changedField?.viewType){
                    //role select changed
                    roleSelectFieldId -> if(changedField is FieldRoleSelectMultiple){
                        //policy holder role select
                        if(changedField.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER) != null){
                            //check whether the activity with note is selected
                            val policyHolderActivityVisible =
                                changedField.listRoleSelectedMasterParam!![Role.POLICY_HOLDER]
                                    ?.any { MasterParamUtil.isSameMasterParam(localMasterParamUsecase.getHighRiskActivityWithNote(), it) } ?: false

                            //update fields list
                            val policyHolderActivityTextIndex =
                                FieldUtil.indexOfFieldById(policyHolderTextFieldId, allFields)
                            // Relies on this role's header and note fields being in the list.
                            // InitFunction builds them only for required roles, the same roles it
                            // keys in the selection map.
                            val policyHolderActivityContentIndex =
                                FieldUtil.indexOfFieldById(policyHolderNoteFieldId, allFields)
                            // The casts assume these indexes hold a FieldText and a
                            // FieldInputMultiline.
                            val currentText = allFields[policyHolderActivityTextIndex] as FieldText
                            val currentMultiline =
                                allFields[policyHolderActivityContentIndex] as FieldInputMultiline
                            allFields[policyHolderActivityTextIndex] = currentText.copy(isVisible = policyHolderActivityVisible)
                            // Content and error are kept only while visibility stays the same.
                            // Example: deselecting the note option turns visible from true to
                            // false, so content and error become empty, and selecting it again
                            // shows an empty note.
                            allFields[policyHolderActivityContentIndex] =
                                currentMultiline.copy(
                                    isVisible = policyHolderActivityVisible,
                                    error = if(currentMultiline.isVisible == policyHolderActivityVisible) currentMultiline.error else "",
                                    content = if(currentMultiline.isVisible == policyHolderActivityVisible) currentMultiline.content else ""
                                )
                        }
                        //insured role select
                        if(changedField.listRoleSelectedMasterParam?.get(Role.INSURED) != null){
                            // The insured gets the same treatment, read from its own selection
                            // list; a role key with a null list is skipped.
                            val insuredActivityVisible =
                                changedField.listRoleSelectedMasterParam!![Role.INSURED]
                                    ?.any { MasterParamUtil.isSameMasterParam(localMasterParamUsecase.getHighRiskActivityWithNote(), it) } ?: false

                            //update fields array
                            val insuredActivityTextIndex = FieldUtil.indexOfFieldById(insuredTextFieldId, allFields)
                            val insuredActivityContentIndex = FieldUtil.indexOfFieldById(insuredNoteFieldId, allFields)
                            val currentText = allFields[insuredActivityTextIndex] as FieldText
                            val currentMultiline = allFields[insuredActivityContentIndex] as FieldInputMultiline
                            allFields[insuredActivityTextIndex] = currentText.copy(isVisible = insuredActivityVisible)
                            // Same rule: hiding or showing the insured note resets its content and
                            // error.
                            allFields[insuredActivityContentIndex] =
                                currentMultiline.copy(
                                    isVisible = insuredActivityVisible,
                                    error = if(currentMultiline.isVisible == insuredActivityVisible) currentMultiline.error else "",
                                    content = if(currentMultiline.isVisible == insuredActivityVisible) currentMultiline.content else ""
                                )
                        }
                    }
                }

                //return rendered field
                Observable.just<EsubMedicalHighRiskActivityState>(EsubMedicalHighRiskActivityState.SubmitField(allFields))
            }
        }

}

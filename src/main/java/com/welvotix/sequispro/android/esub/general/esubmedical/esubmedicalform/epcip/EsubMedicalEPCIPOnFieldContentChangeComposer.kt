/*
 * Reacts to a changed field by updating the fields tied to it, then emits the whole list again as
 * SubmitField. Only a FieldRoleSelectSingle with one of the eight select ids causes a change. In
 * that case updateRoleFields shows or hides that question's text and note for the coverage role.
 * Any other field type or id gives back an unchanged copy of the list.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.epcip

import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class EsubMedicalEPCIPOnFieldContentChangeComposer(private val impl: EsubMedicalEPCIPViewModelImpl) : Function<EsubMedicalEPCIPIntent, Observable<EsubMedicalEPCIPState>> {
    override fun apply(t: EsubMedicalEPCIPIntent): Observable<EsubMedicalEPCIPState> = impl.run {
        val intent = t as EsubMedicalEPCIPIntent.OnFieldContentChange
        // updateRoleFields writes into this copy in place, so the intent's own list stays
        // untouched.
        val sources = ArrayList(intent.lastListFieldViewParams)
        val field = FieldUtil.findFieldById(intent.changedFieldId, intent.lastListFieldViewParams)
        if (field is FieldRoleSelectSingle) {
            val role = intent.esub.roleCoverage()
            when (field.fieldId) {
                (fibrocysticSelectId) -> updateRoleFields(fibrocysticTextId, fibrocysticNoteId, sources, field, role)
                (myomaSelectId) -> updateRoleFields(myomaTextId, myomaNoteId, sources, field, role)
                (biopsySelectId) -> updateRoleFields(biopsyTextId, biopsyNoteId, sources, field, role)
                (lupusSelectId) -> updateRoleFields(lupusTextId, lupusNoteId, sources, field, role)
                (facialInjurySelectId) -> updateRoleFields(facialInjuryTextId, facialInjuryNoteId, sources, field, role)
                (pregnancyComplicationSelectId) -> updateRoleFields(pregnancyComplicationTextId, pregnancyComplicationNoteId, sources, field, role)
                (congenitalChildSelectId) -> updateRoleFields(congenitalChildTextId, congenitalChildNoteId, sources, field, role)
                (pregnantSelectId) -> updateRoleFields(pregnantTextId, pregnantNoteId, sources, field, role)
            }
        }
        return@run Observable.just(EsubMedicalEPCIPState.SubmitField(sources) as EsubMedicalEPCIPState)
    }
}

/*
 * Checks the form when the user saves and, if every field passes, writes the answers into the Esub
 * medical section. Each field's value2 is used as its error text. A question's note keeps that
 * error only while isRoleCustomCodeSelected holds for the note's select and the coverage role. If
 * any error remains, the updated list is sent back as SubmitField so the errors can be shown.
 * Otherwise a Verified state carries an Esub rebuilt with buildStatusMap and then passed through
 * errors.removeError.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.epcip

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class EsubMedicalEPCIPClickSaveComposer(private val impl: EsubMedicalEPCIPViewModelImpl) : Function<EsubMedicalEPCIPIntent, Observable<EsubMedicalEPCIPState>> {
    override fun apply(t: EsubMedicalEPCIPIntent): Observable<EsubMedicalEPCIPState> = impl.run {
        val intent = t as EsubMedicalEPCIPIntent.ClickSave
        // Works on a copy so the intent's list is left as is; an entry here is replaced only when
        // its error text changes.
        val mutated = ArrayList(intent.lastListFieldViewParams)
        val esub = intent.esub
        val role = esub.roleCoverage()
        // A note whose question is not answered with the matching code gets an empty error, so a
        // note for an unmatched answer never blocks saving. For example, with pregnant not matched
        // and its note empty, the error is empty whatever value2 holds.
        intent.lastListFieldViewParams.forEachIndexed { i, it ->
            val error = when (it.fieldId) {
                (fibrocysticNoteId) -> if (isRoleCustomCodeSelected(fibrocysticSelectId, intent.lastListFieldViewParams, role)) it.value2 else ""
                (myomaNoteId) -> if (isRoleCustomCodeSelected(myomaSelectId, intent.lastListFieldViewParams, role)) it.value2 else ""
                (biopsyNoteId) -> if (isRoleCustomCodeSelected(biopsySelectId, intent.lastListFieldViewParams, role)) it.value2 else ""
                (lupusNoteId) -> if (isRoleCustomCodeSelected(lupusSelectId, intent.lastListFieldViewParams, role)) it.value2 else ""
                (facialInjuryNoteId) -> if (isRoleCustomCodeSelected(facialInjurySelectId, intent.lastListFieldViewParams, role)) it.value2 else ""
                (pregnancyComplicationNoteId) -> if (isRoleCustomCodeSelected(pregnancyComplicationSelectId, intent.lastListFieldViewParams, role)) it.value2 else ""
                (congenitalChildNoteId) -> if (isRoleCustomCodeSelected(congenitalChildSelectId, intent.lastListFieldViewParams, role)) it.value2 else ""
                (pregnantNoteId) -> if (isRoleCustomCodeSelected(pregnantSelectId, intent.lastListFieldViewParams, role)) it.value2 else ""
                else -> it.value2
            }
            // Replacing only on a change keeps every other entry as the same object copied from
            // the intent.
            if (it.error != error) mutated[i] = FieldUtil.withError(it, error)
        }
        // An empty field list never verifies; it falls through to SubmitField with that empty
        // list.
        if (mutated.isNotEmpty() && mutated.all { it.error.isEmpty() }) {
            val role = esub.roleCoverage()
            // A missing medical section starts from a default Medical, so the copy below always
            // has a base.
            val medical = esub.medical ?: Esub.Medical()
            // Each medical field becomes the coverage role's entry from buildStatusMap. It becomes
            // null when its select holds no role entries, which replaces any earlier stored value.
            return@run (EsubMedicalEPCIPState.Verified(
                esub.copy(
                    medical = medical.copy(
                        femaleDiagnoseDiseaseFibrocystic = buildStatusMap(fibrocysticSelectId, fibrocysticNoteId, mutated, role)?.get(role),
                        femaleDiagnoseDiseaseMioma = buildStatusMap(myomaSelectId, myomaNoteId, mutated, role)?.get(role),
                        femaleDiagnoseDiseaseBiopsy = buildStatusMap(biopsySelectId, biopsyNoteId, mutated, role)?.get(role),
                        femaleDiagnoseDiseaseLupus = buildStatusMap(lupusSelectId, lupusNoteId, mutated, role)?.get(role),
                        femaleDiagnoseDiseaseFacialInjury = buildStatusMap(facialInjurySelectId, facialInjuryNoteId, mutated, role)?.get(role),
                        femaleDiagnoseDiseasePregnancyComplication = buildStatusMap(pregnancyComplicationSelectId, pregnancyComplicationNoteId, mutated, role)?.get(role),
                        femaleDiagnoseDiseaseCongenitalChild = buildStatusMap(congenitalChildSelectId, congenitalChildNoteId, mutated, role)?.get(role),
                        femaleDiagnoseDiseasePregnant = buildStatusMap(pregnantSelectId, pregnantNoteId, mutated, role)?.get(role)
                    )
                ).let {
                    // The Esub passed to Verified is whatever removeError returns for the MEDICAL
                    // module's WOMENONLY_RIDER_EPCIP section.
                    errors.removeError(it, ErrorModule.MEDICAL, ErrorSection.WOMENONLY_RIDER_EPCIP)
                }
            ) as EsubMedicalEPCIPState).let { Observable.just(it) }
        }
        // Reached when any field still carries an error or the list is empty, so the fields go
        // back with their errors set.
        return@run Observable.just(EsubMedicalEPCIPState.SubmitField(mutated) as EsubMedicalEPCIPState)
    }
}

/*
 * Builds the form's first field list from the saved Esub and emits it once as SubmitField. The
 * list opens with a title text, a note text and a hidden line. After them come the three fields
 * buildRoleFields makes for each of the eight questions, prefilled from the matching medical
 * status for the coverage role. A null medical section gives null statuses, so every question then
 * starts with no saved answer and an empty note.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.epcip

import com.welvotix.sequispro.android.core.util.EsubUtil
import com.welvotix.sequispro.android.core.widget.field.FieldLine
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class EsubMedicalEPCIPInitComposer(private val impl: EsubMedicalEPCIPViewModelImpl) : Function<EsubMedicalEPCIPIntent, Observable<EsubMedicalEPCIPState>> {
    override fun apply(t: EsubMedicalEPCIPIntent): Observable<EsubMedicalEPCIPState> = impl.run {
        val esub = (t as EsubMedicalEPCIPIntent.Init).esub
        val medical = esub.medical
        // roleCoverage decides which single role each select is keyed on and which role caption
        // each text field shows.
        val role = esub.roleCoverage()
        EsubUtil.run { esub.spajFormType.orEmpty().toEsubFormType() }
        // Order in this list is the field order: ids 1, 2 and 27 come first, then ids 3 to 26 in
        // groups of three per question.
        val fields = listOf<FieldViewParam>(
            FieldText(
                titleFieldId,
                header = resources.getString(2132018364),
                headerFont = 2131296260,
                headerTextSize = 13,
                headerTextColor = 2131100297
            ),
            FieldText(
                noteFieldId,
                header = resources.getString(2132018365),
            ),
            FieldLine(lineFieldId, lineHeight = 14, isVisible = false),
        ).asSequence() +
            /* Row 1 */ buildRoleFields(this@run, fibrocysticSelectId, fibrocysticTextId, fibrocysticNoteId, medical?.femaleDiagnoseDiseaseFibrocystic, 2132018359, role) +
            /* Row 2 */ buildRoleFields(this@run, myomaSelectId, myomaTextId, myomaNoteId, medical?.femaleDiagnoseDiseaseMioma, 2132018361, role) +
            /* Row 3 */ buildRoleFields(this@run, biopsySelectId, biopsyTextId, biopsyNoteId, medical?.femaleDiagnoseDiseaseBiopsy, 2132018356, role) +
            /* Row 4 */ buildRoleFields(this@run, lupusSelectId, lupusTextId, lupusNoteId, medical?.femaleDiagnoseDiseaseLupus, 2132018360, role) +
            /* Row 5 */ buildRoleFields(this@run, facialInjurySelectId, facialInjuryTextId, facialInjuryNoteId, medical?.femaleDiagnoseDiseaseFacialInjury, 2132018358, role) +
            /* Row 6 */ buildRoleFields(this@run, pregnancyComplicationSelectId, pregnancyComplicationTextId, pregnancyComplicationNoteId, medical?.femaleDiagnoseDiseasePregnancyComplication, 2132018362, role) +
            /* Row 7 */ buildRoleFields(this@run, congenitalChildSelectId, congenitalChildTextId, congenitalChildNoteId, medical?.femaleDiagnoseDiseaseCongenitalChild, 2132018357, role) +
            /* Row 8 */ buildRoleFields(this@run, pregnantSelectId, pregnantTextId, pregnantNoteId, medical?.femaleDiagnoseDiseasePregnant, 2132018363, role)
        // Turns the sequence into a list: 3 fixed fields plus 8 × 3 question fields gives 27
        // entries, one for each id declared in the view model.
        val mutated = fields.toList()
        return@run Observable.just(EsubMedicalEPCIPState.SubmitField(mutated) as EsubMedicalEPCIPState)
    }
}

/*
 * Handles a change to one field by re-emitting the fields as a SubmitField state. When the change
 * is a birthdate selection, the age field's text is replaced by the years from that date to today,
 * and other changes pass through unchanged.
 */
package com.welvotix.sequispro.android.esub.general.esubfamilycreateedit

import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

import org.joda.time.LocalDate

internal class OnFieldContentChangeComposerFunction(
    private val viewModel: EsubFamilyCreateEditViewModelImpl,
) : Function<EsubFamilyCreateEditIntent, Observable<*>> {

    override fun apply(t: EsubFamilyCreateEditIntent): Observable<*> =
        with(viewModel) {
            val change = t as EsubFamilyCreateEditIntent.OnFieldContentChange
            // region Field-base logic
            val listField = change.lastListFieldViewParam.toMutableList()
            // the emitted state holds listField, so the age update below is still visible to it
            val result = Observable.just(listOf(EsubFamilyCreateEditState.SubmitField(listField)))
            // The changed field is looked up in the original list; the copy has the same order, so
            // an index from one list fits the other.
            val field = FieldUtil.findFieldById(change.changedFieldId, change.lastListFieldViewParam)

            if (field != null && field.viewType == dateFieldId && field is FieldDate) {
                val selectedDate = field.selectedDate
                // Clearing the date leaves the age field as it was.
                if (selectedDate != null) {
                    val fieldInteger = FieldUtil.findFieldById(integerFieldId, change.lastListFieldViewParam)

                    if (fieldInteger != null && fieldInteger is FieldInput) {
                        // The age content becomes DateUtil.getYearsBetween's result as text, and
                        // the age field is replaced only when it exists and is a FieldInput.
                        listField[FieldUtil.indexOfFieldById(integerFieldId, change.lastListFieldViewParam)] =
                            fieldInteger.copy(
                                content = DateUtil.getYearsBetween(selectedDate, LocalDate.now()).run { this.toString() },
                            )
                    }
                }
            }
            // endregion

            result
        }
}

/*
 * Turns a nearest-age result into a form update. The age field, found by its id, is replaced in
 * the shared list with a copy that holds the age as text. The whole list is then emitted as a
 * single SubmitField state.
 */
package com.welvotix.sequispro.android.si.sicreateeditrider

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.functions.Function

class AgeFieldUpdateFunction(
    private val list: MutableList<FieldViewParam>,
    private val viewModel: SICreateEditRiderViewModelImpl,
    private val fieldParams: List<FieldViewParam>,
    private val fieldParam: FieldViewParam
): Function<Int, List<SICreateEditRiderState>> {
    override fun apply(age: Int): List<SICreateEditRiderState> {
        val index = FieldUtil.indexOfFieldById(viewModel.birthdateAgeFieldId, fieldParams)
        // The index comes from fieldParams but is written into list; the caller passes a copy of
        // that same list, so the positions match. A negative age, such as the -1 used when the
        // lookup fails, shows the unknown-age string instead of a number.
        list[index] = (fieldParam as FieldInput).copy(
            content = if (age < 0) { viewModel.resource.getString(R.string.app_unknown) } else { age.toString() }
        )

        return listOf(
            SICreateEditRiderState.SubmitField(list)
        )
    }
}

/*
 * Writes picker and field changes into a shared Compose MutableState, with branch choosing how p1
 * is read and what state holds. Field branches replace state with a validated copy of the current
 * field, date branches store a SequisProDate converted to a Joda LocalDate, branch 5 stores an Int
 * taken from the argument's a, and any other branch stores the string as is.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field

import androidx.compose.runtime.MutableState
import com.welvotix.sequispro.android.ruby.core.entity.SequisProDate
import com.welvotix.sequispro.android.ruby.core.field.FieldCustomGraphLinePeriod
import com.welvotix.sequispro.android.ruby.core.field.FieldDate
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import com.welvotix.sequispro.android.ruby.core.field.FieldPick
import e1.j
import org.joda.time.LocalDate

class FieldStateUpdater(
  val state: MutableState<Any?>,
  val branch: Int
) : Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    when (branch) {
      0 -> {
        val text = p1 as String
        // Unlike the date branch below, this always rewrites state, even when the header is
        // unchanged.
        state.value = (state.value as FieldCustomGraphLinePeriod).copy(header = text).validate() as FieldCustomGraphLinePeriod
      }
      1 -> {
        val date = p1 as LocalDate
        // Copying and validating happen only when the picked date differs from the one already
        // selected.
        if (date != (state.value as FieldDate).selectedDate) {
          state.value = (state.value as FieldDate).copy(selectedDate = date).validate() as FieldDate
        }
      }
      2 -> {
        val date = p1 as SequisProDate
        state.value = date.toLocalDate()
      }
      3 -> {
        val date = p1 as SequisProDate
        state.value = date.toLocalDate()
      }
      4 -> {
        val option = p1 as FieldOption
        state.value = (state.value as FieldPick).copy(selectedFieldOption = option).validate() as FieldPick
      }
      5 -> {
        // lower 32 bits of the packed value
        state.value = ((p1 as j).a and 0xFFFFFFFFL).toInt()
      }
      else -> {
        val option = p1 as String
        state.value = option
      }
    }
  }
}

/*
 * Turns a field change into a callback or a state write, with branch choosing the case. Branches
 * 0–2, 4, 6, 7 and any other value cast the new value to one Field subtype and pass it to
 * callback, typed as (Field) -> Unit, only when it is not equal to original. Branches 3 and 5
 * instead take raw text, treat callback as a MutableState holding the field, and store a validated
 * copy of original with the new content.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field

import androidx.compose.runtime.MutableState
import com.welvotix.sequispro.android.ruby.core.field.Field
import com.welvotix.sequispro.android.ruby.core.field.FieldCustomGraphLinePeriod
import com.welvotix.sequispro.android.ruby.core.field.FieldDate
import com.welvotix.sequispro.android.ruby.core.field.FieldInput
import com.welvotix.sequispro.android.ruby.core.field.FieldInputPassword
import com.welvotix.sequispro.android.ruby.core.field.FieldPick
import com.welvotix.sequispro.android.ruby.core.field.FieldRegionBranch
import com.welvotix.sequispro.android.ruby.core.field.FieldSingleSelect
import java.util.regex.Pattern

/**
 * Callback's expected type depends on branch, so pairing a branch with the wrong callback or
 * argument type fails with ClassCastException only when invoke runs.
 */
class FieldChangeListener(
  val original: Field,
  val callback: Any,
  val branch: Int
) : Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    when (branch) {
      0 -> {
        val newField = p1 as FieldCustomGraphLinePeriod
        // Equality uses the field's equals, so dispatching an unchanged value produces no
        // callback.
        if (newField != original) (callback as (Field) -> Unit).invoke(newField)
      }
      1 -> {
        val newField = p1 as FieldDate
        if (newField != original) (callback as (Field) -> Unit).invoke(newField)
      }
      2 -> {
        val newField = p1 as FieldInput
        if (newField != original) (callback as (Field) -> Unit).invoke(newField)
      }
      3 -> {
        var input = p1 as String
        val stateChange = callback as MutableState<FieldInput>
        val state = stateChange.value
        // strip whatever the field's filter pattern matches
        if (state.filterPattern.isNotEmpty()) {
          // For example, a filter pattern of [^0-9] turns the input 12a3 into 123 before the
          // length step.
          input = Pattern.compile(state.filterPattern).matcher(input).replaceAll("")
        }
        val truncated = m9.j.O0(state.maxLength, input)
        // The comparison is against the content currently in state, not original's, so repeating
        // the same text leaves state untouched.
        if (truncated != state.content) {
          // The copy starts from original rather than from state.value, and validate's result is
          // cast back to FieldInput, so it must return that subtype.
          stateChange.value = (original as FieldInput).copy(content = truncated).validate() as FieldInput
        }
      }
      4 -> {
        val newField = p1 as FieldInputPassword
        if (newField != original) (callback as (Field) -> Unit).invoke(newField)
      }
      5 -> {
        val input = p1 as String
        val stateChange = callback as MutableState<FieldInputPassword>
        val state = stateChange.value
        // Same as the text-input branch except that no filter pattern is applied.
        val truncated = m9.j.O0(state.maxLength, input)
        if (truncated != state.content) {
          // As above, the copy is built from original and validate must return a
          // FieldInputPassword.
          stateChange.value = (original as FieldInputPassword).copy(content = truncated).validate() as FieldInputPassword
        }
      }
      6 -> {
        val newField = p1 as FieldPick
        if (newField != original) (callback as (Field) -> Unit).invoke(newField)
      }
      7 -> {
        val newField = p1 as FieldRegionBranch
        if (newField != original) (callback as (Field) -> Unit).invoke(newField)
      }
      else -> {
        val newField = p1 as FieldSingleSelect
        if (newField != original) (callback as (Field) -> Unit).invoke(newField)
      }
    }
  }
}

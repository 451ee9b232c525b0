/*
 * Runs when a picker is confirmed: reads the value held in state, passes it to onValue, then calls
 * onDone, in that order. The constructor used sets branch, since both constructors take the same
 * three types in a different order.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field

import androidx.compose.runtime.MutableState
import com.welvotix.sequispro.android.theme.widget.ComposePickerState
import org.joda.time.LocalDate

class PickerConfirmAction : Function0<Unit> {
  val branch: Int
  val onValue: (Any) -> Unit
  val state: MutableState<*>
  val onDone: () -> Unit

  /**
   * The order onValue, state, onDone selects branch 1, which expects state to hold a
   * ComposePickerState.
   */
  constructor(onValue: (Any) -> Unit, state: MutableState<*>, onDone: () -> Unit) {
    branch = 1
    this.onValue = onValue
    this.state = state
    this.onDone = onDone
  }

  override fun invoke() {
    when (branch) {
      0 -> {
        val date = state.value as LocalDate
        onValue(date)
        onDone()
      }
      else -> {
        val pickerState = state.value as ComposePickerState
        // The code of the option currently scrolled to is what is reported, converted to Int.
        val code = pickerState.scrolledFieldOption.code.toInt()
        onValue(code)
        onDone()
      }
    }
  }

  /**
   * The order onValue, onDone, state selects branch 0, which expects state to hold a LocalDate.
   */
  constructor(onValue: (Any) -> Unit, onDone: () -> Unit, state: MutableState<*>) {
    branch = 0
    this.onValue = onValue
    this.onDone = onDone
    this.state = state
  }
}

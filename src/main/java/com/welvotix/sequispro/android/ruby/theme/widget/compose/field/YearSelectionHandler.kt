package com.welvotix.sequispro.android.ruby.theme.widget.compose.field

import com.welvotix.sequispro.android.theme.widget.YearMonth
import org.joda.time.DateTime

/**
 * Branch 0 expects an Int year and branch 1 a YearMonth, and each casts selection to that type.
 */
class YearSelectionHandler(
  val onValue: (String) -> Unit,
  val onDone: () -> Unit,
  val branch: Int
) : (Any) -> Unit {

  override fun invoke(selection: Any) {
    when (branch) {
      0 -> {
        // year selected
        val year = selection as Int
        onValue(DateTime.now().withYear(year).toString("YYYY"))
        onDone()
      }
      else -> {
        // year and month selected
        val pair = selection as YearMonth
        // Only year and month reach onValue, because the day and time taken from now() are dropped
        // by the "YYYY-MM" format.
        val selectedDate = DateTime.now().withYear(pair.year).withMonthOfYear(pair.month)
        onValue(selectedDate.toString("YYYY-MM"))
        onDone()
      }
    }
  }
}

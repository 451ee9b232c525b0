/*
 * Handles the positive button of the end-time picker by combining the picked hour and minute with
 * the stored end date. It sends the result as "TGLAKHIR" only when a valid end was already stored.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.google.android.material.timepicker.MaterialTimePicker
import com.welvotix.sequispro.android.createSalesActivity.CreateSalesIntent
import org.joda.time.DateTime

class EndTimeClickListener(
    val baseTime: DateTime,
    val timePicker: MaterialTimePicker,
    val startTime: DateTime,
    val rawValue: String,
    val activity: CreateSalesActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The date comes from baseTime and only the clock changes: a base of 5 March 08:00 and a
        // pick of 17:15 give 5 March 17:15.
        val newTime = baseTime.withHourOfDay(timePicker.hour % 24).withMinuteOfHour(timePicker.minute)
        // The end time is only accepted when it lies after the start time
        val validator = newTime.millis > startTime.millis
        // A blank rawValue means baseTime was a fallback to now, so nothing is written even if the
        // time passes the check.
        if (rawValue.isNotBlank() && validator) {
            activity.viewModel.intents.accept(
                CreateSalesIntent.UpdateValue(
                    "TGLAKHIR",
                    newTime.toString()
                )
            )
        }
    }
}

/*
 * Runs one of several actions on CreateSalesActivity, chosen by kind each time the object is
 * invoked. The start and end values are strings under "TGLMulai" and "TGLAKHIR" in the activity's
 * state map. The pickers read those strings and fall back when they do not parse. They write back
 * only by sending a CreateSalesIntent.UpdateValue to the view model's intents, from a listener
 * that runs after the dialog's positive button. Time edits go through OptionClickListener and
 * EndTimeClickListener. Date edits use inline listeners. The other kinds finish, reinitialise,
 * submit, pick a lead or open TypeFragment.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import com.welvotix.sequispro.android.createSalesActivity.CreateSalesIntent
import com.welvotix.sequispro.android.createSalesActivity.TypeFragment
import com.welvotix.sequispro.android.lead.leadlist.LeadListActivityBundleData
import com.welvotix.sequispro.android.lead.leadlist.LeadListActivityState
import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

class CreateSalesAction(val activity: CreateSalesActivity,val kind : Int) : Function0<Unit> {
    override fun invoke() {
        // Kinds 0 to 8 have their own branches; any other value falls to the else branch, which
        // edits the start date.
        when(kind) {
            0 -> activity.finish()
            1 -> {
                val rawValue = activity.state.value.mapValue.getOrDefault("TGLMulai","") as String
                // A missing or blank start fails to parse, so the picker opens at the current
                // time; OptionClickListener then ignores the pick because rawValue stays blank.
                val baseDate = try{ DateTime.parse(rawValue) }catch (e:Exception){
                    DateTime.now()
                }
                val timePicker = CreateSalesActivity.createTimePicker(Pair(baseDate.hourOfDay, baseDate.minuteOfHour))
                timePicker.addOnPositiveButtonClickListener(OptionClickListener(0, rawValue, baseDate, timePicker, activity))
                timePicker.show(activity.supportFragmentManager, "time picker")
            }
            2 -> {
                // fromTgl is the stored start date, or today minus 30 days when it does not parse;
                // untilTgl below stays null without a stored end. Both are handed to
                // createDatePicker in that order.
                val fromTgl = try{DateTime.parse(activity.state.value.mapValue.getOrDefault("TGLMulai","") as String).toLocalDate()}catch (e:Exception){
                    LocalDate.now().minusDays(30)
                }
                val untilTgl = try{DateTime.parse(activity.state.value.mapValue.getOrDefault("TGLAKHIR","") as String).toLocalDate()}catch (e: java.lang.Exception){ null}
                val dateDialog = CreateSalesActivity.createDatePicker(fromTgl,untilTgl)
                val initialTime = try{
                    DateTime.parse(activity.state.value.mapValue.getOrDefault("TGLAKHIR","") as String)
                }catch (e: Exception) {
                    DateTime.now()
                }
                // minTime is the full start instant, including its time of day, so an end on the
                // same day can still be rejected.
                val minTime = try{
                    DateTime.parse(activity.state.value.mapValue.getOrDefault("TGLMulai","") as String)
                }catch (e: Exception){
                    DateTime.now()
                }
                dateDialog.addOnPositiveButtonClickListener { selection ->
                    val updatedDate = Instant.ofEpochMilli(selection)
                        .atZone(ZoneOffset.UTC)
                        .toLocalDate()

                    // Only the date comes from the selection, read in UTC.
                    // For example, a stored end of 10:30 and a pick of 5 March give 5 March 10:30.
                    val updatedTime = initialTime.withYear(updatedDate.year)
                        .withMonthOfYear(updatedDate.monthValue)
                        .withDayOfMonth(updatedDate.dayOfMonth)
                    // Example: start 4 March 09:00 and stored end 08:00; picking 4 March gives 4
                    // March 08:00, which is not strictly after the start, so nothing is sent and
                    // the old end stays.
                    if (selection !=null && updatedTime.millis > minTime.millis) {
                        activity.viewModel.intents.accept(CreateSalesIntent.UpdateValue("TGLAKHIR", updatedTime.toString()))
                    }
                }
                dateDialog.show(activity.supportFragmentManager, "tglAkhir")
            }
            3 -> {
                // Both values are read so that EndTimeClickListener can compare the new end with
                // the start; either falls back to now when it does not parse.
                val rawValue = activity.state.value.mapValue.getOrDefault("TGLAKHIR","") as String
                val startTimeRawValue = activity.state.value.mapValue.getOrDefault("TGLMulai","") as String
                val baseDate = try{ DateTime.parse(rawValue) }catch (e:Exception){
                    DateTime.now()
                }
                val startDate = try{ DateTime.parse(startTimeRawValue) }catch (e:Exception){
                    DateTime.now()
                }
                val timePicker = CreateSalesActivity.createTimePicker(Pair(baseDate.hourOfDay, baseDate.minuteOfHour))
                timePicker.addOnPositiveButtonClickListener(EndTimeClickListener(baseDate, timePicker, startDate, rawValue, activity))
                timePicker.show(activity.supportFragmentManager, "time picker")
            }
            4 -> {
                activity.dispatchInit()
            }
            // Sends the whole current state snapshot, so the view model receives the values as
            // they stand at the moment of the click.
            5 -> activity.viewModel.intents.accept(CreateSalesIntent.Submit(activity.state.value))
            6 -> {
                // The lead list opens in PICK mode through the activity's resultLauncher, so the
                // chosen lead returns through that launcher and not to this action.
                val callback = Intent(activity, LeadListActivity::class.java)
                callback.putExtra("data", LeadListActivityBundleData(LeadListActivityState.PICK))
                activity.resultLauncher.launch(callback)
            }
            7 -> {
                // Kinds 7 and 8 show the same TypeFragment under the tag "type". The only
                // difference is TYPEFRAGMENT_SUBTYPE: false here, true for kind 8.
                TypeFragment().apply {
                    val bundle = Bundle()
                    bundle.putBoolean("TYPEFRAGMENT_SUBTYPE", false)
                    arguments = bundle
                }.show(activity.supportFragmentManager, "type")
            }
            8 -> {
                TypeFragment().apply {
                    val bundle = Bundle()
                    bundle.putBoolean("TYPEFRAGMENT_SUBTYPE", true)
                    arguments = bundle
                }.show(activity.supportFragmentManager, "type")
            }
            else -> {
                // Start date editing: fromTgl is the stored start date or null, and the fixed
                // value today minus 30 days is passed first to createDatePicker.
                val fromTgl = try{
                    DateTime.parse(
                        activity.state.value.mapValue.getOrDefault(
                            "TGLMulai", ""
                        ) as String
                    ).toLocalDate()
                }catch (e:Exception){
                    null
                }
                val untilTgl = LocalDate.now().minusDays(30)
                val dateDialog = CreateSalesActivity.createDatePicker(untilTgl,fromTgl)
                val initialTime = try{
                    DateTime.parse(activity.state.value.mapValue.getOrDefault("TGLMulai","") as String)
                }catch (e: Exception) {
                    DateTime.now()
                }
                dateDialog.addOnPositiveButtonClickListener { selection ->
                    val updatedDate = Instant.ofEpochMilli(selection)
                        .atZone(ZoneOffset.UTC)
                        .toLocalDate()
                    // As for the end date, the stored start time of day is kept and only the date
                    // comes from the UTC-read selection. For example, a start of 10 March 14:00
                    // and a pick of 12 March give 12 March 14:00. The new start is not compared
                    // with the end here.
                    val updatedTime = initialTime.withYear(updatedDate.year)
                        .withMonthOfYear(updatedDate.monthValue)
                        .withDayOfMonth(updatedDate.dayOfMonth)
                    if (selection !=null) {
                        activity.viewModel.intents.accept(CreateSalesIntent.UpdateValue("TGLMulai", updatedTime.toString()))
                    }
                }
                dateDialog.show(activity.supportFragmentManager, "tglMulai")
            }
        }
    }
}

/*
 * Runs the screen for creating or editing a sales activity. A view model's state stream drives a
 * Compose form, and the companion builds the date and time pickers that the form uses. onCreate
 * subscribes to the state stream first, then dispatches the init intents, then sets the content.
 * The content reads the shared state holder, so each new state recomposes the form. Both the lead
 * picker result and the final submit come back through this class, and a non-empty
 * "createsalesActivity_id" extra switches the tracking labels from new to edit.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import android.app.Activity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.createSalesActivity.CreateSalesActState
import com.welvotix.sequispro.android.createSalesActivity.CreateSalesActViewModel
import com.welvotix.sequispro.android.createSalesActivity.CreateSalesActivityView
import com.welvotix.sequispro.android.createSalesActivity.CreateSalesIntent
import com.welvotix.sequispro.android.createSalesActivity.SalesActivityContext
import com.welvotix.sequispro.android.createSalesActivity.LeadData
import com.welvotix.sequispro.android.theme.SequisProTheme
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CreateSalesActivity : BaseActivity() {
    /**
     * Holds the latest state from the view model; setContent reads state.value, so each assignment
     * in the subscription recomposes the form.
     */
    val state = mutableStateOf(CreateSalesActState())

    val viewModel by viewModel<CreateSalesActViewModel>()

    /**
     * The lead list in its pick mode answers RESULT_OK with the picked lead ("result" its id, "name", "phone"):
     * the form takes that lead.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data = it.data
            // Non-OK results and a missing Intent are ignored. Missing extras fall back to
            // defaults: with no "result" the lead id is 0, and with no "name" or "phone" those
            // fields are empty strings.
            if (it.resultCode == Activity.RESULT_OK && data != null) viewModel.dispatch(
                CreateSalesIntent.UpdateLead(
                    LeadData(data.getLongExtra("result", 0L), data.getStringExtra("name").orEmpty(), data.getStringExtra("phone").orEmpty())
                )
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // States are observed on the main thread because they are written into the Compose state
        // and drive showLoading, and the Disposable is kept in disposables.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                state.value = it
                // On submitFinish the activity reports RESULT_OK to its caller, finishes, then
                // tracks success, and showLoading below still runs for this same state.
                if (it.submitFinish) {
                    setResult(RESULT_OK)
                    finish()
                    val tParamId = intent.getStringExtra("createsalesActivity_id")
                    // Edit mode means the id extra is present and non-empty, so a missing or empty
                    // id is tracked as a new activity.
                    val isEdit = tParamId.isNullOrEmpty().not()
                    trackerUsecase.trackEvent(
                        TrackerEvent.SUCCESS_PROCESS,
                        mapOf(
                            TrackerParamKey.EVENTLABEL to (if (isEdit) "activity_edited" else "activity_created"),
                            TrackerParamKey.EVENTCATEGORY to (if (isEdit) "sales_activity-edit" else "sales_activity-new"),
                            TrackerParamKey.SCREENCATEGORY to "sales_activity",
                            TrackerParamKey.SCREENSUBCATEGORY to if (isEdit) "edit" else "new",
                        )
                    )
                }
                showLoading(it.loading)
            }, {
                // Stream errors are only logged, and after an error the subscription ends, so
                // later states no longer reach the form.
                Timber.e(it)
            }).also { disposables.add(it) }

        // Called after subscribing, so the states produced by the init intents reach a live
        // subscriber.
        dispatchInit()

        // the form's actions (CreateSalesAction kinds) and its text fields (CreateSalesTextListener modes)
        val clickUi = SalesActivityContext(
            CreateSalesAction(this, 0), CreateSalesAction(this, 5), CreateSalesAction(this, 6),
            CreateSalesAction(this, 7), CreateSalesAction(this, 8),
            CreateSalesTextListener(this, CreateSalesTextListener.MODE_TITLE),
            CreateSalesAction(this, 9), CreateSalesAction(this, 1), CreateSalesAction(this, 2), CreateSalesAction(this, 3),
            CreateSalesTextListener(this, CreateSalesTextListener.MODE_LOCATION),
            CreateSalesTextListener(this, CreateSalesTextListener.MODE_DESC),
            CreateSalesAction(this, 4)
        )

        setContent {
            SequisProTheme {
                CreateSalesActivityView(
                    context = clickUi,
                    state = state.value
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val tParamId = intent.getStringExtra("createsalesActivity_id")
        val isEdit = tParamId.isNullOrEmpty().not()
        // Runs on every resume, so returning from the lead picker or any other launched screen
        // logs another screen view.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to (if (isEdit) "sales_activity-edit" else "sales_activity-new"),
                TrackerParamKey.SCREENCATEGORY to "sales_activity",
                TrackerParamKey.SCREENSUBCATEGORY to if (isEdit) "edit" else "new",
            )
        )
    }

    /**
     * Init is always dispatched first, and InitUpdate with the id follows only when the id extra
     * is present. This check is only for null, so an empty id still dispatches InitUpdate while
     * the tracking calls treat it as new.
     */
    fun dispatchInit() {
        viewModel.dispatch(CreateSalesIntent.Init)
        intent.getStringExtra("createsalesActivity_id")?.let {
            viewModel.dispatch(CreateSalesIntent.InitUpdate(it))
        }
    }

    companion object {
        /**
         * Builds a picker that opens on the month of currentDate (today when null). It allows days
         * from the start of date up to 100 years from now, and preselects currentDate when one is
         * given.
         */
        fun createDatePicker(
            date: LocalDate,
            currentDate: LocalDate?,
        ): MaterialDatePicker<Long> {
            val constraintsBuilderRange = CalendarConstraints.Builder()
            val minDate = (currentDate ?: LocalDate.now()).toDateTimeAtStartOfDay().millis

            val initialDate = date.toDateTimeAtStartOfDay().millis
            val maxDate = DateTime.now().plusYears(100).millis
            // minDate only sets the month shown on open; the lower bound comes from initialDate,
            // through setStart and the forward validator.
            constraintsBuilderRange.setOpenAt(minDate)
            constraintsBuilderRange.setStart(initialDate)
            constraintsBuilderRange.setEnd(maxDate)

            // allOf makes a day selectable only if it passes both checks: on or after initialDate,
            // and before maxDate. For example, when date is three days ahead, today and the next
            // two days are disabled.
            val validators = listOf<CalendarConstraints.DateValidator>(
                DateValidatorPointForward.from(initialDate),
                DateValidatorPointBackward.before(maxDate),
            )

            constraintsBuilderRange.setValidator(CompositeDateValidator.allOf(validators))
            val constraintsRange = constraintsBuilderRange.build()

            val builder =
                MaterialDatePicker.Builder.datePicker()
                    .setTheme(R.style.BasePicker_With_Overlay)
                    .setCalendarConstraints(constraintsRange)

            currentDate?.let {
                // The selection uses currentDate at the current time of day rather than at its
                // start of day.
                builder.setSelection(it.toDateTimeAtCurrentTime().millis)
            }

            return builder.build()
        }

        /**
         * Uses a 24-hour clock, and toInt truncates any fraction, so a pair of 9.7 and 30 opens at
         * 09:30.
         */
        fun createTimePicker(localTime: Pair<Number, Number>): MaterialTimePicker {
            val timePickerModel = MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .setHour(localTime.first.toInt())
                .setMinute(localTime.second.toInt())
                .build()
            return timePickerModel
        }
    }
}

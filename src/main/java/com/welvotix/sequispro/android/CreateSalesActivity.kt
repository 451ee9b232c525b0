package com.welvotix.sequispro.android

import android.Manifest
import android.os.Bundle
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
import com.welvotix.sequispro.android.theme.SequisProTheme
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CreateSalesActivity : BaseActivity() {
    private val state = mutableStateOf(CreateSalesActState())

    private val viewModel by viewModel<CreateSalesActViewModel>()

    /**
     * Runs on every result, whatever its result code, and reloads the record by id. With no id
     * extra it passes an empty string to InitUpdate.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.dispatch(
                CreateSalesIntent.InitUpdate(
                    intent.getStringExtra("createsalesActivity_id") ?: ""
                )
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.state()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                state.value = it
                // The result is set before finish() so the caller receives RESULT_OK. finish()
                // does not stop this block, so the success event below is still tracked.
                if (it.submitFinish) {
                    setResult(RESULT_OK)
                    finish()
                    val tParamId = intent.getStringExtra("createsalesActivity_id")
                    // A missing or empty id counts as a new activity. Only a non-empty id is an
                    // edit.
                    val isEdit = tParamId.isNullOrEmpty().not()
                    tracker.trackEvent(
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
                Timber.e(it)
            }).also { disposable.add(it) }

        // Called after subscribing so states produced by Init reach the subscriber even when
        // state() does not replay past values.
        dispatchInit()

        val clickUi = SalesActivityContext(
            startPhoneCall = { viewModel.dispatch(CreateSalesIntent.StartPhoneCall) },
            goToFindContact = { viewModel.dispatch(CreateSalesIntent.GoToFindContact) },
            phoneCall = {
                requestPermission(Manifest.permission.CALL_PHONE) {
                    viewModel.dispatch(CreateSalesIntent.PhoneCallManual)
                }
            },
            changePhoneNumberPhase1 = {
                viewModel.dispatch(CreateSalesIntent.ChangePhoneNumberPhase1)
            },
            changePhoneNumberPhase2 = {
                viewModel.dispatch(CreateSalesIntent.ChangePhoneNumberPhase2)
            },
            whatsappCall = {
                viewModel.dispatch(CreateSalesIntent.WhatsappCall(it))
            },
            goToContacts = {
                viewModel.dispatch(CreateSalesIntent.GoToContacts)
            },
            goToFindCustSugest = {
                viewModel.dispatch(CreateSalesIntent.GoToFindCustOrSuggest)
            },
            onChangeTargetSales = {
                viewModel.dispatch(CreateSalesIntent.OnChangeTargetSales)
            },
            onShowDateCallback = {
                viewModel.dispatch(CreateSalesIntent.OnClickDateCallback)
            },
            onShowTimeStart = {
                viewModel.dispatch(CreateSalesIntent.OnClickTimeStart(it))
            },
            onShowTimeEnd = {
                viewModel.dispatch(CreateSalesIntent.OnClickTimeEnd(it))
            },
            saveCreateSales = {
                viewModel.dispatch(CreateSalesIntent.SaveCreateSales)
            }
        )

        setContent {
            SequisProTheme {
                CreateSalesActivityView(
                    clickUi = clickUi,
                    state = state.value
                )
            }
        }
    }

    /**
     * Tracked on every resume, so coming back from another screen logs a new screen view.
     */
    override fun onResume() {
        super.onResume()
        val tParamId = intent.getStringExtra("createsalesActivity_id")
        val isEdit = tParamId.isNullOrEmpty().not()
        tracker.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to (if (isEdit) "sales_activity-edit" else "sales_activity-new"),
                TrackerParamKey.SCREENCATEGORY to "sales_activity",
                TrackerParamKey.SCREENSUBCATEGORY to if (isEdit) "edit" else "new",
            )
        )
    }

    private fun dispatchInit() {
        viewModel.dispatch(CreateSalesIntent.Init)
        // Init always goes first. InitUpdate follows only when the id extra is present, even if it
        // is empty.
        intent.getStringExtra("createsalesActivity_id")?.let {
            viewModel.dispatch(CreateSalesIntent.InitUpdate(it))
        }
    }

    companion object {
        /**
         * Days before date, and days from 100 years ahead onward, are disabled. The calendar opens
         * on the month of currentDate, or today when it is null, and preselects currentDate if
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
            constraintsBuilderRange.setOpenAt(minDate)
            constraintsBuilderRange.setStart(initialDate)
            constraintsBuilderRange.setEnd(maxDate)

            // allOf requires both, so a day must be on or after initialDate and before maxDate.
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
                // Uses the current time of day rather than midnight, unlike the bounds above.
                builder.setSelection(it.toDateTimeAtCurrentTime().millis)
            }

            return builder.build()
        }

        /**
         * first is the hour and second the minute, on a 24-hour clock. toInt truncates, so 9.7
         * becomes 9.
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

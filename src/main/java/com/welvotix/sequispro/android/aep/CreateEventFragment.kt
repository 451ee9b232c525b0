/*
 * Renders the event form in create mode, or in edit mode when the navigation argument carries an
 * edit request, and turns user input into CreateEventIntent dispatches on the view model. Each
 * state the view model emits is stored in state, which the picker listeners read, and is then
 * written into the fields, error texts, loading indicator and snackbar. Text fields send debounced
 * intents, tapped fields go through CreateEventClickListener, and participants arrive through the
 * back stack's saved state. A state with finish set is tracked as a success and closes the screen.
 * The companion object builds the date and time pickers.
 */
package com.welvotix.sequispro.android.aep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent
import com.welvotix.sequispro.android.aep.createEvent.CreateEventState
import com.welvotix.sequispro.android.aep.createEvent.CreateEventViewModelImpl
import com.welvotix.sequispro.android.aep.eventDetail.CreateEventStateRequest
import com.welvotix.sequispro.android.aep.util.DateParserLogic
import com.welvotix.sequispro.android.aep.widget.LabeledTextView
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.databinding.FragmentAepCreateEventBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CreateEventFragment : BaseFragment() {

    val viewModel: CreateEventViewModelImpl by viewModel()

    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! in this class assumes the
     * view exists, so that code must only run between those two calls.
     */
    var binding: FragmentAepCreateEventBinding? = null

    /**
     * Non-null only in edit mode. It is read in onViewCreated, and again in onResume and the
     * finish branch to pick the edit or create tracking names.
     */
    var request: CreateEventStateRequest? = null

    val dateParser = DateParserLogic

    /**
     * Called for every field on each state emission. It holds checkError, which flags only
     * non-null blank values, so fields that are still null are not marked as errors.
     */
    var checkErrorLambda = ::checkError

    private val tracker: TrackerUsecase by inject()

    /**
     * Holds the latest emitted state and is replaced first thing in the state subscription. Until
     * the first emission it is the default empty state. The listener classes read it instead of
     * the view model.
     */
    var state: CreateEventState = CreateEventState()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAepCreateEventBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropping the binding and the subscriptions here stops state emissions and debounced text
        // intents from touching views that no longer exist.
        binding = null
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // request is filled in onViewCreated, which runs before onResume, so edit mode is already
        // known here.
        val trackerData = if (request != null) {
            Pair("events-edit_form", "edit_form")
        } else {
            Pair("events-create_form", "create_form")
        }

        tracker.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to trackerData.first,
                TrackerParamKey.SCREENCATEGORY to "events",
                TrackerParamKey.SCREENSUBCATEGORY to trackerData.second
            ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // fromBundle reads editRequest from the navigation arguments. A null value keeps the
            // create-mode texts from the layout.
            request = CreateEventFragmentArgs.fromBundle(it).editRequest
            if (request != null) {
                binding!!.titleText.setText(R.string.lbl_edit_event)
                binding!!.submitButton.setText(R.string.btn_edit_event)
                binding!!.branchField.editText.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.text_entry_value_editable)
                )
            }
        }

        // Each tappable part gets its own CreateEventClickListener bound to this fragment. The
        // second argument is the code that listener receives for that view.
        binding!!.backButton.setOnClickListener(CreateEventClickListener(this, 8))
        binding!!.eventTypeField.binding.clickOverlay.setOnClickListener(CreateEventClickListener(this, 4))
        binding!!.startDateField.binding.clickOverlay.setOnClickListener(CreateEventClickListener(this, 6))
        binding!!.startTimeField.binding.clickOverlay.setOnClickListener(CreateEventClickListener(this, 9))
        binding!!.endDateField.binding.clickOverlay.setOnClickListener(CreateEventClickListener(this, 2))
        binding!!.endTimeField.binding.clickOverlay.setOnClickListener(CreateEventClickListener(this, 3))
        binding!!.participantLayout.setOnClickListener(CreateEventClickListener(this, 1))
        binding!!.submitButton.setOnClickListener(CreateEventClickListener(this, 0))
        binding!!.branchField.shadow.setOnClickListener(CreateEventClickListener(this, 5))
        binding!!.conductField.shadow.setOnClickListener(CreateEventClickListener(this, 7))

        // States are handled on the main thread because this block writes to views.
        disposables.add(viewModel.listen().observeOn(AndroidSchedulers.mainThread()).subscribe({
            state = it

            binding!!.eventTypeField.editText.setText(it.selectedEventType?.name)

            binding!!.titleField.setFieldValue(it.eventTitle)



            val startDate = it.startDate
            val startHour = it.startHour?.first
            // parseDateTime combines the date with the hour and minute of the pair. When it
            // returns null, the date and time fields keep whatever text they had.
            val startDateTime = dateParser.parseDateTime(startDate, startHour, it.startHour?.second)


            startDateTime?.let { dateAndTime ->
                val startDateString = dateAndTime.toString("dd/MM/yyyy")
                // HH:mm pads to two digits, so hour 9 and minute 5 show as 09:05.
                val startTimeString = dateAndTime.toString("HH:mm")

                binding!!.startDateField.editText.setText(startDateString)
                binding!!.startTimeField.editText.setText(startTimeString)
            }

            val endDate = it.endDate
            val endHour = it.endHour?.first
            val endDateTime = dateParser.parseDateTime(endDate, endHour, it.endHour?.second)

            endDateTime?.let { dateAndTime ->
                val endDateString = dateAndTime.toString("dd/MM/yyyy")
                val endTimeString = dateAndTime.toString("HH:mm")

                binding!!.endDateField.editText.setText(endDateString)
                binding!!.endTimeField.editText.setText(endTimeString)
            }

            val newDescription = it.description
            // The description is rewritten only when it differs. Otherwise setText would fire
            // textChanges and, 500 ms later, dispatch the same text back as a new
            // UpdateDescription.
            if (binding!!.descriptionInput.text.toString() != newDescription) {
                binding!!.descriptionInput.setText(newDescription)
            }

            binding!!.locationField.setFieldValue(it.location)

            // The selected code is shown only if the state's conduct list contains it.
            // resolveConductParam then turns it into the localized label. An unknown code, or one
            // missing from the list, clears the field.
            val conductCode = it.selectedConductType
                ?.let { conduct -> it.listConductType?.firstOrNull { conduct == it } }

            binding!!.conductField.editText.setText(
                if (conductCode != null) {
                    resolveConductParam(conductCode)?.localeName
                } else {
                    null
                }
            )

            // These calls run on every emission, so an error appears as soon as a field becomes
            // blank and disappears once the field holds text.
            checkErrorLambda(binding!!.eventTypeField, it.selectedEventType?.name)
            checkErrorLambda(binding!!.titleField, it.eventTitle)

            checkErrorLambda(binding!!.startDateField, it.startDate)
            // The hour is turned into text, which is never blank, so under checkError these two
            // time fields only ever have their error cleared.
            checkErrorLambda(binding!!.startTimeField, startHour?.toString())
            checkErrorLambda(binding!!.endDateField, it.endDate)
            checkErrorLambda(binding!!.endTimeField, endHour?.toString())

            checkErrorLambda(binding!!.locationField, it.location)

            checkErrorLambda(binding!!.conductField, it.selectedConductType)


            showLoading(it.loading)
            // This local value is a visibility flag and shadows the state field inside this block.
            val state = if (it.error.isNotBlank()) View.VISIBLE else View.GONE
            binding!!.errorSnackbar.snackbarLayout.visibility = state
            binding!!.errorSnackbar.messageText.text = it.error

            // finish sends one success tracking event with the edit or create names and then pops
            // this screen.
            if (it.finish) {
                val trackerData = if (request != null) {
                    TrippleTracker(
                        "event_edited",
                        "events-edit_form",
                        screenSubCategory = "edit_form"
                    )
                } else {
                    TrippleTracker(
                        "event_created",
                        "events-create_form",
                        screenSubCategory = "create_form"
                    )
                }

                tracker.trackEvent(
                    TrackerEvent.SUCCESS_PROCESS, mapOf(
                        TrackerParamKey.EVENTLABEL to trackerData.label,
                        TrackerParamKey.EVENTCATEGORY to trackerData.eventCategory,
                        TrackerParamKey.SCREENCATEGORY to trackerData.screenCategory,
                        TrackerParamKey.SCREENSUBCATEGORY to trackerData.screenSubCategory
                    ))

                findNavController().navigateUp()
            }

            binding!!.participantCountText.text = requireContext().resources.getString(
                R.string.lbl_participant,
                it.listParticipant.size.toString()
            )


            // The branch field is written only when the selected id matches a branch in the list.
            // Otherwise its previous text stays.
            it.listBranch?.firstOrNull { b ->
                b.branchCode == it.selectedBranchId
            }?.let { branch ->
                binding!!.branchField.editText.setText(branch.branchName)
            }
        }, CreateEventStartListenLogger()))

        // A state the view model already holds is reused first, so a recreated view does not reset
        // the form. Otherwise edit mode starts from the request's state and create mode from Init.
        // The subscription above is already in place, so the resulting state is rendered.
        val initState = viewModel.state
        if (initState != null) {
            viewModel.dispatch(CreateEventIntent.InitState(initState))
        } else if (request != null) {
            viewModel.dispatch(CreateEventIntent.InitState(request!!.createEventState))
        } else {
            viewModel.dispatch(CreateEventIntent.Init)
        }


        // skipInitialValue drops the emission of the current text on subscribe. Typing "abc"
        // quickly gives one UpdateTitle("abc")
        // 500 ms after the last key. Debounce emits on the computation scheduler, not the main
        // thread.
        val intentList = listOf(
            binding!!.titleField.editText.textChanges().skipInitialValue()
                .debounce(500L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .map<CreateEventIntent> {
                    CreateEventIntent.UpdateTitle(it.toString())
                },
            binding!!.locationField.editText.textChanges().skipInitialValue()
                .debounce(500L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .map<CreateEventIntent> {
                    CreateEventIntent.UpdateLocation(it.toString())
                },
            binding!!.descriptionInput.textChanges().skipInitialValue()
                .debounce(500L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .map<CreateEventIntent> {
                    CreateEventIntent.UpdateDescription(it.toString())
                }
        )

        // Merged text intents are dispatched on the computation thread that the debounce emits on.
        // The resulting state still comes back through the main-thread subscription above.
        disposables.add(Observable.merge(intentList).subscribe(SubscribeToEventClickAction(this), {
            Timber.e(it)
        }))


        // Add a listener if the participants have been changed.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.getLiveData<List<String>>("ParticipantListFragment_selected")
                .observe(viewLifecycleOwner) {
                    // The list set under this key on this back stack entry becomes the new
                    // participant selection. LiveData redelivers its last value when the view is
                    // recreated, so the same list can be dispatched again.
                    viewModel.dispatch(CreateEventIntent.UpdateParticipant(it))
                }
        }
    }

    /**
     * Writes value into the field only when it is non-null and differs from the shown text, which
     * keeps the cursor in place and avoids echoing a textChanges event. A blank value such as ""
     * or "   " sets the field's error message, while null or real text clears it.
     */
    fun LabeledTextView.setFieldValue(value: String?) {

        if (this.editText.text.toString() != value && value != null) {
            this.editText.setText(value)
        }

        this.setErrorText(
            if (value?.isBlank() == true) {
                getErrorMessage(this.id)
            } else {
                ""
            }
        )
    }

    /**
     * Picks the message by view id. The event type and conduct fields have their own messages, and
     * every other field gets the generic empty-field message.
     */
    fun getErrorMessage(id: Int): String {
        return if (id == binding!!.eventTypeField.id) {
            requireContext().resources.getString(R.string.error_field_empty_dropdown)
        } else if (id == binding!!.conductField.id) {
            requireContext().resources.getString(R.string.error_conduct_select)
        } else {
            requireContext().resources.getString(R.string.error_field_empty)
        }
    }

    /**
     * Unlike checkError, this flags a null value as well as a blank one, so fields never filled in
     * are also marked. ErrorBeforeSendFunction calls this.
     */
    fun showFieldError(view: LabeledTextView, value: String?) {
        view.setErrorText(
            if (value != null && !value.isBlank()) {
                ""
            } else {
                getErrorMessage(view.id)
            }
        )
    }

    /**
     * Marks only values that are present but blank. Null counts as not yet entered and clears the
     * error.
     */
    private fun checkError(view: LabeledTextView, value: String?) {
        view.setErrorText(
            if (value != null && value.isBlank()) {
                getErrorMessage(view.id)
            } else {
                ""
            }
        )
    }

    /**
     * Maps the three known conduct codes to a MasterParam built from the code and its localized
     * label, passed twice. Any other code gives null.
     */
    fun resolveConductParam(conductCode: String): MasterParam? {
        return when (conductCode) {
            "offline" -> {
                val conductName = getString(R.string.lbl_offline)
                MasterParam(
                    conductCode,
                    conductName,
                    conductName
                )
            }

            "online" -> {
                val conductName = getString(R.string.lbl_online)
                MasterParam(
                    conductCode,
                    conductName,
                    conductName
                )
            }

            "hybrid" -> {
                val conductName = getString(R.string.lbl_hybrid)
                MasterParam(
                    conductCode,
                    conductName,
                    conductName
                )
            }

            else -> {
                null
            }
        }
    }

    companion object {

        /**
         * Builds a 24-hour time picker. A saved pair presets the hour from first and the minute
         * from second, and null leaves the picker's defaults.
         */
        fun createTimePicker(savedState: Pair<Int, Int>?): MaterialTimePicker {
            val builder = MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H)

            savedState?.let {
                builder.setHour(savedState.first)
                builder.setMinute(savedState.second)
            }

            return builder.build()
        }

        fun createDatePicker(
            currentSelected: LocalDate,
            minDate: LocalDate?
        ): MaterialDatePicker<Long> {
            // Bounds the calendar from currentSelected to 100 years from now, opening at minDate
            // or, when there is none, at today.
            val calendarConstraints = CalendarConstraints.Builder()

            val minDateFinal = minDate ?: LocalDate.now()
            // Dates become midnight UTC in milliseconds, the form the Material date picker uses
            // for day values.
            val minInt = minDateFinal.toDateTimeAtStartOfDay(DateTimeZone.UTC).millis

            val currentSelectedInt = currentSelected.toDateTimeAtStartOfDay(DateTimeZone.UTC).millis

            // The end limit uses the current moment rather than the start of a day.
            val maxInt = DateTime.now().plusYears(100).millis

            calendarConstraints.setOpenAt(minInt)
            calendarConstraints.setStart(currentSelectedInt)
            calendarConstraints.setEnd(maxInt)

            // Both validators must pass, so days before currentSelected and days after maxInt are
            // disabled.
            val constraints = listOf(
                DateValidatorPointForward.from(currentSelectedInt),
                DateValidatorPointBackward.before(maxInt)
            )

            calendarConstraints.setValidator(CompositeDateValidator.allOf(constraints))


            return MaterialDatePicker.Builder.datePicker().also {
                it.setTheme(R.style.ThemeOverlay_SNK_DatePicker)
                // A preselected day is set only when minDate is given. It uses minDate at the
                // start of the day in UTC.
                if (minDate != null) {
                    val initialSelected = minDate.toDateTimeAtStartOfDay(DateTimeZone.UTC).millis
                    it.setSelection(initialSelected)
                }
                it.setCalendarConstraints(calendarConstraints.build())
            }.build()
        }
    }
}

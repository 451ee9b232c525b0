/*
 * Runs one of many click actions by switching on an integer code, so each screen builds a
 * ClickDispatcher with the code plus two untyped objects, and the matching branch casts them back.
 * Most branches open a dialog or picker on an activity's support fragment manager and hand it a
 * callback object built from the field and view holder. Others forward an id or intent to a
 * listener, step a pager, or dismiss a dialog and report its result. Any code without its own
 * branch falls into the else branch and is handled as the date-type dialog's apply button. Target
 * and data are cast without checks, so a mismatched pair for a code throws ClassCastException at
 * click time.
 */
package app.ui.click

import android.content.res.Resources
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import callback.NoOpCallback
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.CreateEventFragment
import com.welvotix.sequispro.android.aep.DispatchFunction
import com.welvotix.sequispro.android.aep.GenericAEPListFragment
import com.welvotix.sequispro.android.aep.MonitoringChartCallback
import com.welvotix.sequispro.android.aep.MonitoringFragment
import com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListEventDataItem
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.viewholder.EventViewHolder
import com.welvotix.sequispro.android.aep.listParticipant.ListParticipantIntent
import com.welvotix.sequispro.android.aep.listParticipant.ListPesertaData
import com.welvotix.sequispro.android.aep.listParticipant.viewHolder.HeaderVH
import com.welvotix.sequispro.android.aep.listParticipant.viewHolder.PesertaVH
import com.welvotix.sequispro.android.aep.listParticipant.viewHolder.SelectedHeaderVH
import com.welvotix.sequispro.android.aep.monitoring.viewholder.ChartingNormalViewHolder
import com.welvotix.sequispro.android.aep.monitoring.viewholder.ProductivityNormalViewHolder
import com.welvotix.sequispro.android.aep.widget.GenericNumberPicker
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialogData
import com.welvotix.sequispro.android.core.widget.dialog.ChoosePhoneCountryDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChoosePhoneCountryDialogData
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialogData
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.dialog.FormFullBottomSheetDialog
import com.welvotix.sequispro.android.core.widget.dialog.FormFullBottomSheetDialogData
import com.welvotix.sequispro.android.core.widget.dialog.FormFullBottomSheetDisableableDialog
import com.welvotix.sequispro.android.core.widget.dialog.FormFullBottomSheetDisableableDialogData
import com.welvotix.sequispro.android.core.widget.dialog.InputDialog
import com.welvotix.sequispro.android.core.widget.dialog.InputDialogData
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchDialogData
import com.welvotix.sequispro.android.core.widget.form.FormTextDate
import com.welvotix.sequispro.android.core.widget.form.FormTextFullSingleSelect
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderDateSelectedListener
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldChooseSearch
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldDate
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldLocation
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldLocationMultiple
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldPhoneNumber
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldSelectSingleDisableableFull
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFormTextDate
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFormTextFullSingleSelect
import com.welvotix.sequispro.android.erecruitment.list.Item
import com.welvotix.sequispro.android.erecruitment.list.viewholder.ViewHolderItemData
import com.welvotix.sequispro.android.lead.ubahDetail.EditDataDiriFragment
import com.welvotix.sequispro.android.lead.ubahDetail.EditDetailState
import com.welvotix.sequispro.android.lead.widget.GenericLeadListFragment
import com.welvotix.sequispro.android.lead.widget.LeadGenericData
import com.welvotix.sequispro.android.monitoring.choosedatetype.ChooseDateTypeDialog
import com.welvotix.sequispro.android.monitoring.choosedatetype.ChooseDateTypeDialogData
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.joda.time.DateTime
import org.joda.time.LocalDate

// Click listener shared by several screens: [type] selects the action, [target] and [data] are its inputs.
class ClickDispatcher(
    val type: Int,
    val target: Any,
    val data: Any
) : View.OnClickListener {

    /**
     * The clicked view argument is never read; every input comes from target and data captured at
     * construction, so one instance repeats the same action on every click.
     */
    override fun onClick(view: View) {
        // Codes 0 through 21 have their own branches; a negative code or one above 21 reaches
        // else.
        when (type) {
            // CANDIDATE ITEM
            21 -> {
                (target as ViewHolderItemData).listener.onCandidateSelected(
                    (data as Item.Candidate).candidateData.id.toIntOrNull() ?: 0
                )
            }

            // PHONE COUNTRY LIST
            20 -> {
                // Target is the edit state whose listCountryCode feeds both lists below; data is
                // the fragment whose parent fragment manager hosts the list.
                val state = target as EditDetailState
                val listCountryCode = state.listCountryCode
                // Each country is paired with its list index, and the display rows below use the
                // same indexes, so the two lists line up one to one.
                val indexedCountries = listCountryCode.mapIndexed { index, dbPhoneCountry ->
                    Pair(index, dbPhoneCountry)
                }
                // Row titles join code and name with a dash, e.g. countryCode "A" and
                // countryNameId "B" give "A - B".
                val leadItems = listCountryCode.mapIndexed { index, dbPhoneCountry ->
                    LeadGenericData(
                        index = index,
                        title = "${dbPhoneCountry.countryCode} - ${dbPhoneCountry.countryNameId}"
                    )
                }
                // The same fragment supplies the fragment manager and is passed to
                // PhoneCountryListListener together with the state and both lists.
                val fragment = data as EditDataDiriFragment
                // A new GenericLeadListFragment is created on every click; nothing here keeps a
                // reference to it or checks whether one is already showing.
                GenericLeadListFragment().showGenericList(
                    fragment.parentFragmentManager,
                    PhoneCountryListListener(indexedCountries, state, leadItems, fragment)
                )
            }

            // Opens the full single-select bottom sheet for the FormTextFullSingleSelect stored in
            // the clicked view's tag; data is the holder passed to the callback.
            19 -> {
                val targetView = target as View
                // Both checks guard the casts below: if the tag has another type or the view's
                // context is not an AppCompatActivity (for example a themed wrapper), the click
                // does nothing.
                if (targetView.tag is FormTextFullSingleSelect && targetView.context is AppCompatActivity) {
                    val data_ = targetView.tag as FormTextFullSingleSelect
                    val dialog = FormFullBottomSheetDialog()
                    val supportFragmentManager = (targetView.context as AppCompatActivity).supportFragmentManager
                    // With no current selection an empty MasterParam() is passed instead of null,
                    // so the dialog always receives a value.
                    val selectedParam = data_.selectedParam ?: MasterParam()
                    // FormSelectCallback is built from the form field and the holder cast from
                    // data; that cast runs only inside the checked path.
                    dialog.dialogData = FormFullBottomSheetDialogData(
                        title = data_.title,
                        selectedParam = selectedParam,
                        items = data_.options,
                        callback = FormSelectCallback(data_, data as ViewHolderFormTextFullSingleSelect)
                    )
                    dialog.show(supportFragmentManager, "")
                }
            }

            18 -> {
                val targetView = target as View
                if (targetView.context is AppCompatActivity) {
                    // Unlike code 19, the tag is cast without a type check, so once the context
                    // check passes, a tag that is not a FormTextDate throws here.
                    val tag = targetView.tag as FormTextDate
                    // Only required fields open the picker; clicking an optional one does nothing.
                    if (tag.required) {
                        // With no bounds set on the tag, the allowed window spans 100 years before
                        // and after today.
                        val minDate = tag.minDate ?: LocalDate.now().minusYears(100)
                        // toDateTimeAtCurrentTime attaches the current wall-clock time, so the
                        // bounds are not at midnight and move slightly between clicks.
                        val minMillis = minDate.toDateTimeAtCurrentTime().millis
                        val maxDate = tag.maxDate ?: LocalDate.now().plusYears(100)
                        val maxMillis = maxDate.toDateTimeAtCurrentTime().millis
                        // The opening selection is the stored date clamped down to the maximum, or
                        // the maximum itself when no date is stored. It is never raised to the
                        // minimum. Example: with maxMillis 1000, a stored date at 1500 gives 1000,
                        // a stored date at 400 stays 400, and no date gives 1000.
                        val selectedMillis =
                            tag.date?.let { min(it.toDateTimeAtCurrentTime().millis, maxMillis) } ?: maxMillis

                        val builder = CalendarConstraints.Builder().apply {
                            // setOpenAt runs only when the selection lies inside
                            // minMillis..maxMillis inclusive; otherwise the builder's own default
                            // opening month applies. Turning both sides into Duration gives the
                            // same ordering as comparing the raw Long values.
                            if (selectedMillis.toDuration(DurationUnit.MILLISECONDS) >= minMillis.toDuration(DurationUnit.MILLISECONDS) &&
                                selectedMillis.toDuration(DurationUnit.MILLISECONDS) <= maxMillis.toDuration(DurationUnit.MILLISECONDS)
                            )
                                setOpenAt(selectedMillis)
                            // Start and end limit which months the calendar can page to.
                            this.setStart(minMillis)
                            this.setEnd(maxMillis)
                            // The validator decides which days can be picked:
                            // PointForward.from(minMillis) bounds them from below,
                            // PointBackward.before(maxMillis) from above, and allOf accepts a day
                            // only if both accept it.
                            setValidator(
                                CompositeDateValidator.allOf(
                                    listOf(
                                        DateValidatorPointForward.from(minMillis),
                                        DateValidatorPointBackward.before(maxMillis)
                                    )
                                )
                            )
                        }.build()

                        val datePickerBuilder = MaterialDatePicker.Builder.datePicker()
                            .setTheme(R.style.MaterialCalendarTheme)
                            .setSelection(selectedMillis)
                            .setCalendarConstraints(builder)

                        val mdatePicker = datePickerBuilder.build()
                        // On confirm, ViewHolderDateSelectedListener with code 1 wraps a
                        // DispatchFunction with code 3 that carries the tag and the holder cast
                        // from data. That cast runs when this branch executes, before the picker
                        // is shown.
                        mdatePicker.addOnPositiveButtonClickListener(
                            ViewHolderDateSelectedListener(1, DispatchFunction(3, tag, data as ViewHolderFormTextDate))
                        )

                        // The picker is shown through the activity found in the clicked view's
                        // context, the same one checked at the top of the branch.
                        mdatePicker.show((targetView.context as AppCompatActivity).supportFragmentManager, "")
                    }
                }
            }

            // Nothing happens when the holder has no selectedField. Otherwise data must be a View
            // whose context is an AppCompatActivity; codes 11 through 16 follow the same pattern.
            17 -> {
                (target as ViewHolderFieldSelectSingleDisableableFull).selectedField?.also { field ->
                    val dialog = FormFullBottomSheetDisableableDialog()
                    val supportFragmentManager = ((data as View).context as AppCompatActivity).supportFragmentManager
                    val listOption = field.listOptionDisableable
                    // The dialog receives only the title and listOptionDisableable. OptionCallback
                    // is constructed with the field and the holder that was clicked.
                    dialog.dialogData = FormFullBottomSheetDisableableDialogData(
                        title = field.title,
                        items = listOption,
                        callback = OptionCallback(
                            field = field,
                            holder = target
                        )
                    )
                    dialog.show(supportFragmentManager, "")
                }
            }

            // Opens the phone country chooser with the field's current countryCode as the
            // preselected value; skipped when the holder's field is null.
            16 -> {
                (target as ViewHolderFieldPhoneNumber).field?.also { field ->
                    val dialog = ChoosePhoneCountryDialog()
                    val supportFragmentManager = ((data as View).context as AppCompatActivity).supportFragmentManager
                    dialog.dialogData = ChoosePhoneCountryDialogData(
                        selectedCountryCode = field.countryCode,
                        callback = PhoneCountryCallback(
                            field = field,
                            holder = target
                        )
                    )
                    dialog.show(supportFragmentManager, "")
                }

            }

            // Location chooser for the multiple-location field. Unlike code 14 it passes no
            // selectedLocation, and its callback is built from the holder alone, not from the
            // field.
            15 -> {
                (target as ViewHolderFieldLocationMultiple).field?.also { field ->
                    val dialog = ChooseLocationDialog()
                    val supportFragmentManager = ((data as View).context as AppCompatActivity).supportFragmentManager

                    dialog.dialogData = ChooseLocationDialogData(
                        title = field.header,
                        statusAdm = field.statusAdm,
                        filterBy = field.filterBy,
                        filterByValue = field.filterValue,
                        callback = LocationMultipleCallback(target)
                    )
                    dialog.show(supportFragmentManager, "")
                }

            }

            // Single-location chooser: the field's selectedSimpleLocation is passed in alongside
            // the same header, statusAdm and filter values as code 15, and LocationCallback
            // receives both field and holder.
            14 -> {
                (target as ViewHolderFieldLocation).location?.also { field ->
                    val dialog = ChooseLocationDialog()
                    val supportFragmentManager = ((data as View).context as AppCompatActivity).supportFragmentManager
                    dialog.dialogData = ChooseLocationDialogData(
                        title = field.header,
                        selectedLocation = field.selectedSimpleLocation,
                        statusAdm = field.statusAdm,
                        filterBy = field.filterBy,
                        filterByValue = field.filterValue,
                        callback = LocationCallback(
                            field = field,
                            holder = target
                        )
                    )
                    dialog.show(supportFragmentManager, "")
                }

            }

            // Applies the same date-range rules as code 18 (100-year defaults, clamp to the
            // maximum, validators on both ends), but reads them from the holder's field, has no
            // required check, and shows the picker through the context of the View in data.
            13 -> {
                (target as ViewHolderFieldDate).field?.also { field ->
                    val minDate = field.minDate ?: LocalDate.now().minusYears(100)
                    val minMillis = minDate.toDateTimeAtCurrentTime().millis
                    val maxDate = field.maxDate ?: LocalDate.now().plusYears(100)
                    val maxMillis = maxDate.toDateTimeAtCurrentTime().millis
                    // Example: if field.maxDate is null the maximum is today plus 100 years; a
                    // selectedDate from last week lies below that and is used unchanged.
                    val selectedMillis =
                        field.selectedDate?.let { min(it.toDateTimeAtCurrentTime().millis, maxMillis) } ?: maxMillis

                    val builder = CalendarConstraints.Builder().apply {
                        if (selectedMillis.toDuration(DurationUnit.MILLISECONDS) >= minMillis.toDuration(DurationUnit.MILLISECONDS) &&
                            selectedMillis.toDuration(DurationUnit.MILLISECONDS) <= maxMillis.toDuration(DurationUnit.MILLISECONDS)
                        )
                            setOpenAt(selectedMillis)
                        this.setStart(minMillis)
                        this.setEnd(maxMillis)
                        setValidator(
                            CompositeDateValidator.allOf(
                                listOf(
                                    DateValidatorPointForward.from(minMillis),
                                    DateValidatorPointBackward.before(maxMillis)
                                )
                            )
                        )
                    }.build()

                    val datePickerBuilder = MaterialDatePicker.Builder.datePicker()
                        .setTheme(R.style.MaterialCalendarTheme)
                        .setSelection(selectedMillis)
                        .setCalendarConstraints(builder)

                    val mdatePicker = datePickerBuilder.build()
                    // Here the listener uses code 0 and DispatchFunction code 2 with the field and
                    // holder, where code 18 uses 1 and 3 with the tag and form holder.
                    mdatePicker.addOnPositiveButtonClickListener(
                        ViewHolderDateSelectedListener(0, DispatchFunction(2, field, target))
                    )
                    mdatePicker.show(((data as View).context as AppCompatActivity).supportFragmentManager, "")
                }

            }

            // Search-list chooser seeded with the field's selectedMasterParam and listMasterParam;
            // header and showSearch are copied from the field as well.
            12 -> {
                (target as ViewHolderFieldChooseSearch).field?.also { field ->
                    val dialog = ChooseSearchDialog()
                    val supportFragmentManager = ((data as View).context as AppCompatActivity).supportFragmentManager
                    dialog.dialogData = ChooseSearchDialogData(
                        selectedValue = field.selectedMasterParam,
                        items = field.listMasterParam,
                        title = field.header,
                        callback = ChooseSearchCallback(field, target),
                        showSearch = field.showSearch
                    )
                    dialog.show(supportFragmentManager, "")
                }

            }

            // Takes the same inputs as code 12 but opens AdvanceChooseSearchDialog. The callback
            // gets the field as target and the view holder as holder, and the dialog is shown with
            // a null fragment tag.
            11 -> {
                (target as ViewHolderFieldAdvanceChooseSearch).field?.also { field ->
                    val dialog = AdvanceChooseSearchDialog()
                    val supportFragmentManager = ((data as View).context as AppCompatActivity).supportFragmentManager
                    dialog.dialogData = AdvanceChooseSearchDialogData(
                        selectedValue = field.selectedMasterParam,
                        items = field.listMasterParam,
                        title = field.header,
                        callback = AdvanceSearchCallback(target = field, holder = target),
                        showSearch = field.showSearch
                    )
                    dialog.show(supportFragmentManager, null)
                }

            }

            10 -> {
                val dialog = target as InputDialog
                // The text is captured before dismiss() runs; binding!! throws
                // NullPointerException if binding is null at click time.
                val input = dialog.binding!!.etInput.text.toString()
                // The dialog is closed first, so onInput runs after dismissal with the captured
                // text.
                dialog.dismiss()
                (data as InputDialogData).callback.onInput(input)
            }

            // Confirm button: dismiss first, then call onConfirm only if a callback was supplied;
            // a null callback just closes the dialog.
            9 -> {
                (target as ConfirmDialog).dismiss()
                (data as ConfirmDialogData).callback?.onConfirm()
            }

            // MONITORING
            8 -> {
                // Next button for the productivity pager: target is the item list and data the
                // holder. The page advances by one but is clamped to the last index. Example: with
                // 3 items and currentItem 2, size is 2, min(2, 3) is 2, and the page stays put.
                val lastSize = ProductivityNormalViewHolder.DEFAULT_INDEX
                val size = (target as List<*>).size - 1
                val holder = data as ProductivityNormalViewHolder
                val index = min(size, holder.binding.viewPager.currentItem + 1)
                holder.binding.viewPager.setCurrentItem(index, true)
                // The tracker event is sent on every click, whether or not the page actually
                // changed.
                holder.listener.outer.trackerUsecase.trackEvent(
                    TrackerEvent.CLICK_BUTTON,
                    mapOf(
                        TrackerParamKey.EVENTLABEL to "next_productivity",
                        TrackerParamKey.EVENTCATEGORY to "monitoring_event-index",
                        TrackerParamKey.SCREENCATEGORY to "monitoring_event",
                        TrackerParamKey.SCREENSUBCATEGORY to "index"
                    )
                )
            }

            // Same stepping as code 8 for the charting pager, but target must be an ArrayList
            // rather than any List, and the tracker label is next_activity.
            7 -> {
                val lastSize = ChartingNormalViewHolder.initialIndex
                val size = (target as ArrayList<*>).size - 1
                val holder = data as ChartingNormalViewHolder
                val index = min(size, holder.binding.viewPager.currentItem + 1)
                holder.binding.viewPager.setCurrentItem(index, true)
                holder.listener.outer.trackerUsecase.trackEvent(
                    TrackerEvent.CLICK_BUTTON,
                    mapOf(
                        TrackerParamKey.EVENTLABEL to "next_activity",
                        TrackerParamKey.EVENTCATEGORY to "monitoring_event-index",
                        TrackerParamKey.SCREENCATEGORY to "monitoring_event",
                        TrackerParamKey.SCREENSUBCATEGORY to "index"
                    )
                )
            }

            // The list opens only while selectedAgent is blank; with an agent set the click does
            // nothing. data is the tab string given to TabTitleListener.
            6 -> {
                val fragment = target as MonitoringFragment
                if (fragment.state.selectedAgent.isBlank()) {
                    GenericAEPListFragment().also {
                        it.showGenericList(
                            fragment.parentFragmentManager,
                            TabTitleListener(listener = fragment, tab = data as String)
                        )
                    }
                }
            }

            // Month-year picker. The choices span from the state's rangeStart to now; when
            // rangeStart is unset, both ends are the current time.
            5 -> {
                val picker = GenericNumberPicker()
                val fragment = target as MonitoringFragment
                val start = fragment.state.rangeStart ?: DateTime.now()
                val end = DateTime.now()
                val items = MonitoringFragment.monthYearsBetween(start = start, end = end)
                val pickerData = MonitoringFragment.toPickerData(items)

                // Preselects the item matching selectedYear and selectedMonth. indexOfFirst
                // returns -1 when none matches and takeIf turns that into 0, so a selection
                // outside the range opens on the first item.
                val initialIndex = items.indexOfFirst {
                    it.year == fragment.state.selectedYear && it.month == fragment.state.selectedMonth
                }.takeIf { it >= 0 } ?: 0
                // data must be a Resources; here it is used only to load the dialog's title and
                // description strings.
                val resources = data as Resources
                val title = resources.getString(R.string.dialog_picker_choose_yearmonth_title)
                val description = resources.getString(R.string.dialog_picker_choose_yearmonth_description)
                // The listener gets the picker data, both texts, the start index and a
                // MonitoringChartCallback with code 1 over the same fragment, items and
                // pickerData; the remaining slots get NoOpCallback(8) or null.
                picker.listener = GenericNumberPickerListener(
                    pickerData,
                    title,
                    description,
                    NoOpCallback(8),
                    initialIndex,
                    MonitoringChartCallback(1, fragment, items, pickerData),
                    null,
                    NoOpCallback(8)
                )
                picker.show(fragment.parentFragmentManager, "GenericNumPicker")
            }

            // CREATE EVENT
            4 -> {
                // The picker's hour and minute are combined with the state's startDate through
                // dateParser to get epoch millis for the chosen start.
                val timePicker = target as MaterialTimePicker
                val timeSelected = Pair(timePicker.hour, timePicker.minute)
                val fragment = data as CreateEventFragment
                val startDate = fragment.state.startDate
                // If parsing yields null the value becomes 0L, which is never after now, so the
                // time is not applied.
                val startDateTime =
                    fragment.dateParser.parseDateTime(startDate, timeSelected.first, timeSelected.second)?.millis
                        ?: 0L
                val currDate = DateTime.now()
                // Only a start strictly later than now is sent as UpdateStartHour; an equal or
                // earlier time is dropped here. Example: with now at 10:00 on the start day,
                // picking 09:30 is ignored and 10:30 is applied.
                if (startDateTime <= currDate.millis) {
                    // selected start time is not after the current time
                    // do nothing
                } else {
                    fragment.viewModel.process(CreateEventIntent.UpdateStartHour(timeSelected))
                }
                // selected start time is after the current time:
                // update hour state
            }

            // LIST PARTICIPANT
            3 -> {
                (target as SelectedHeaderVH).listener(ListParticipantIntent.Selected((data as ListPesertaData.SelectedHeader).code))
            }

            // A participant row forwards its code as Selected through the holder's listener, just
            // as code 3 does for the selected header.
            2 -> {
                (target as PesertaVH).listener(ListParticipantIntent.Selected((data as ListPesertaData.Peserta).code))
            }

            // A header row forwards its id as HeaderSelected, calling the holder's func instead of
            // a listener.
            1 -> {
                (target as HeaderVH).func(ListParticipantIntent.HeaderSelected((data as ListPesertaData.HeaderABP).id))
            }

            // LIST EVENT
            0 -> {
                // The event id is read from data before target is cast, so a wrong data type fails
                // first.
                val eventId = (data as ListEventDataItem.Event).data.eventId
                (target as EventViewHolder).listener.navigateToDetail(eventId)
            }

            // CHOOSE DATE TYPE DIALOG
            else -> {
                // Apply button of the date-type dialog: while selectedDateType is UNSET nothing
                // happens. Otherwise onApply receives the type and then the dialog held in data is
                // dismissed.
                val dialogData = target as ChooseDateTypeDialogData
                if (dialogData.selectedDateType != ExMonDateType.UNSET) {
                    dialogData.callback.onApply(dialogData.selectedDateType)
                    (data as ChooseDateTypeDialog).dismiss()
                }
            }
        }
    }
}

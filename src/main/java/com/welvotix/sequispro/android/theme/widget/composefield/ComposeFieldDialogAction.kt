/*
 * Turns taps on form fields into dialogs. Each class here is a no-argument function that does
 * nothing when isEnable is false. When enabled, it reads the field's current value from a Compose
 * MutableState and opens a picker on the activity's fragment manager. The choose-search, advance
 * choose-search, phone-country and location dialogs each get a handler built from the same
 * callback and state, and the dialog's result returns through that handler. The single-select
 * action opens no dialog and writes the chosen option straight into its state. The date action
 * sets up a Material date picker bounded by the field's min and max dates and reports the
 * confirmed day through its callback.
 */
package com.welvotix.sequispro.android.theme.widget.composefield

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldAdvanceChooseSearchViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldChooseSearchViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldDateViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldLocationViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldPhoneNumberViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialogData
import com.welvotix.sequispro.android.core.widget.dialog.ChoosePhoneCountryDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChoosePhoneCountryDialogData
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialogData
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchDialogData
import com.welvotix.sequispro.android.customgraph.compose.ResetStateAction
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import com.welvotix.sequispro.android.ruby.core.field.FieldSingleSelect
import com.welvotix.sequispro.android.theme.R
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

/**
 * Opens a ChooseSearchDialog seeded with the field's current selection, option list, header and
 * search flag. The callback and the state are wrapped in a ComposeFieldChooseSearchHandler, which
 * becomes the dialog's callback.
 */
class ComposeFieldDialogAction(
    val isEnable : Boolean,
    val activity : AppCompatActivity,
        val StateCVP : MutableState<ComposeFieldChooseSearchViewParam>,
    val ChooseSearchParamCallback : (ComposeFieldViewParam) -> Unit,
    ) : () -> Unit {
    override fun invoke() {
        if (isEnable) {
            val dialog = ChooseSearchDialog()
            val manager = activity.supportFragmentManager
            // The state is read when the action is invoked, not when it is constructed, so the
            // dialog shows whatever the field holds at tap time.
            dialog.dialogData = ChooseSearchDialogData(
                selectedMasterParam = StateCVP.value.selectedMasterParam,
                listMasterParam = StateCVP.value.listMasterParam,
                header = StateCVP.value.header ?: "",
                callback = ComposeFieldChooseSearchHandler(
                    ChooseSearchParamCallback,StateCVP
                ),
                showSearch = StateCVP.value.showSearch
            )
            dialog.show(manager, "")
        }
    }

}



/**
 * Picks an option in place, with no dialog: the state is replaced only when the tapped option
 * differs from the one currently selected.
 */
class ComposeFieldDialogSelectionAction(
    val isEnable : Boolean,
    val option : FieldOption,
    val field : FieldSingleSelect,
    val StateCVP : MutableState<FieldSingleSelect>,
) : () -> Unit {
    override fun invoke() {
        if (isEnable) {
            val selectedOption = StateCVP.value.selectedOption
            // Only update the state when another option is picked
            if (option != selectedOption) {
                // The copy is made from field, the instance passed to this action, with option
                // set, and then validated. The as-cast throws ClassCastException if validate()
                // returns anything that is not a FieldSingleSelect.
                StateCVP.value = field.copy(selectedOption = option).validate() as FieldSingleSelect
            }
        }
    }

}


/**
 * Opens the phone country dialog preselected with the field's current country code. The user's
 * choice comes back through ComposeFieldPhoneNumberHandler, built from the same callback and
 * state.
 */
class ComposeFieldDialogPhoneNumberAction(
    val isEnable : Boolean,
    val activity : AppCompatActivity,
    val StateCVP : MutableState<ComposeFieldPhoneNumberViewParam>,
    val ChooseSearchParamCallback : (ComposeFieldViewParam) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (isEnable) {
            val dialog = ChoosePhoneCountryDialog()
            val manager = activity.supportFragmentManager
            dialog.dialogData = ChoosePhoneCountryDialogData(
                StateCVP.value.countryCode,
                ComposeFieldPhoneNumberHandler(
                    ChooseSearchParamCallback,StateCVP
                )
            )
            dialog.show(manager, "")
        }
    }

}


class ComposeFieldDialogAdvanceChooseSearchAction(
    val isEnable : Boolean,
    val activity : AppCompatActivity,
   val  ChooseSearchParamCallback : (ComposeFieldViewParam) -> Unit,
    val StateCVP : MutableState<ComposeFieldAdvanceChooseSearchViewParam>,
    ) : () -> Unit {
    override fun invoke() {
        if (isEnable==true) {
            val dialog = AdvanceChooseSearchDialog()
            val manager = activity.supportFragmentManager
            val select = StateCVP.value.selectedMasterParam
            val header = StateCVP.value.header ?: ""
            val showSearch = StateCVP.value.showSearch
            // Besides the result callback, this dialog also receives a ResetStateAction over the
            // same state as its listener.
            dialog.dialogData = AdvanceChooseSearchDialogData(
                selectMasterParam = select,
                listener = ResetStateAction(StateCVP, 13),
                header = header,
                callback = ComposeFieldAdvanceChooseSearchHandler(
                    ChooseSearchParamCallback,StateCVP
                ),
                showSearch = showSearch
            )
            dialog.show(manager, null)
        }
    }

}
/**
 * Passes the field's selected location, statusAdm and the filterBy/filterValue pair to
 * ChooseLocationDialog. The result returns through ComposeFieldLocationHandler.
 */
class ComposeFieldDiaLocationAction(
    val isEnable: Boolean,
    val activity : AppCompatActivity,
    val StateCVP : MutableState<ComposeFieldLocationViewParam>,
    val ChooseLocationParamCallback : (ComposeFieldViewParam) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (isEnable) {
            val dialog = ChooseLocationDialog()
            val manager = activity.supportFragmentManager
            dialog.data = ChooseLocationDialogData(
                header = StateCVP.value.header ?: "",
                simpleLocation = StateCVP.value.selectedSimpleLocation,
                statusAdm = StateCVP.value.statusAdm,
                filterBy = StateCVP.value.filterBy,
                filterValue = StateCVP.value.filterValue,
                callback = ComposeFieldLocationHandler(
                    ChooseLocationParamCallback,StateCVP
                )
            )
            dialog.show(manager, "")
        }
    }

}


/**
 * Shows a Material date picker limited to the field's min/max range and sends the confirmed day
 * through DateValueCallBackAction. A missing minDate or maxDate defaults to 100 years before or
 * after today.
 */
class ComposeFieldDatePickerAction(
    val isEnable: Boolean,
    val activity : AppCompatActivity,
    val StateCVP : MutableState<ComposeFieldDateViewParam>,
    val DateValueCallBackAction: (ComposeFieldViewParam) -> Unit,
    ) : () -> Unit {
    override fun invoke() {
        if (isEnable) {
            val minDate = StateCVP.value.minDate ?: LocalDate.now().minusYears(100)
            // The lower bound becomes epoch millis at the start of the day in UTC, matching the
            // picker's day values; the upper bound uses the current time of day in the default zone.
            val minDateSt = minDate.toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis()

            val maxDate = StateCVP.value.maxDate ?: LocalDate.now().plusYears(100)
            val maxDateSt = maxDate.toDateTimeAtCurrentTime().getMillis()

            val pickedDate = StateCVP.value.selectedDate

            // With no picked date, the picker preselects the upper bound. A picked date is
            // converted to millis the same way as the max and clamped from above: for example,
            // selectedDateSt 5000 with maxDateSt 4000 gives 4000. It is not clamped from below, so
            // a day earlier than minDateSt is kept as is.
            val selectedDate = if (pickedDate == null) {
                maxDateSt
            } else {
                val selectedDateSt = pickedDate.toDateTimeAtCurrentTime().getMillis()
                if (selectedDateSt > maxDateSt) {
                    maxDateSt
                } else {
                    selectedDateSt
                }
            }

            // Date range
            val constraintBuilder = CalendarConstraints.Builder()
            // Open the calendar at the selected date only when it lies inside the range
            if (selectedDate.toDuration(DurationUnit.MILLISECONDS) in
                minDateSt.toDuration(DurationUnit.MILLISECONDS)..maxDateSt.toDuration(DurationUnit.MILLISECONDS)
            ) {
                constraintBuilder.setOpenAt(selectedDate)
            }
            // setStart and setEnd bound the months the calendar lets the user page through; which
            // days can actually be chosen is decided by the validator below.
            constraintBuilder.setStart(minDateSt)
            constraintBuilder.setEnd(maxDateSt)

            // A day is enabled only if it passes both validators: on or after minDateSt and on or
            // before maxDateSt.
            constraintBuilder.setValidator(
                CompositeDateValidator.allOf(
                    listOf(
                        DateValidatorPointForward.from(minDateSt),
                        DateValidatorPointBackward.before(maxDateSt)
                    )
                )
            )

            // Build date picker
            val picker = MaterialDatePicker
                .Builder
                .datePicker()
                .setTheme(R.style.ThemeOverlay_App_DatePicker)
                .setSelection(
                    selectedDate
                )
                .setCalendarConstraints(constraintBuilder.build())
                .build()

            // The picker passes the chosen day as UTC epoch millis. ComposeFieldDateCallback turns
            // it into a view param for this field, with a null fieldId or null dependentFields
            // replaced by empty values, and that param is handed to DateValueCallBackAction.
            picker.addOnPositiveButtonClickListener {
                DateValueCallBackAction(ComposeFieldDateCallback(fieldId= StateCVP.value.fieldId ?: "",dependentFields =StateCVP.value.dependentFields?: emptyList(), onChange = DateValueCallBackAction).getParam(it))
            }
            picker.show(activity.supportFragmentManager,"")
        }
    }

}

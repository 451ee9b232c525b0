/*
 * Shows a FieldDate row and edits its date with a MaterialDatePicker. The click listener turns the
 * field's bounds and current date into UTC-midnight milliseconds for the picker. A confirmed pick
 * comes back as a LocalDate through onDateSelected, which updates the field and rebinds. bind
 * formats the date for display, sets the border and error text from the field's state, and can
 * mark the value view as sensitive for UXCam.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.welvotix.sequispro.android.core.R
import com.welvotix.sequispro.android.core.usecase.UXCamUsecase
import com.welvotix.sequispro.android.core.usecase.UXCamUsecaseImpl
import com.welvotix.sequispro.android.core.widget.field.FieldBaseViewHolder
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import android.view.View
import android.widget.TextView
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import kotlin.math.min

class ViewHolderFieldDate(
    view: View,
    disposable: CompositeDisposable,
    val callback: FieldViewParamCallback?
) : FieldBaseViewHolder(view) {

    companion object {
        const val ZERO = 0
    }

    private val titleView: TextView = view.requireViewById(R.id.titleView)
    private val valueView: TextView = view.requireViewById(R.id.valueView)
    private val subtitleView: TextView = view.requireViewById(R.id.subTitle)
    private var field: FieldDate? = null
    /**
     * Lazy, so UXCamUsecaseImpl is built only when a field with hideForUXCam is first bound.
     */
    private val uxCamUsecaseLazy = lazy { UXCamUsecaseImpl() }

    init {
        // Tapping the row opens a date picker bounded by the field's min and max dates (100 years
        // either side of today when unset); it opens at the chosen date, capped at the max, or at the
        // max when none is chosen. The picked day comes back through onDateSelected.
        view.setOnClickListener {
            val field = field ?: return@setOnClickListener
            // The picker counts days as UTC-midnight milliseconds, so LocalDate bounds are
            // converted at UTC start of day and the pick is read back in UTC; this keeps the day
            // from shifting in other time zones.
            val minMillis = (field.minDate ?: LocalDate.now().minusYears(100)).toDateTimeAtStartOfDay(DateTimeZone.UTC).millis
            val maxMillis = (field.maxDate ?: LocalDate.now().plusYears(100)).toDateTimeAtStartOfDay(DateTimeZone.UTC).millis
            // Only the max caps this value: a chosen date before the min keeps its own millis and
            // is still passed to setSelection, but it fails the range test below, so no open month
            // is set.
            val selectedMillis = field.selectedDate?.let { min(it.toDateTimeAtStartOfDay(DateTimeZone.UTC).millis, maxMillis) } ?: maxMillis
            val constraints = CalendarConstraints.Builder().apply {
                if (selectedMillis in minMillis..maxMillis) setOpenAt(selectedMillis)
                // setStart and setEnd limit which months can be browsed, while the validator below
                // limits which days can be picked.
                setStart(minMillis)
                setEnd(maxMillis)
                // Both validators must pass, and each one includes its own point, so every day
                // from min through max can be picked.
                setValidator(CompositeDateValidator.allOf(listOf(DateValidatorPointForward.from(minMillis), DateValidatorPointBackward.before(maxMillis))))
            }.build()
            val picker = MaterialDatePicker.Builder.datePicker()
                .setTheme(R.style.MaterialCalendarTheme)
                .setSelection(selectedMillis)
                .setCalendarConstraints(constraints)
                .build()
            // The picker returns the chosen day as UTC milliseconds, which are turned back into a
            // LocalDate in the same zone they were built in.
            picker.addOnPositiveButtonClickListener { onDateSelected(field, LocalDate(it, DateTimeZone.UTC)) }
            picker.show((itemView.context as AppCompatActivity).supportFragmentManager, "")
        }
    }

    /**
     * Picking the day already chosen does nothing. Otherwise the field takes the new date and its
     * verifier's message, is rebound, and the callback gets the previous date.
     */
    private fun onDateSelected(field: FieldDate, date: LocalDate) {
        // isEqual compares calendar days; with no previous date the comparison yields null, which
        // is not true, so the first pick always goes ahead.
        if (field.selectedDate?.isEqual(date) == true) return
        Timber.d("${javaClass.simpleName} onSelectDate date=$date call onContentChange")
        val oldDate = field.selectedDate
        field.selectedDate = date
        field.error = field.verifier?.invoke(date) ?: ""
        bind(field)
        callback?.onValueChanged(field.fieldId, oldDate)
    }

    override fun bind(fieldViewParam: FieldViewParam) {
        Timber.d("ViewHolderFieldDate onBind fieldId=${fieldViewParam.viewType}")

        if (fieldViewParam is FieldDate) {
            field = fieldViewParam

            val title = fieldViewParam.header

            titleView.text = title
            titleView.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE

            // Shown as a two-digit day, a full month name and a four-digit year; with no date the
            // text is null and the hint shows instead.
            val selectedDate = fieldViewParam.selectedDate?.toString("dd MMMM yyyy")
            valueView.text = selectedDate
            valueView.hint = fieldViewParam.hint.ifEmpty {
                itemView.context.getString(R.string.placeholder_select, title)
            }

            val isEnable = fieldViewParam.isEnable
            valueView.setTextColor(
                ResourcesCompat.getColor(
                    itemView.resources,
                    if (isEnable) R.color.blue else R.color.gray,
                    null
                )
            )

            val bgColorResourceId =
                if (!isEnable) R.drawable.bg_input_border_gray
                else if (fieldViewParam.error.isNotEmpty()) R.drawable.bg_input_border_red
                else R.drawable.bg_input_border_blue
            // The border is drawn on valueView itself, which is also disabled along with the row.
            valueView.setBackgroundResource(bgColorResourceId)

            valueView.isEnabled = isEnable

            subtitleView.text = fieldViewParam.error
            subtitleView.visibility = if (fieldViewParam.error.isNotEmpty()) View.VISIBLE else View.GONE

            itemView.isEnabled = isEnable

            if (fieldViewParam.hideForUXCam) {
                uxCamUsecaseLazy.value.markSensitiveView(valueView)
            }
        }
    }
}

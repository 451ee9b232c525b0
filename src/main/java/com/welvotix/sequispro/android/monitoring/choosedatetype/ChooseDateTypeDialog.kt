/*
 * Builds an alert dialog for choosing between month-to-date and year-to-date, driven by a
 * ChooseDateTypeDialogData that the caller assigns to dialogData before the dialog is created.
 * With data present, cancel dismisses, apply hands the chosen type to the callback, and the two
 * option rows get ChooseDateTypeClickListener instances distinguished by index 0 for month and 1
 * for year. The companion's setSelectedDateType clears both option views and then marks the
 * matching one, so calling it again replaces the previous highlight.
 */
package com.welvotix.sequispro.android.monitoring.choosedatetype

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseExMonActivity
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType

class ChooseDateTypeDialog: DialogFragment() {

    interface Callback {
        val activity: BaseExMonActivity
        fun onCancel()
        fun onApply(dateType: ExMonDateType)
    }

    /**
     * If this is still null when onCreateDialog runs, no listeners are attached and no option is
     * marked, though the layout is still shown.
     */
    var dialogData: ChooseDateTypeDialogData? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(requireActivity())

        val inflater = requireActivity().layoutInflater

        val dialogView = inflater.inflate(R.layout.choose_date_type_dialog, null)
        builder.setView(dialogView)
        dialogData?.let {data ->
            dialogView.findViewById<View>(R.id.cancel_button)!!
                .setOnClickListener { dismiss() }

            dialogView.findViewById<View>(R.id.apply_button)!!
                .setOnClickListener { if (data.selectedExMonDateType != ExMonDateType.UNSET) { data.callback.onApply(data.selectedExMonDateType); dismiss() } }
            dialogView.findViewById<TextView>(R.id.apply_button)!!
                .isEnabled = true

            dialogView.findViewById<View>(R.id.month_date_type_layout)!!
                .setOnClickListener(ChooseDateTypeClickListener(data, this@ChooseDateTypeDialog, dialogView, 0))

            dialogView.findViewById<View>(R.id.year_date_type_layout)!!
                .setOnClickListener(ChooseDateTypeClickListener(data, this@ChooseDateTypeDialog, dialogView, 1))

            setSelectedDateType(dialogView, data.selectedExMonDateType)
        }
        return builder.create()
    }

    companion object {
        fun setSelectedDateType(
            dialogView: View,
            date: ExMonDateType
        ) {
            // Both views are looked up on every call, so the method works on any view inflated
            // from this layout.
            val monthToDateView = dialogView.findViewById<View>(R.id.month_date_type_option)!!
            val yearToDateView = dialogView.findViewById<View>(R.id.year_date_type_option)!!

            // Clearing both first keeps at most one option selected after repeated calls.
            monthToDateView.isSelected = false
            yearToDateView.isSelected = false

            when (date) {
                ExMonDateType.MONTH_TO_DATE -> monthToDateView.isSelected = true
                ExMonDateType.YEAR_TO_DATE -> yearToDateView.isSelected = true
                else -> {}
            }
        }
    }
}

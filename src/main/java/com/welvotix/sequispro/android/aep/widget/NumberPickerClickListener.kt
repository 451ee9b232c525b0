/*
 * Handles the picker's buttons by mode: 0 calls onBack, 1 reports the wheel's current value
 * through onSelected, and any other mode cancels. Each then dismisses the dialog if it is still
 * added.
 */
package com.welvotix.sequispro.android.aep.widget

import android.view.View

class NumberPickerClickListener(val picker: GenericNumberPicker, val mode: Int): View.OnClickListener {
    override fun onClick(p0: View?) {
        when(mode) {
            0 -> {
                picker.listener?.onBack()
                if (picker.isAdded) picker.dismissAllowingStateLoss()
            }
            1 -> {
                picker.listener?.onSelected(picker.binding.numberPicker.value)
                if (picker.isAdded) picker.dismissAllowingStateLoss()
            }
            else -> {
                picker.listener?.onCancel()
                if (picker.isAdded) picker.dismissAllowingStateLoss()
            }
        }
    }
}

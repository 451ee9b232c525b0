package com.welvotix.sequispro.android.monitoring.choosedatetype

import android.view.View
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType

/**
 * An option row of the date type dialog: [kind] 0 picks month to date, 1 year to date; the choice
 * is kept in the dialog's data and marked in [dialogView].
 */
class ChooseDateTypeClickListener(
    private val data: ChooseDateTypeDialogData,
    private val dialog: ChooseDateTypeDialog,
    private val dialogView: View,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        data.selectedExMonDateType = if (kind == 0) ExMonDateType.MONTH_TO_DATE else ExMonDateType.YEAR_TO_DATE
        ChooseDateTypeDialog.setSelectedDateType(dialogView, data.selectedExMonDateType)
    }
}

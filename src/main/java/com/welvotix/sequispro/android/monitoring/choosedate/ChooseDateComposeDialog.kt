/*
 * Shows a Compose year-month picker inside a dialog fragment. It reads dialogData when the content
 * is composed, so dialogData must be set before the view is created or the defaults apply. The
 * range runs from the first month five years back up to the current month. The picker opens on the
 * month of lastDateTime, or on the current month when there is no data. Choosing a month passes it
 * to the callback's onApply and then dismisses, while cancelling only dismisses.
 */
package com.welvotix.sequispro.android.monitoring.choosedate

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.DialogFragment
import com.welvotix.sequispro.android.core.base.TabApplyCallback
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.monitoring.R
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType
import com.welvotix.sequispro.android.theme.widget.ComposeYearMonthPicker
import com.welvotix.sequispro.android.theme.widget.YearMonth
import org.joda.time.DateTime
import org.koin.android.ext.android.inject

class ChooseDateComposeDialog : DialogFragment() {

    private val trackerUsecase by inject<TrackerUsecase>()
    var dialogData : ChooseDateComposeDialogData? = null

    interface Callback : TabApplyCallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposing with the fragment's view lifecycle frees the composition whenever the
            // fragment's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The current time is read during composition, so each recomposition recomputes
                // the range and the fallback month.
                val now = DateTime.now()
                // The selectable range starts at the first month of the year five years back
                val minimumDate = now.minusYears(5).monthOfYear().withMinimumValue()
                val data = dialogData
                // The month from lastDateTime is passed to the picker as-is and is not checked
                // against the range here.
                val preSelectedValue = if (data != null) {
                    YearMonth(data.lastDateTime.year, data.lastDateTime.monthOfYear)
                } else {
                    YearMonth(now.year, now.monthOfYear)
                }
                val title = stringResource(
                    when (dialogData?.exMonDateType) {
                        ExMonDateType.MONTH_TO_DATE -> R.string.choose_month_title
                        ExMonDateType.YEAR_TO_DATE -> R.string.select_year_title
                        else -> R.string.txl_monitoring_select_month
                    }
                )
                val minimumValue = YearMonth(minimumDate.year, minimumDate.monthOfYear)
                val maximumValue = YearMonth(now.year, now.monthOfYear)
                // Keying remember on the fragment keeps the same lambda across recompositions, so
                // the picker is not handed a new cancel handler each time.
                val onCancel = remember(this@ChooseDateComposeDialog) {
                    {
                        dismiss()
                    }
                }
                val onSelect = remember(this@ChooseDateComposeDialog) {
                    { yearMonth: YearMonth ->
                        dialogData?.callback?.onApply(yearMonth)
                        dismiss()
                    }
                }
                ComposeYearMonthPicker(
                    title,
                    minimumValue,
                    maximumValue,
                    preSelectedValue,
                    onCancel,
                    onSelect
                )
            }
        }
    }
}

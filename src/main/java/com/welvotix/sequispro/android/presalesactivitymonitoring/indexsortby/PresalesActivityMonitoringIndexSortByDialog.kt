package com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.base.BaseBottomSheetDialogFragment
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.get

/**
 * The activity monitoring's sort-by sheet: the sort view model's groups and orders, the selected one in teal; a tap
 * hands the order to [parcelData]'s callback and closes the sheet.
 */
class PresalesActivityMonitoringIndexSortByDialog : BaseBottomSheetDialogFragment() {

    lateinit var parcelData: PresalesActivityMonitoringIndexSortByParcelData

    private val viewModel: PresalesActivityMonitoringIndexSortByViewModel by lazy { get<PresalesActivityMonitoringIndexSortByViewModel>() }

    private val state = mutableStateOf(PresalesActivityMonitoringIndexSortByState())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { Render() } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        compositeDisposable.add(viewModel.listen().observeOn(AndroidSchedulers.mainThread())
            .subscribe { state.value = it as PresalesActivityMonitoringIndexSortByState })
        viewModel.handleIntent(PresalesActivityMonitoringIndexSortByIntent.Init(parcelData.selectedType))
    }

    @Composable
    fun Render() {
        Column(modifier = Modifier.padding(24.dp)) {
            state.value.listHeaderItem.forEach { header ->
                Text(text = header.title, color = SequisProColor.Charcoal, style = SequisProText.HeadingSmall)
                header.items.forEach { item ->
                    Text(
                        text = item.title,
                        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable {
                            parcelData.callback(item.type)
                            dismiss()
                        },
                        color = if (item.selected) SequisProColor.Teal else SequisProColor.Charcoal,
                        style = SequisProText.BodySmall,
                    )
                }
            }
        }
    }
}

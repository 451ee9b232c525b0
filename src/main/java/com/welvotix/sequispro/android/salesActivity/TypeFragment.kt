package com.welvotix.sequispro.android.salesActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SalesActActivity
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.SequisProTheme

/**
 * The activity-type filter of the sales activity list: "all" and the types the list loaded; a pick filters the list
 * by that type and keeps the lead and review filters.
 */
class TypeFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity() as SalesActActivity
        return ComposeView(requireContext()).apply {
            setContent {
                SequisProTheme {
                    val state = activity.salesState.value
                    val all = stringResource(R.string.all)
                    Column(Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))) {
                        Text(stringResource(R.string.title_activity_type), Modifier.padding(24.dp), style = SequisProText.HeadingSmall)
                        (listOf("" to all) + state.listType.map { it.typeCode to it.typeTitle }).forEach { (code, name) ->
                            Text(name, Modifier.fillMaxWidth().clickable {
                                activity.viewModel.accept(SalesActivityIntent.UpdateFilter(state.filterLeadId, state.filterLeadName,
                                    state.filterReviewId, code, if (code.isEmpty()) "Semua" else name))
                                dismissAllowingStateLoss()
                            }.padding(horizontal = 24.dp, vertical = 12.dp),
                                style = SequisProText.BodySmall.copy(
                                    color = if (code == state.filterActivityCode) SequisProColor.Teal else SequisProColor.Charcoal))
                        }
                    }
                }
            }
        }
    }
}

/*
 * Draws the e-submission section of the new-sales lazy list. A header row holds a title and a teal
 * link, followed by a body chosen from esubListState, with 16 dp spacers above and below. An error
 * shows a retry, loading shows a 200 dp shimmer, and data shows either an empty placeholder or a
 * LazyRow whose cards come from EsubListCardItem. state.displayType must be DisplayAll, or the
 * cast throws ClassCastException.
 */
package com.welvotix.sequispro.android.newmain.newsales

import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeEmpty
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry

/**
 * Lazy-list item for the e-submission section. It has the same layout as the SI latest section but
 * reads esubListState.
 */
class NewSalesEsubListItem(
    private val activity: BaseActivity?,
    private val state: NewSalesState,
    private val viewModel: NewSalesViewModel,
    private val launcher: ActivityResultLauncher<Intent>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // One vertical gap, used above the header, between the header and the body, and after the
        // body.
        val spacing = 16.dp
        val horizontalPadding = 24.dp
        Spacer(modifier = Modifier.height(spacing))
        // Header row
        Row(
            modifier = Modifier.fillMaxWidth(1f).padding(horizontal = horizontalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight of 1 with fill set to true gives the title all the width left after the
            // link and its 8 dp gap, which pushes the link to the end of the row.
            Text(text = stringResource(2132017809), modifier = Modifier.weight(1f, true),
                color = SequisProColor.Charcoal, style = SequisProText.HeadingSmall)
            Spacer(modifier = Modifier.width(8.dp))
            // The link runs OpenListAction with 1. Keying remember on activity and launcher keeps
            // the same handler across recompositions.
            val linkClick = remember(activity, launcher) { OpenListAction(activity, launcher, 1) }
            Text(text = stringResource(2132018859), modifier = Modifier.clickable(onClick = linkClick),
                color = SequisProColor.Teal, style = SequisProText.LabelSmall)
        }
        Spacer(modifier = Modifier.height(spacing))
        // The cast throws if displayType is not DisplayAll. The when statement then covers all
        // three states and null.
        val listEsub = (state.displayType as NewSalesState.DisplayType.DisplayAll).esubListState
        when (listEsub) {
            NewSalesState.DisplayType.DisplayAll.EsubListState.ErrorRetry -> {
                // The retry dispatches through the view model, and because it is remembered per
                // viewModel, recomposition does not rebuild it.
                val onRetry = remember(viewModel) { DispatchSalesIntent(viewModel, 1) }
                showErrorWithRetry(Modifier.fillMaxWidth(1f).padding(horizontalPadding, horizontalPadding), onRetry)
            }
            NewSalesState.DisplayType.DisplayAll.EsubListState.Loading -> ShimmerPlaceholder(Modifier.height(200.dp))
            is NewSalesState.DisplayType.DisplayAll.EsubListState.ShowData -> {
                if (listEsub.listGetEsubListResponse.isEmpty()) {
                    // An empty list shows a placeholder with a drawable and a message instead of
                    // an empty row.
                    ComposeEmpty(Modifier.fillMaxWidth(1f).padding(horizontalPadding, horizontalPadding),
                        2131231132, stringResource(2132018508))
                } else {
                    // Cards take the view model too, for the e-submission click intents.
                    val list = listEsub.listGetEsubListResponse
                    // The 200 dp height matches the shimmer, and cards fill it with fillMaxHeight.
                    // Each card is therefore 200 by 200 dp.
                    LazyRow(modifier = Modifier.fillMaxWidth(1f).height(200.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        // EsubListCardItem receives the same list that state holds, so its size
                        // checks agree with count.
                        items(count = list.size, contentType = EsubListContentType(list)) { index ->
                            EsubListCardItem(list, activity, viewModel, launcher, state)(this, index)
                        }
                    }
                }
            }
            // A null esubListState draws no body, but the header and the trailing spacer are still
            // emitted.
            null -> {}
        }
        // The closing gap is emitted for every state, including null.
        Spacer(modifier = Modifier.height(spacing))
    }
}

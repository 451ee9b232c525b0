/*
 * Draws the upcoming activities as a lazy column, with a spacer and divider under each item.
 * Pagination is driven by composition: when the last row is composed, an effect reads the hosting
 * activity's current state and, if a next page exists, sends a Next intent through the view
 * model's intent relay. The page cursor, lead id and type code come from the activity's state
 * rather than from the state parameter, which only supplies the rows.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.SalesActContext
import com.welvotix.sequispro.android.core.entity.ActivityAttribute
import com.welvotix.sequispro.android.theme.SequisProColor

@Composable fun RenderListUpcoming(modifier: Modifier,state: ActivityListState,context: SalesActContext) {
    val lazyListState = rememberLazyListState()
    LazyColumn(modifier = modifier, state = lazyListState) {
        val items = state.activities
        // Captured once per list build, so lastIndex matches the items list being rendered.
        val itemCount = items.size
        itemsIndexed(items) { index, item ->
            ActivityItemUpcoming(Modifier.fillMaxSize(), item.attributes as ActivityAttribute, context)
            val lastIndex = itemCount - 1
            // For 5 items, lastIndex is 4, so only the row at index 4 gets true.
            val isLastAutomiqueOnly = index==lastIndex
            Spacer(Modifier.height(12.dp))
            HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = SequisProColor.Divider)
            // Once the last item is shown, request the next page if there is one
            LaunchedEffect(isLastAutomiqueOnly) {
                if (isLastAutomiqueOnly) {
                    val activity = context.activity
                    // Reads the activity's live state, so the cursor is the latest one even if
                    // this composition is stale.
                    val current = activity.state.value
                    // A blank nextPage means there are no further pages, so nothing is requested.
                    if (!current.nextPage.isBlank()) {
                        val intent = ActivityListIntent.Next(current.nextPage, current.leadId, current.typeCode)
                        activity.viewModel.intentRelay.accept(intent)
                    }
                }
            }
        }
    }
}

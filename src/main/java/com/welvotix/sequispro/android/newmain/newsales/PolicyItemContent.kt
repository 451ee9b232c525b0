/*
 * Draws one policy card in the horizontal row and adds the gaps around it from its index. Every
 * item is cast to PolisResponse, and the list size comes from state, which must be DisplayAll with
 * ShowData. For size 3, index 0 gets 24dp before and 10dp after, index 1 gets 10dp after, and
 * index 2 gets 24dp after; for size 1, index 0 gets 24dp on both sides.
 */
package com.welvotix.sequispro.android.newmain.newsales

import android.content.Intent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.server.PolisResponse
import androidx.activity.result.ActivityResultLauncher

class PolicyItemContent(
    private val items: List<*>,
    private val activity: BaseActivity?,
    private val handler: ActivityResultLauncher<Intent>,
    private val state: NewSalesState,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Throws ClassCastException if the list holds anything other than PolisResponse.
        val response = items[index] as PolisResponse
        // The leading 24dp gap lines the first card up with the header's 24dp side padding.
        if (index == 0) Spacer(Modifier.width(24.dp))
        // The click action is rebuilt only when activity, handler or response changed. Otherwise
        // PolisCard gets the same instance back.
        val action = remember(activity, handler, response) { PolisItemClickAction(activity, handler, response) }
        PolisCard(Modifier.fillMaxHeight().width(200.dp), response, action)
        // The size is read from state, not from items, so both must describe the same list for the
        // last-item check to match.
        val size = ((state.displayType as NewSalesState.DisplayType.DisplayAll).policyListState
            as NewSalesState.DisplayType.DisplayAll.PolicyListState.ShowData).listPolisResponse.size
        // Only cards before the last get the 10dp gap between cards.
        if (index < size - 1) Spacer(Modifier.width(10.dp))
        if (index == size - 1) Spacer(Modifier.width(24.dp))
    }
}

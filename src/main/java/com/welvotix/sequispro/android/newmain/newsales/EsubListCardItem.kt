/*
 * Draws one card of the horizontal e-submission row together with the spacing around it. Each card
 * is 200 dp wide. A 24 dp spacer comes before the first card, a 10 dp gap follows every card but
 * the last, and a 24 dp spacer follows the last. The click handler is an EsubItemClickAction kept
 * by remember.
 */
package com.welvotix.sequispro.android.newmain.newsales

import androidx.activity.result.ActivityResultLauncher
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
import com.welvotix.sequispro.android.core.server.contract.GetEsubListResponse

class EsubListCardItem(
    val items: List<GetEsubListResponse>,
    val activity: BaseActivity?,
    val model: NewSalesViewModel,
    val launcher: ActivityResultLauncher<Intent>,
    val state: NewSalesState
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or get throws.
        val esubItem = items.get(index)
        if (index == 0) {
            Spacer(modifier = Modifier.width(24.dp))
        }
        // A new click action is built only when one of these four keys changes, so recomposition
        // reuses the same instance.
        val onItemClick = remember(activity, esubItem, model, launcher) {
            EsubItemClickAction(activity, esubItem, model, launcher)
        }
        SubmissionCard(Modifier.fillMaxHeight().width(200.dp), esubItem, onItemClick)
        // Requires esubListState to be ShowData, or the cast throws. With one item, size - 1 is 0,
        // so no 10 gap is added and only the trailing 24 is.
        val size = ((state.displayType as NewSalesState.DisplayType.DisplayAll).esubListState
            as NewSalesState.DisplayType.DisplayAll.EsubListState.ShowData).listGetEsubListResponse.size
        // size comes from state rather than items, and the shown caller passes that same list.
        // With 3 items, indices 0 and 1 get the 10 dp gap and index 2 gets the trailing 24 dp.
        if (index < size - 1) {
            Spacer(modifier = Modifier.width(10.dp))
        }
        if (index == size - 1) {
            Spacer(modifier = Modifier.width(24.dp))
        }
    }
}

/*
 * Builds the items of a horizontal lazy list from NewSalesState, with kind choosing between the
 * latest SI entries and the policy list. Each item creates a content object that holds the whole
 * list, the activity, the launcher and the state, then calls it with the item scope and the index,
 * so that object reads its own entry.
 */
package com.welvotix.sequispro.android.newmain.newsales

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope

import com.welvotix.sequispro.android.core.base.BaseActivity


class LazyRowContent(
    private val state: NewSalesState,
    private val activity: BaseActivity?,
    private val onAction: ActivityResultLauncher<Intent>,
    private val kind: Int,
): (LazyListScope) -> Unit {

    // kind 0 lists the latest SI entries, any other value lists the policies
    override fun invoke(scope: LazyListScope) {
        when(kind) {
            0 -> {
                // Both casts assume displayType is DisplayAll and siListState is ShowData. Any
                // other state, null included, makes this throw during composition, so kind 0 may
                // only be used once SI data is shown.
                val siListStateData = (state.displayType as NewSalesState.DisplayType.DisplayAll).siListState as NewSalesState.DisplayType.DisplayAll.SIListState.ShowData
                // There is one item per entry, so an empty list adds nothing. Every item gets the
                // same ListItemKey, built from the whole list, as its content type.
                scope.items(
                    count = siListStateData.listGetSILatestResponse.size,
                    contentType = ListItemKey(
                        siListStateData.listGetSILatestResponse,
                    )
                ) { index ->
                    SILatestItemContent(
                        list = siListStateData.listGetSILatestResponse,
                        activity = activity,
                        launcher = onAction,
                        state = state
                    )(this, index)
                }
            }
            else -> {
                // The same rule holds here: policyListState must already be ShowData, or the cast
                // throws.
                val policyListData = (state.displayType as NewSalesState.DisplayType.DisplayAll).policyListState as NewSalesState.DisplayType.DisplayAll.PolicyListState.ShowData
                scope.items(
                    count = policyListData.listPolisResponse.size,
                    contentType = PolicyItemKey(
                        policyListData.listPolisResponse
                    )
                ) { index ->
                    PolicyItemContent(
                        items = policyListData.listPolisResponse,
                        activity = activity,
                        handler = onAction,
                        state = state
                    )(this, index)
                }
            }
        }
    }
}

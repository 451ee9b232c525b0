/*
 * Fills one ConstraintLayout pass for the index screen from the state's data state, placing a
 * single reference under one of three constraint sets. An error state shows a retry button, data
 * with an empty response list shows the empty-state widget, and a non-empty list goes to the
 * activity's renderContent. A null data state draws nothing, and the common callback runs only
 * when the helpers hash changes.
 */
package com.welvotix.sequispro.android

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun ConstraintLayoutContent(
    scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    common: kotlin.Function0<kotlin.Unit>,
    state: com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexState,
    activity: com.welvotix.sequispro.android.FourBoxPlusIndexActivity
) {
    // Read before reset so the comparison at the end detects changes made during this pass.
    val previousHelpersHashCode = scope.helpersHashCode
    scope.reset()
    val (title) = scope.createRefs()

    val data = state.fourBoxPlusIndexDataState
    if (data is com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexDataState.ErrorRetry) {
        // Keyed on activity, so recomposition reuses the same click action until the activity
        // changes.
        val action = remember(activity) { com.welvotix.sequispro.android.RetryClickAction(activity) }
        val modifier = with(scope) { Modifier.constrainAs(title, com.welvotix.sequispro.android.ErrorRetryConstraints) }
        com.welvotix.sequispro.android.ErrorRetryButton(modifier = modifier, onClick = action)
    } else if (data is com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexDataState.ShowData) {
        if (data.listFourBoxPlusGetIndexResponse.isEmpty()) {
            com.welvotix.sequispro.android.theme.widget.showEmptyState(modifier = with(scope) { Modifier.constrainAs(title, com.welvotix.sequispro.android.EmptyStateConstraints) })
        } else {
            val modifier = with(scope) { Modifier.constrainAs(title, com.welvotix.sequispro.android.ListConstraints) }
            activity.renderContent(rootModifier = modifier, state = data)
        }
    } else if (data != null) {
        // Any other non-null data state subtype fails here.
        throw NoWhenBranchMatchedException()
    }
    // Let the layout react when the helper constraints changed during this pass
    if (scope.helpersHashCode != previousHelpersHashCode) {
        common.invoke()
    }
}

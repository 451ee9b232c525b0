/*
 * Draws the home screen's production monitoring block inside a lazy list item: a header with a
 * "see all" link, then content chosen from NewHomeState.productionMonitoringState. Non-empty data
 * goes into a horizontal LazyRow whose content comes from ProductionMonitoringRow, and empty data
 * shows a message that depends on isWeekend. An error shows a retry prompt that dispatches a
 * refresh intent to the view model, and loading shows a shimmer of fixed height. The activity and
 * result launcher are used only for the "see all" action, and every non-null state ends with a
 * thick divider.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.showEmptyState
import androidx.activity.result.ActivityResultLauncher

/**
 * The invoke method reads the state field captured at construction, so it shows only the
 * NewHomeState this instance was built with.
 */
class ProductionMonitoringSection(
    private val activity: BaseActivity,
    private val tracker: TrackerUsecase,
    private val state: NewHomeState,
    private val viewModel: NewHomeViewModel,
    private val handler: ActivityResultLauncher<Intent>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A null state returns before any spacer or the closing divider, so the section leaves
        // nothing in the list.
        val state = state.productionMonitoringState ?: return

        Spacer(Modifier.height(16.dp))

        // The header layout matches the notification section, with a weighted title that pushes
        // the "see all" link to the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_production_monitoring),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = Color.Unspecified,
            )

            Spacer(Modifier.width(8.dp))

            Text(
                text = stringResource(R.string.tab_production_monitoring),
                modifier = Modifier.weight(1f),
                color = SequisProColor.Charcoal,
                style = SequisProText.LabelLarge,
            )

            Spacer(Modifier.width(8.dp))

            // The link's click is a NewHomeNavigationAction keyed to
            // NewHomeItems.ProductionMonitoring, built from the same activity, tracker and
            // launcher.
            Text(
                text = stringResource(R.string.see_all),
                modifier = Modifier.clickable(
                    onClick = NewHomeNavigationAction(
                        tracker = tracker,
                        activity = activity,
                        handler = handler,
                        items = NewHomeItems.ProductionMonitoring,
                    ),
                ),
                color = SequisProColor.Teal,
                style = SequisProText.BodyLarge,
            )
        }

        Spacer(Modifier.height(16.dp))

        when (state) {
            is NewHomeState.ProductionMonitoringState.ShowData -> {
                when {
                    // The cards scroll horizontally inside their own LazyRow, which is given no
                    // padding here. ProductionMonitoringRow receives the whole ShowData state
                    // along with the view model and tracker, and supplies the row's item content,
                    // including the per-card spacing.
                    state.productionMonitoringItems.isNotEmpty() -> {
                        LazyRow(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            content = ProductionMonitoringRow(
                                state = state,
                                viewModel = viewModel,
                                trackerUsecase = tracker,
                            ),
                        )
                    }

                    else -> showEmptyState(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(24.dp),
                        icon = R.drawable.ic_business_and_company_outline,
                        text = stringResource(
                            when (state.isWeekend) {
                                // Data last updated on a weekend gets its own no-data message, as the
                                // monitoring index does (it passes isWeekend as its isFiltered flag).
                                true -> R.string.no_production_monitoring_found_filter
                                else -> R.string.new_home_no_production_monitoring_found
                            },
                        ),
                    )
                }
            }

            // Retry sends RefreshProductionMonitoring again through the view model.
            NewHomeState.ProductionMonitoringState.ErrorRetry -> ComposeErrorRetry(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                onClickRetry = { viewModel.dispatch(NewHomeIntent.RefreshProductionMonitoring) },
            )

            NewHomeState.ProductionMonitoringState.Loading -> {
                // While loading, the shimmer has a fixed 327dp height and no horizontal padding.
                AgentCardShimmer(modifier = Modifier.height(327.dp))
            }
        }

        Spacer(Modifier.height(16.dp))

        // A full-width 7dp divider in the background color closes the section. It is drawn edge to
        // edge after every non-null state, with no horizontal padding.
        Divider(modifier = Modifier.fillMaxWidth(), thickness = 7.dp, color = SequisProColor.Background)
    }
}

/*
 * Lays out the main monitoring screen as a vertical chain inside a ConstraintLayout: a search
 * toolbar, a lazy list, a divider and a footer. Each element links its top to the bottom of the
 * one before it. The same reset, hash check and remeasure sequence as in the region panel
 * surrounds the composition. The captured state supplies the list, footer, timestamp and search
 * flag, while the activity handles back navigation, search input and item content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexState
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.TitleToolbarSearch
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.TypeScreen
import com.welvotix.sequispro.android.theme.SequisProColor

class `PresalesActivityMonitoringIndexActivityMainContentConstraintLayout2` (private val scope: ConstraintLayoutScope, changed: Int, private val remeasure: () -> Unit, private val activity: PresalesActivityMonitoringIndexActivity, private val state: PresalesActivityMonitoringIndexState) {


    @Composable
    operator fun invoke() {

        val cs = scope.helpersHashCode
        scope.reset()

        with(scope) {
        // Four references in top-to-bottom order.
        val (topAppBar, mainContent, bottomAppBar, footerContent) = createRefs()

           // the title follows the activity's current state, the rest follows the captured state
           val value = activity.uiState.value
           // The title is a string resource when the screen type is ListRegion, and otherwise
           // "Data " followed by the current title. The search callback passes only the keyword on
           // to listPresalesIndex, and does nothing while that is null.
           TitleToolbarSearch(Modifier.constrainAs(topAppBar) {
                top.linkTo(parent.top)
            }, {
                activity.onBackPressed()
            }, if (value.typeScreen == TypeScreen.ListRegion)
                activity.getString(2132018679) else "Data ${value.title}", state.lastUpdatedAt?.let {
                // The subtitle is shown only when lastUpdatedAt is non-null. It is formatted as
                // day/month/year, a dash, then hours:minutes:seconds, and inserted into the
                // resource string.
                stringResource(2132018093, it.toString("dd/MM/yyyy - HH:mm:ss"))
            }, state.notSearchKeyword, { keyword, _ ->
                activity.listPresalesIndex?.onChangeSearch(keyword = keyword)
            })

            LazyColumn(modifier = Modifier.fillMaxWidth().constrainAs(mainContent) {
                top.linkTo(topAppBar.bottom)
            }, contentPadding = PaddingValues(top = 8.dp, bottom = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // listItems adds the rows to this LazyListScope from the captured state.
                activity.listItems(this, state)
            }

        HorizontalDivider(modifier = Modifier.fillMaxWidth().constrainAs(bottomAppBar) {
            top.linkTo(mainContent.bottom)
        }, thickness = 1.dp, color = SequisProColor.LightGray)


        // The footer is composed inside its own nested ConstraintLayout, placed under the divider.
        ConstraintLayout(modifier = Modifier.constrainAs(footerContent) {
            top.linkTo(bottomAppBar.bottom)
        }) {
            activity.FooterContent(state)
        }
        }


        // If the helpers changed during composition, remeasure is called so the layout uses the
        // new constraints.
        if (scope.helpersHashCode != cs)
            remeasure()
    }
}

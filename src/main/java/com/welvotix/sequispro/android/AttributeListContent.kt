/*
 * Renders one attribute entry as a column of sections inside a shared ConstraintLayout scope,
 * handing each section to rendering methods on the activity. Before emitting anything it saves the
 * scope's helpers hash and resets the scope. Afterwards it compares the hash and calls onRemeasure
 * only when the hash has changed. The file-level suppression lets it reach members of the layout
 * scope that are otherwise not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welvotix.sequispro.android.presalesactivitymonitoring.Attribute
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexState
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.TypeScreen
import com.welvotix.sequispro.android.theme.SequisProColor

class AttributeListContent(
    private val layoutScope: ConstraintLayoutScope,
    private val onRemeasure: () -> Unit,
    private val activity: PresalesActivityMonitoringIndexActivity,
    private val attribute: Attribute,
    private val state: PresalesActivityMonitoringIndexState
):@Composable () -> Unit{
    @Composable
    override fun invoke(){
        // Captured before the reset so the comparison at the end reflects only what this
        // composition added.
        val previousHelpersHashCode = layoutScope.helpersHashCode
        layoutScope.reset()
        Column {
            activity.ComposeBranchRegionName(
                attribute.regionName,
                attribute.branchName,
                attribute.agentName,
                attribute.agentCode
            )
            // When activities is null the region section is skipped, but the divider below is
            // still drawn.
            attribute.activities?.let {
                activity.ComposeContentRegion(
                    it.policyInforce,
                    it.appointment
                )
            }
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
                thickness = 1.dp,
                color = SequisProColor.LightGray
            )
            if(attribute.activities?.others != null)
                activity.ComposeOtherList(listOthers = attribute.activities?.others!!)

            // Shown only on the agent list screen; a null name or code is passed as the text
            // "null".
            if(state.typeScreen == TypeScreen.ListAgent)
                activity.ComposeActionButton(agentName = attribute.agentName.toString(), agentCode = attribute.agentCode.toString())
        }

        // Re-measure only when the layout helpers changed
        if (layoutScope.helpersHashCode != previousHelpersHashCode)
            onRemeasure()
    }
}

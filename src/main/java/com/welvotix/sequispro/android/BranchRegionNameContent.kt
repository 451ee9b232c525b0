/*
 * Draws a one-line heading from the label, the fallback label, or the code and name, with a
 * chevron icon pinned to the right except on the agent list screen. The text is constrained to end
 * before the icon reference. Like the attribute list, it resets the shared layout scope first and
 * calls onRemeasure only when the helpers hash changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welvotix.sequispro.android

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexState
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.TypeScreen
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

class BranchRegionNameContent(
    private val layoutScope: ConstraintLayoutScope,
    private val onRemeasure: () -> Unit,
    private val label: String?,
    private val fallbackLabel: String?,
    private val name: String?,
    private val code: String?,
    private val state: PresalesActivityMonitoringIndexState
):@Composable () -> Unit{
    @Composable
    override fun invoke(){
        val previousHelpersHashCode = layoutScope.helpersHashCode
        layoutScope.reset()
        // Both refs are created on every composition, so the text stays anchored to iconRef even
        // when the icon is not drawn.
        val (brNameRef, iconRef) = layoutScope.createRefs()
        val branchNameAnchor =
            remember(iconRef) {
                BranchRegionNameAnchor(iconRef)
            }
        val branchNameIcon =
            remember {
                BranchRegionNameIcon()
            }
        // First non-empty label, else "code - name", else empty
        var displayName = listOf(label, fallbackLabel)
            .firstOrNull { !it.isNullOrEmpty() } ?: name.takeIf { !it.isNullOrEmpty() }?.let {
                // For example, label null, fallbackLabel empty, name "Jakarta" and code "01" give
                // "01 - Jakarta"; with code null the result is just "Jakarta".
                code?.let { code -> "$code - $it" } ?: it
            } ?: ""

        Text(
                text=displayName.toString(),
                modifier = with(layoutScope) { Modifier.constrainAs(brNameRef, branchNameAnchor) },
                color = SequisProColor.Charcoal,
                textAlign = TextAlign.Start,
                style = SequisProText.HeadingSmall,
            )
        if(state.typeScreen != TypeScreen.ListAgent){
            Icon(
                painter = painterResource(id = R.drawable.icons_chevron_down),
                contentDescription = null,
                modifier = with(layoutScope) {
                    Modifier
                        .constrainAs(iconRef, branchNameIcon)
                }
            )
        }
        // Re-measure only when the layout helpers changed
        if (layoutScope.helpersHashCode != previousHelpersHashCode)
            onRemeasure()
    }
}

/*
 * Supplies the content lambda that draws the activity's main content at full size with a fixed
 * bottom padding. The padding values passed in by the caller are not used.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexState

internal class RenderUIBottomPadding(
	private val activity: PresalesActivityMonitoringIndexActivity,
	private val bottomPadding: Dp,
	private val state: PresalesActivityMonitoringIndexState,
) : Function3<PaddingValues, Composer, Int, Unit> {

	/**
	 * Only bottomPadding reaches the modifier, so insets in the given PaddingValues have no effect
	 * on the content.
	 */
	override fun invoke(it: PaddingValues, p2: Composer, p3: Int) {
		activity.ComposeMainContent(
			modifier = Modifier
				.fillMaxSize()
				.padding(bottom = bottomPadding),
			state = state,
			composer = p2,
			changed = 6
		)
	}
}

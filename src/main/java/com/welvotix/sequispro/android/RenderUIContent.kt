/*
 * Supplies the column-scoped content lambda that draws the activity's bottom sheet at full width.
 * It passes along the sheet state, the screen state and the coroutine scope it was given.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexState
import kotlinx.coroutines.CoroutineScope

internal class RenderUIContent(
	private val activity: PresalesActivityMonitoringIndexActivity,
	private val sheetState: BottomSheetScaffoldState,
	private val state: PresalesActivityMonitoringIndexState,
	private val content: CoroutineScope
) : Function3<ColumnScope, Composer, Int, Unit> {

	/**
	 * The content gets 24dp of horizontal padding and 16dp of vertical padding, and the column
	 * scope itself is not used.
	 */
	override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
		activity.ComposeBottomSheet(
			Modifier
				.fillMaxWidth()
				.padding(horizontal = 24.dp, vertical = 16.dp), sheetState, state, content, p2, 6
		)
	}
}

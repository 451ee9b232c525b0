/*
 * Fully expands the bottom sheet when expanded is true and partially expands it otherwise,
 * suspending until the change finishes.
 */
package com.welvotix.sequispro.android

import androidx.compose.material3.BottomSheetScaffoldState

internal suspend fun sheetContentEffect(expanded: Boolean, sheetState: BottomSheetScaffoldState) {
	if (expanded) sheetState.bottomSheetState.expand()
	else sheetState.bottomSheetState.partialExpand()
}

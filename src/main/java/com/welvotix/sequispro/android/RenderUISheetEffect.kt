/*
 * Suspends until the scaffold's bottom sheet has been fully expanded.
 */
package com.welvotix.sequispro.android

import androidx.compose.material3.BottomSheetScaffoldState

internal suspend fun showSheetEffect(sheetState: BottomSheetScaffoldState) {
	sheetState.bottomSheetState.expand()
}

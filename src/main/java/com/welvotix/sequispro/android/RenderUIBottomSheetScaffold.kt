/*
 * A composable bottom sheet body that builds a full-width modifier with 24dp horizontal and 16dp
 * vertical padding. It passes that modifier, with the sheet, state and coroutine scope, to the
 * activity's BottomSheetContent.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailState
import kotlinx.coroutines.CoroutineScope

class RenderUIBottomSheetScaffold(
    private val activity: FourBoxPlusDetailActivity,
    private val sheet: S.t_2,
    private val state: FourBoxPlusDetailState,
    private val scope: CoroutineScope) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // fillMaxWidth comes before padding, so content spans the full width minus 48dp of
        // horizontal padding in total.
        val contentModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp)
        activity.BottomSheetContent(contentModifier, sheet, state, scope)
    }
}

/*
 * The composable main area fills all available space, leaves bottom padding sized by topPadding,
 * and delegates drawing to the activity's MainContent with the given state.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailState

class RenderUISheetContent(
    private val activity: FourBoxPlusDetailActivity,
    private val topPadding: Float,
    private val state: FourBoxPlusDetailState
) {

    @Composable
    operator fun invoke(it: PaddingValues) {
        val contentModifier = Modifier
            .fillMaxSize()
            .padding(bottom = topPadding.dp)
        activity.MainContent(contentModifier, state)
    }
}

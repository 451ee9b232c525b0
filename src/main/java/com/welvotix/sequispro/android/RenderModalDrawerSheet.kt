/*
 * Fills the drawer sheet with the activity's AgentItem, which gets the agent from the shared main
 * state along with the drawer state and scope. The ColumnScope supplied by ModalDrawerSheet is
 * taken as a parameter, but the item is not placed through it.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.welvotix.sequispro.android.newmain.NewMainState
import kotlinx.coroutines.CoroutineScope

internal class RenderModalDrawerSheet(
    private val activity: NewMainActivity,
    private val state: NewMainState,
    private val drawerState: DrawerState,
    private val scope: CoroutineScope,
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The item stretches to the full height of the sheet and paints a white, square-cornered
        // background behind itself.
        val modifier = Modifier.fillMaxHeight().background(Color.White, RectangleShape)
        activity.AgentItem(
            modifier = modifier, agent = state.agent,
            drawerState = drawerState, scope = scope,
        )
    }
}

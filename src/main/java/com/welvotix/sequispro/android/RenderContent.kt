/*
 * Builds the side drawer sheet for the main screen. It sizes a ModalDrawerSheet, then fills it
 * with a fresh RenderModalDrawerSheet, invoked with the sheet's ColumnScope and given the
 * activity, main state, drawer state and coroutine scope.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.newmain.NewMainState
import kotlinx.coroutines.CoroutineScope

internal class RenderContent(
    private val activity: NewMainActivity,
    private val state: NewMainState,
    private val drawerState: DrawerState,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke() {
        // The width cap is read from the current configuration, so it follows screen size changes;
        // for example, a 411dp wide screen caps the sheet at 354dp.
        val configuration = LocalConfiguration.current
        // The drawer leaves a 57dp strip of the screen uncovered
        val modifier = Modifier.widthIn(max = configuration.screenWidthDp.dp - 57.dp)
        // A RectangleShape gives the sheet square corners instead of the sheet's default shape.
        val drawerShape = RectangleShape
        ModalDrawerSheet(
            modifier = modifier,
            drawerShape = drawerShape,
            content = {
                RenderModalDrawerSheet(
                    activity,
                    state,
                    drawerState,
                    scope,
                )(this)
            },
        )
    }
}

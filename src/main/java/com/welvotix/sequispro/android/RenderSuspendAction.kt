/*
 * Wraps a drawer call as a suspend function of a CoroutineScope that calls drawerState.b() and
 * ignores the scope argument.
 */
package com.welvotix.sequispro.android

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

internal class RenderSuspendAction(
    private val drawerState: DrawerState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        drawerState.b()
    }
}

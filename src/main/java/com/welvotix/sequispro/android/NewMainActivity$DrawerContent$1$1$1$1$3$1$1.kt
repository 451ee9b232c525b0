/*
 * Keeps a private suspend lambda that calls b on the DrawerState it receives.
 */
package com.welvotix.sequispro.android

import androidx.compose.material3.DrawerState

private val DrawerContentItemAction909: suspend (DrawerState) -> Unit = drawerContentItemAction909@ { drawerState ->
    drawerState.b()
}

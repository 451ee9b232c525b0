/*
 * Hosts a plain Android View, built from the given context, inside a Compose layout that the
 * modifier sizes.
 */
package com.welvotix.sequispro.android.theme.widget

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun composePieChart(modifier: Modifier, list: List<Any>) {
    AndroidView(factory = {
        View(it)
                         },
        modifier = modifier,
    )
}

/*
 * A Compose lazy list item that separates sections: a 10 dp gap followed by a full-width divider
 * in surface gray, with nothing drawn below the line.
 */
package com.welvotix.sequispro.android.customgraph.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor

val SpacerItemLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(10.dp))
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = SequisProColor.SurfaceGray,
    )
}

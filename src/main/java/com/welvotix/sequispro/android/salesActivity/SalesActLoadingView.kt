/*
 * Draws a skeleton of one activity row while data loads: grey rounded bars of fixed sizes stacked
 * like a heading, two text lines and a pair of labels, ending with the same thin divider used
 * under loaded rows.
 */
package com.welvotix.sequispro.android.salesActivity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor

@Composable
fun placeholderBar(width: Float, height: Float) {
    Box(
        modifier = Modifier
            .width(width.dp)
            .height(height.dp)
            .background(SequisProColor.LightGray, RoundedCornerShape(4.dp))
    )
}

@Composable
fun LoadingView(modifier: Modifier){
    // The caller's modifier goes only on the outer column, so padding or width set there applies
    // to the whole skeleton.
    Column(modifier = modifier) {
        Spacer(modifier = Modifier.height(10.dp))
        placeholderBar(width = 76f, height = 22f)
        Spacer(modifier = Modifier.height(8.dp))
        placeholderBar(width = 171f, height = 14f)
        Spacer(modifier = Modifier.height(8.dp))
        placeholderBar(width = 267f, height = 14f)
        Spacer(modifier = Modifier.height(8.dp))
        Row {
            placeholderBar(width = 76f, height = 14f)
            Spacer(modifier = Modifier.width(16.dp))
            placeholderBar(width = 56f, height = 14f)
        }
        Spacer(modifier = Modifier.height(12.dp))
        Divider(
            modifier = Modifier
                .fillMaxWidth(),
            color = SequisProColor.SurfaceGray
        )
    }
}

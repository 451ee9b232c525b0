/*
 * Shows the given ExoPlayer's video filling the caller-sized box. When the title is not empty, it
 * is overlaid at the top on a black-to-transparent gradient. The overlay is declared after the
 * player view, so it is drawn on top of it.
 */
package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.welvotix.sequispro.android.theme.SequisProText
import androidx.media3.exoplayer.ExoPlayer

@Composable
fun VideoPlayer(modifier: Modifier, exoPlayer: ExoPlayer, title: String) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // remember keyed on exoPlayer keeps the same factory across recompositions and builds a
        // new one only when a different player instance is passed.
        AndroidView(
            factory = remember(exoPlayer) { PlayerViewFactory(exoPlayer, 1) },
            modifier = Modifier.fillMaxSize(),
        )
        if (title.isNotEmpty()) {
            // The gradient runs from opaque black at the top of the title box to fully transparent
            // at its bottom, so the white text stays readable over bright frames.
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color.Black,
                                Color.Black.copy(alpha = 0F)
                            )
                        )
                    )
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 10.dp),
                    style = SequisProText.HeadingSmall,
                    color = Color.White
                )
            }
        }
    }
}

package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer

/**
 * The audio player: the player view in its artwork mode (the app's logo in place of a picture), with its controls.
 */
@Composable
fun ComposeAudio(modifier: Modifier, exoPlayer: ExoPlayer, title: String) {
    Box(modifier = modifier) {
        AndroidView(factory = remember(exoPlayer) { PlayerViewFactory(exoPlayer, 0) }, modifier = Modifier.fillMaxSize())
    }
}

package com.welvotix.sequispro.android

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import coil.load

/**
 * Builds the one full-screen view of the SQBox previews from the address the activity was given:
 * kind 8 an image (PreviewImageActivity), kind 9 a player view that plays the video on the
 * activity's player (PreviewVideoActivity).
 */
class ContentViewFactory(
    private val kind: Int,
    private val activity: Any,
    private val url: String,
) : (Context) -> View {
    override fun invoke(context: Context): View = when (kind) {
        8 -> ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            load(url)
        }
        else -> PlayerView(context).apply {
            val player = (activity as PreviewVideoActivity).player
            this.player = player
            player?.setMediaItem(MediaItem.fromUri(url))
            player?.prepare()
            player?.playWhenReady = true
        }
    }
}

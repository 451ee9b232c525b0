/*
 * Builds a view from the item_asset_form_video layout and binds the given ExoPlayer to its
 * PlayerView with controls on. Mode 0 also sets artwork display mode 1 and the ic_logo drawable as
 * default artwork; any other mode leaves the artwork settings as the layout gives them.
 */
package com.welvotix.sequispro.android.theme.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.media3.ui.PlayerView

import com.welvotix.sequispro.android.R

import androidx.media3.exoplayer.ExoPlayer

class PlayerViewFactory(val player: ExoPlayer, val mode: Int) :
    ((Context) -> View) {
    override fun invoke(context: Context): View {
        return when (mode) {
            0 -> {
                // The view is inflated with no parent, so the caller decides where it goes. If the
                // layout has no player_view, the ?. call skips setup and the view comes back
                // unbound.
                LayoutInflater.from(context).inflate(R.layout.item_asset_form_video, null, false).apply {
                    findViewById<PlayerView>(R.id.player_view)?.apply {
                        this.useController = true
                        this.player = this@PlayerViewFactory.player
                        this.setArtworkDisplayMode(1)
                        this.defaultArtwork =
                            ResourcesCompat.getDrawable(this.resources, R.drawable.ic_logo, null)
                    }
                }
            }
            else->{
                LayoutInflater.from(context).inflate(R.layout.item_asset_form_video, null, false).apply {
                    findViewById<PlayerView>(R.id.player_view)?.apply {
                        this.useController = true
                        this.player = this@PlayerViewFactory.player
                    }
                }
            }
        }
    }
}

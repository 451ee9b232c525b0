package com.welvotix.sequispro.android;

import android.os.Bundle;

import androidx.media3.exoplayer.ExoPlayer;

import com.welvotix.sequispro.android.core.base.BaseActivity;


/**
 * Full-screen preview of a single video from the VIDEO_URL intent extra. It owns one ExoPlayer
 * player, created in onCreate and released in onDestroy.
 */
public final class PreviewVideoActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    /**
     * This is used only when the VIDEO_URL extra is missing (null). An empty string is kept as
     * given.
     */
    public final String defaultVideoUrl = "https://media.example/rails/active_storage/blobs/redirect/BLOB_SIGNED_ID/payment_status_cancelled.mp4";
    public ExoPlayer player;
    /**
     * Holds the play state saved in onPause for onResume. It starts false, so nothing resumes
     * before the first pause.
     */
    public boolean playWhenReady;

    public static final class Companion {}

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String videoUrl = getIntent().getStringExtra("VIDEO_URL");
        final String url = videoUrl == null ? defaultVideoUrl : videoUrl;
        // A new player is built on every onCreate. onDestroy releases it and clears the field.
        ExoPlayer build = new ExoPlayer.Builder(this).build();
        this.player = build;
        // The content is the one view ContentViewFactory builds for the address, filling the screen.
        setContentView(new ContentViewFactory(9, this, url).invoke(this));
    }

    @Override
    public final void onDestroy() {
        // release() runs before the field is cleared and before super.onDestroy(). The null checks in
        // onPause and onResume depend on the field being cleared here.
        ExoPlayer player = this.player;
        if (player != null) {
            player.release();
        }
        this.player = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        ExoPlayer player = this.player;
        if (player != null) {
            // getPlayWhenReady() is read before setPlayWhenReady(false) changes it, so onResume restores the state from before
            // the pause and not the paused state.
            this.playWhenReady = player.getPlayWhenReady();
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Playback restarts only if it was on at the last pause.
        if (this.playWhenReady) {
            ExoPlayer player = this.player;
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        }
    }
}

package com.welvotix.sequispro.android;

import android.os.Bundle;

import androidx.compose.foundation.layout.FillElement;

import com.welvotix.sequispro.android.core.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Full-screen preview of a single video from the VIDEO_URL intent extra. It owns one t2.y_2
 * player, created in onCreate and released in onDestroy.
 */
public final class PreviewVideoActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    /**
     * This is used only when the VIDEO_URL extra is missing (null). An empty string is kept as
     * given.
     */
    public final String defaultVideoUrl = "https://media.example/rails/active_storage/blobs/redirect/BLOB_SIGNED_ID/payment_status_cancelled.mp4";
    public t2.y_2 player;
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
        t2.y_2 build = new t2.m_2(this).a();
        this.player = build;
        d.f_2.a(this, new e0.a_2(185984441, new Function2() {
            @Override
            public final Object invoke(Object obj2, Object intObj) {
                W.q $this$setContent = (W.q) obj2;
                if ((((Number) intObj).intValue() & 3) == 2 && $this$setContent.M()) {
                    $this$setContent.b0();
                } else {
                    FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                    $this$setContent.h0(-1127967163);
                    PreviewVideoActivity activity = PreviewVideoActivity.this;
                    boolean activityChanged = $this$setContent.j(activity);
                    boolean invalid = activityChanged | $this$setContent.h(url);
                    Object factory = $this$setContent.X();
                    // Recreate the view factory only when its inputs changed
                    if (invalid || factory == W.m_2.a) {
                        factory = new ContentViewFactory(9, activity, url);
                        $this$setContent.r0(factory);
                    }
                    Function1 viewFactory = (Function1) factory;
                    $this$setContent.w();
                    androidx.compose.ui.viewinterop.a_2.a(viewFactory, fillMaxSize, null, $this$setContent, 48, 4);
                }
                return Unit.INSTANCE;
            }
        }, true));
    }

    @Override
    public final void onDestroy() {
        // a0() runs before the field is cleared and before super.onDestroy(). The null checks in
        // onPause and onResume depend on the field being cleared here.
        t2.y_2 player = this.player;
        if (player != null) {
            player.a0();
        }
        this.player = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        t2.y_2 player = this.player;
        if (player != null) {
            // t() is read before f0(false) changes it, so onResume restores the state from before
            // the pause and not the paused state.
            this.playWhenReady = player.t();
            player.f0(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Playback restarts only if it was on at the last pause.
        if (this.playWhenReady) {
            t2.y_2 player = this.player;
            if (player != null) {
                player.f0(true);
            }
        }
    }
}

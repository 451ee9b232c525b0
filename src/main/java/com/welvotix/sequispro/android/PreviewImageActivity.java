package com.welvotix.sequispro.android;

import android.os.Bundle;

import androidx.compose.foundation.layout.FillElement;

import com.welvotix.sequispro.android.core.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Full-screen preview of a single image whose address comes from the IMAGE_URL intent extra.
 */
public final class PreviewImageActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    /**
     * This is used when the launching intent has no IMAGE_URL extra.
     */
    public final String defaultImageUrl = "https://media.example/rails/active_storage/blobs/redirect/BLOB_SIGNED_ID/Image%20from%20iOS%20(9).png";

    public static final class Companion {}

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String imageUrl = getIntent().getStringExtra("IMAGE_URL");
        // Only a missing (null) extra falls back to defaultImageUrl. An empty string is passed on
        // unchanged.
        final String url = imageUrl == null ? defaultImageUrl : imageUrl;

        d.f_2.a(this, new e0.a_2(1820230073, new Function2() {
            @Override
            public final Object invoke(Object composerObj, Object intObj) {
                W.q $this$setContent = (W.q) composerObj;
                // The else branch builds the content; this branch calls b0() instead, and only
                // when the low two bits of intObj equal 2 and M() is true.
                if ((((Number) intObj).intValue() & 3) == 2 && $this$setContent.M()) {
                    $this$setContent.b0();
                } else {
                    FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                    $this$setContent.h0(1667194878);
                    PreviewImageActivity activity = PreviewImageActivity.this;
                    boolean activityChanged = $this$setContent.h(activity);
                    boolean invalid = activityChanged | $this$setContent.h(url);
                    Object factory = $this$setContent.X();
                    // Recreate the view factory only when its inputs changed
                    if (invalid || factory == W.m_2.a) {
                        // The factory captures both activity and url, so a change in either one
                        // needs a new instance.
                        factory = new ContentViewFactory(8, activity, url);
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
}

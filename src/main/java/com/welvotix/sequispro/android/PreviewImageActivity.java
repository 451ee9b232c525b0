/*
 * Shows one image whose address comes from the IMAGE_URL intent extra, falling back to
 * defaultImageUrl when the extra is absent.
 */
package com.welvotix.sequispro.android;

import android.os.Bundle;

import com.welvotix.sequispro.android.core.base.BaseActivity;


public final class PreviewImageActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    /**
     * Used only when the launching intent carries no IMAGE_URL string.
     */
    public final String defaultImageUrl = "https://media.example/rails/active_storage/blobs/redirect/BLOB_SIGNED_ID/Image%20from%20iOS%20(9).png";

    public static final class Companion {}

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String imageUrl = getIntent().getStringExtra("IMAGE_URL");
        // getStringExtra returns null both when the key is missing and when it holds a non-string
        // value, and either case falls back to the default.
        final String url = imageUrl == null ? defaultImageUrl : imageUrl;

        // The content is the one view ContentViewFactory builds for the address, filling the screen.
        setContentView(new ContentViewFactory(8, this, url).invoke(this));
    }
}

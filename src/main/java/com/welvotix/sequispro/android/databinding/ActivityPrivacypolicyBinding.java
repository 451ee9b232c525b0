package com.welvotix.sequispro.android.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_privacypolicy that PrivacyPolicyActivity keeps after its own look-ups: the root, the back
 * button and the web view.
 */
public final class ActivityPrivacypolicyBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView btnBack;
    public final WebView webView;

    public ActivityPrivacypolicyBinding(ConstraintLayout rootView, TextView btnBack, WebView webView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

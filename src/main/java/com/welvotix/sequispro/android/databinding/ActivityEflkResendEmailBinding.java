package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_eflk_resend_email that EFLKResendEmailActivity uses: the toolbar, resend and back.
 */
public final class ActivityEflkResendEmailBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final View resendBtn;
    public final View okBtn;

    private ActivityEflkResendEmailBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.toolbar);
        resendBtn = find(rootView, R.id.resendBtn);
        okBtn = find(rootView, R.id.okBtn);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEflkResendEmailBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEflkResendEmailBinding(layoutInflater.inflate(R.layout.activity_eflk_resend_email, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

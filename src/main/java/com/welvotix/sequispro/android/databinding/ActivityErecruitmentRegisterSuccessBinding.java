package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_erecruitment_register_success that RegisterERecruitmentSuccessActivity uses: the toolbar
 * and the button back to the login screen.
 */
public final class ActivityErecruitmentRegisterSuccessBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final Button button;

    private ActivityErecruitmentRegisterSuccessBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.toolbar);
        button = find(rootView, R.id.button);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityErecruitmentRegisterSuccessBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityErecruitmentRegisterSuccessBinding(layoutInflater.inflate(R.layout.activity_erecruitment_register_success, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

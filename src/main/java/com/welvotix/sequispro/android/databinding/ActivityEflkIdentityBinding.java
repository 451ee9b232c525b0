package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_eflk_identity that EFLKIdentityActivity and its presenter use: the toolbar, the NPWP note, the identities and the add button.
 */
public final class ActivityEflkIdentityBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar header;
    public final View infoNpwp;
    public final RecyclerView rvIdentity;
    public final View btnAddIdentity;

    private ActivityEflkIdentityBinding(View rootView) {
        this.rootView = rootView;
        header = find(rootView, R.id.header);
        infoNpwp = find(rootView, R.id.infoNpwp);
        rvIdentity = find(rootView, R.id.rvIdentity);
        btnAddIdentity = find(rootView, R.id.btnAddIdentity);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEflkIdentityBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEflkIdentityBinding(layoutInflater.inflate(R.layout.activity_eflk_identity, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

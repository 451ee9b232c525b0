package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of fragment_lengkapi_profil: the complete-profile sheet's later, don't-complete and complete buttons.
 */
public final class FragmentLengkapiProfilBinding implements ViewBinding {
    private final View rootView;
    public final Button btnNanti;
    public final Button btnTidakLengkapi;
    public final Button btnLengkapi;

    private FragmentLengkapiProfilBinding(View rootView) {
        this.rootView = rootView;
        btnNanti = find(rootView, R.id.btnNanti);
        btnTidakLengkapi = find(rootView, R.id.btnTidakLengkapi);
        btnLengkapi = find(rootView, R.id.btnLengkapi);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static FragmentLengkapiProfilBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_lengkapi_profil, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentLengkapiProfilBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

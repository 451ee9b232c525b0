package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_insured_index: the toolbar, the hint shown when the insured is the policy holder, and the insured's form pages.
 */
public final class ActivityEsubInsuredIndexBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar vToolbar;
    public final TextView tvHintSelfData;
    public final RecyclerView vRecycler;

    private ActivityEsubInsuredIndexBinding(View rootView) {
        this.rootView = rootView;
        vToolbar = find(rootView, R.id.esubInsuredIndexToolbar);
        tvHintSelfData = find(rootView, R.id.esubInsuredIndexSelfHint);
        vRecycler = find(rootView, R.id.esubInsuredIndexRecycler);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubInsuredIndexBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubInsuredIndexBinding(layoutInflater.inflate(R.layout.activity_esub_insured_index, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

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
 * The views of activity_esub_payer_index: the toolbar, the hint shown when the payer is the policy holder (parent), and the payer's form pages (rcy).
 */
public final class ActivityEsubPayerIndexBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final TextView parent;
    public final RecyclerView rcy;

    private ActivityEsubPayerIndexBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.esubPayerIndexToolbar);
        parent = find(rootView, R.id.esubPayerIndexSelfHint);
        rcy = find(rootView, R.id.esubPayerIndexRecycler);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubPayerIndexBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubPayerIndexBinding(layoutInflater.inflate(R.layout.activity_esub_payer_index, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

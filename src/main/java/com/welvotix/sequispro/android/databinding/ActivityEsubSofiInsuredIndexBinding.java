package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_sofi_insured_index under the names EsubSOFIInsuredIndexActivity reads.
 */
public final class ActivityEsubSofiInsuredIndexBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    private ActivityEsubSofiInsuredIndexBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.sofiInsuredIndexToolbar);
        recyclerView = find(rootView, R.id.sofiInsuredIndexRecycler);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubSofiInsuredIndexBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubSofiInsuredIndexBinding(layoutInflater.inflate(R.layout.activity_esub_sofi_insured_index, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_sofi_insured_sub_index under the names EsubSOFIInsuredSubIndexActivity reads.
 */
public final class ActivityEsubSofiInsuredSubIndexBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    private ActivityEsubSofiInsuredSubIndexBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.sofiInsuredSubIndexToolbar);
        recyclerView = find(rootView, R.id.sofiInsuredSubIndexRecycler);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubSofiInsuredSubIndexBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubSofiInsuredSubIndexBinding(layoutInflater.inflate(R.layout.activity_esub_sofi_insured_sub_index, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_si_availablerider that SIAvailableRiderActivity uses: the action bar, the riders, the empty view and the add button.
 */
public final class ActivitySiAvailableriderBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView listRider;
    public final View emptyView;
    public final View btnAddRider;

    private ActivitySiAvailableriderBinding(View rootView) {
        this.rootView = rootView;
        toolbar = RequiredViews.find(rootView, R.id.toolbar);
        listRider = RequiredViews.find(rootView, R.id.listRider);
        emptyView = RequiredViews.find(rootView, R.id.emptyView);
        btnAddRider = RequiredViews.find(rootView, R.id.btnAddRider);
    }

    public static ActivitySiAvailableriderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySiAvailableriderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_si_availablerider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivitySiAvailableriderBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

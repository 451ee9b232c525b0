package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_si_riderlist that SIRiderListActivity uses: the action bar, the riders, the empty text and the add button.
 */
public final class ActivitySiRiderlistBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView recyclerview;
    public final View emptyText;
    public final View fab;

    private ActivitySiRiderlistBinding(View rootView) {
        this.rootView = rootView;
        toolbar = RequiredViews.find(rootView, R.id.toolbar);
        recyclerview = RequiredViews.find(rootView, R.id.recyclerview);
        emptyText = RequiredViews.find(rootView, R.id.emptyText);
        fab = RequiredViews.find(rootView, R.id.fab);
    }

    public static ActivitySiRiderlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySiRiderlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_si_riderlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivitySiRiderlistBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

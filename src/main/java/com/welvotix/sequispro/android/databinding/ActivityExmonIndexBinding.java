package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of activity_exmon_index, looked up once when inflated.
 */
public final class ActivityExmonIndexBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView tabRecyclerview;
    public final RecyclerView recyclerView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout emptyLayout;
    public final ConstraintLayout skeletonLayout;

    private ActivityExmonIndexBinding(View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.tabRecyclerview = rootView.findViewById(R.id.tab_recyclerview);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.contentLayout = rootView.findViewById(R.id.content_layout);
        this.emptyLayout = rootView.findViewById(R.id.empty_layout);
        this.skeletonLayout = rootView.findViewById(R.id.skeleton_layout);
    }

    public static ActivityExmonIndexBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityExmonIndexBinding(layoutInflater.inflate(R.layout.activity_exmon_index, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

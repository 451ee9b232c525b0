package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of activity_exmon_region (the region and branch lists), looked up once when inflated.
 */
public final class ActivityExmonRegionBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbarTitle;
    public final RecyclerView tabRecyclerview;
    public final RecyclerView legendRecyclerview;
    public final RecyclerView recyclerView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout emptyLayout;
    public final ConstraintLayout skeletonLayout;

    private ActivityExmonRegionBinding(View rootView) {
        this.rootView = rootView;
        this.toolbarTitle = rootView.findViewById(R.id.toolbarTitle);
        this.tabRecyclerview = rootView.findViewById(R.id.tab_recyclerview);
        this.legendRecyclerview = rootView.findViewById(R.id.legend_recyclerview);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.contentLayout = rootView.findViewById(R.id.content_layout);
        this.emptyLayout = rootView.findViewById(R.id.empty_layout);
        this.skeletonLayout = rootView.findViewById(R.id.skeleton_layout);
    }

    public static ActivityExmonRegionBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityExmonRegionBinding(layoutInflater.inflate(R.layout.activity_exmon_region, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

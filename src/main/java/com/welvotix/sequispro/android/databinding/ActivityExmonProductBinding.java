package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of activity_exmon_product (the product list), looked up once when inflated.
 */
public final class ActivityExmonProductBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView tabRecyclerview;
    public final RecyclerView legendRecyclerview;
    public final RecyclerView recyclerView;
    public final ConstraintLayout contentView;
    public final ConstraintLayout emptyView;
    public final ConstraintLayout skeletonView;

    private ActivityExmonProductBinding(View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.tabRecyclerview = rootView.findViewById(R.id.tab_recyclerview);
        this.legendRecyclerview = rootView.findViewById(R.id.legend_recyclerview);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.contentView = rootView.findViewById(R.id.content_view);
        this.emptyView = rootView.findViewById(R.id.empty_view);
        this.skeletonView = rootView.findViewById(R.id.skeleton_view);
    }

    public static ActivityExmonProductBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityExmonProductBinding(layoutInflater.inflate(R.layout.activity_exmon_product, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

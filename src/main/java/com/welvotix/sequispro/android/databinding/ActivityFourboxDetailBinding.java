package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of activity_fourbox_detail, looked up once when inflated.
 */
public final class ActivityFourboxDetailBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final Toolbar toolbar;
    public final EditText searchInput;
    public final ImageView clearSearchButton;
    public final TextView sortByText;
    public final RecyclerView recyclerView;
    public final TextView emptyDataText;
    public final TextView emptySearchText;
    public final LinearLayout errorDataLayout;
    public final Button reloadButton;
    public final LinearLayout bottomSheet;
    public final TextView bottomSheetHeader;
    public final TextView totalAgentText;
    public final TextView totalPolicyText;
    public final TextView totalFyapAText;
    public final TextView totalFyapBText;

    private ActivityFourboxDetailBinding(View rootView) {
        this.rootView = (CoordinatorLayout) rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.searchInput = rootView.findViewById(R.id.searchInput);
        this.clearSearchButton = rootView.findViewById(R.id.clearSearchButton);
        this.sortByText = rootView.findViewById(R.id.sortByText);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.emptyDataText = rootView.findViewById(R.id.emptyDataText);
        this.emptySearchText = rootView.findViewById(R.id.emptySearchText);
        this.errorDataLayout = rootView.findViewById(R.id.errorDataLayout);
        this.reloadButton = rootView.findViewById(R.id.reloadButton);
        this.bottomSheet = rootView.findViewById(R.id.bottomSheet);
        this.bottomSheetHeader = rootView.findViewById(R.id.bottomSheetHeader);
        this.totalAgentText = rootView.findViewById(R.id.totalAgentText);
        this.totalPolicyText = rootView.findViewById(R.id.totalPolicyText);
        this.totalFyapAText = rootView.findViewById(R.id.totalFyapAText);
        this.totalFyapBText = rootView.findViewById(R.id.totalFyapBText);
    }

    public static ActivityFourboxDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_fourbox_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityFourboxDetailBinding(root);
    }

    public static ActivityFourboxDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityFourboxDetailBinding bind(View view) {
        return new ActivityFourboxDetailBinding(view);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}

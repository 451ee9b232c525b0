package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of activity_fourbox_index, looked up once when inflated.
 */
public final class ActivityFourboxIndexBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final MaterialCardView mtdCard;
    public final TextView mtdText;
    public final MaterialCardView viewByCard;
    public final TextView viewByText;
    public final NestedScrollView contentScrollView;
    public final RecyclerView gridRecyclerView;
    public final RecyclerView listRecyclerView;
    public final TextView emptyDataLayout;
    public final LinearLayout errorDataLayout;
    public final Button actionButton;

    private ActivityFourboxIndexBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.mtdCard = rootView.findViewById(R.id.mtdCard);
        this.mtdText = rootView.findViewById(R.id.mtdText);
        this.viewByCard = rootView.findViewById(R.id.viewByCard);
        this.viewByText = rootView.findViewById(R.id.viewByText);
        this.contentScrollView = rootView.findViewById(R.id.contentScrollView);
        this.gridRecyclerView = rootView.findViewById(R.id.gridRecyclerView);
        this.listRecyclerView = rootView.findViewById(R.id.listRecyclerView);
        this.emptyDataLayout = rootView.findViewById(R.id.emptyDataLayout);
        this.errorDataLayout = rootView.findViewById(R.id.errorDataLayout);
        this.actionButton = rootView.findViewById(R.id.actionButton);
    }

    public static ActivityFourboxIndexBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_fourbox_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityFourboxIndexBinding(root);
    }

    public static ActivityFourboxIndexBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityFourboxIndexBinding bind(View view) {
        return new ActivityFourboxIndexBinding(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

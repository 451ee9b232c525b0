package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of activity_si_chooseplan, looked up once when inflated, under the names SIChoosePlanActivity uses.
 */
public final class ActivitySiChooseplanBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final View contentLayout;
    public final View shimmerLayout;
    public final RecyclerView recyclerView;
    public final View emptyLayout;
    public final View serverErrorLayout;
    public final View backButton;
    public final View enableButton;

    private ActivitySiChooseplanBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.contentLayout = rootView.findViewById(R.id.contentLayout);
        this.shimmerLayout = rootView.findViewById(R.id.shimmerLayout);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.emptyLayout = rootView.findViewById(R.id.emptyLayout);
        this.serverErrorLayout = rootView.findViewById(R.id.serverErrorLayout);
        this.backButton = rootView.findViewById(R.id.backButton);
        this.enableButton = rootView.findViewById(R.id.enableButton);
    }

    public static ActivitySiChooseplanBinding inflate(LayoutInflater layoutInflater) {
        return new ActivitySiChooseplanBinding(layoutInflater.inflate(R.layout.activity_si_chooseplan, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

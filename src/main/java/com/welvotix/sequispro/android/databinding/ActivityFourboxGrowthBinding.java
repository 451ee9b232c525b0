package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.github.mikephil.charting.charts.CombinedChart;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of activity_fourbox_growth, looked up once when inflated.
 */
public final class ActivityFourboxGrowthBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final CombinedChart growthChart;
    public final TextView txtNoData;
    public final Button btnDoneTransferPolicy;

    private ActivityFourboxGrowthBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.growthChart = rootView.findViewById(R.id.growthChart);
        this.txtNoData = rootView.findViewById(R.id.txtNoData);
        this.btnDoneTransferPolicy = rootView.findViewById(R.id.btnDoneTransferPolicy);
    }

    public static ActivityFourboxGrowthBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_fourbox_growth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityFourboxGrowthBinding(root);
    }

    public static ActivityFourboxGrowthBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityFourboxGrowthBinding bind(View view) {
        return new ActivityFourboxGrowthBinding(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

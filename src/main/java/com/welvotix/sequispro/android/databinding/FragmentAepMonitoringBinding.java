package com.welvotix.sequispro.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * View binding of fragment_aep_monitoring: the event monitoring's bar, its branch and period with their buttons,
 * the empty and error views and the charts' list.
 */
public final class FragmentAepMonitoringBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbarMonitoring;
    public final View layoutNpkInfo;
    public final TextView tvBranch;
    public final TextView tvPeriod;
    public final View periodIcon;
    public final View btnUpdateDateRange;
    public final View btnUpdateChart;
    public final View emptyView;
    public final View errorView;
    public final RecyclerView rvMonitoringChart;

    private FragmentAepMonitoringBinding(View root) {
        this.rootView = root;
        this.toolbarMonitoring = root.findViewById(R.id.toolbarMonitoring);
        this.layoutNpkInfo = root.findViewById(R.id.layoutNpkInfo);
        this.tvBranch = root.findViewById(R.id.tvBranch);
        this.tvPeriod = root.findViewById(R.id.tvPeriod);
        this.periodIcon = root.findViewById(R.id.periodIcon);
        this.btnUpdateDateRange = root.findViewById(R.id.btnUpdateDateRange);
        this.btnUpdateChart = root.findViewById(R.id.btnUpdateChart);
        this.emptyView = root.findViewById(R.id.emptyView);
        this.errorView = root.findViewById(R.id.errorView);
        this.rvMonitoringChart = root.findViewById(R.id.rvMonitoringChart);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentAepMonitoringBinding bind(View view) {
        return new FragmentAepMonitoringBinding(view);
    }
}

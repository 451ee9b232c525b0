package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of viewholder_monitoring_viewby_region, looked up once when inflated.
 */
public final class ViewholderMonitoringViewbyRegionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView txtRegion;
    public final SwitchCompat switchSelect;
    public final RecyclerView recyclerView;

    private ViewholderMonitoringViewbyRegionBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.txtRegion = rootView.findViewById(R.id.txtRegion);
        this.switchSelect = rootView.findViewById(R.id.switchSelect);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    public static ViewholderMonitoringViewbyRegionBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.viewholder_monitoring_viewby_region, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewholderMonitoringViewbyRegionBinding(root);
    }

    public static ViewholderMonitoringViewbyRegionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewholderMonitoringViewbyRegionBinding bind(View view) {
        return new ViewholderMonitoringViewbyRegionBinding(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of viewholder_monitoring_viewby_branch, looked up once when inflated.
 */
public final class ViewholderMonitoringViewbyBranchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView txtBranch;
    public final ImageView imgCheck;

    private ViewholderMonitoringViewbyBranchBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.txtBranch = rootView.findViewById(R.id.txtBranch);
        this.imgCheck = rootView.findViewById(R.id.imgCheck);
    }

    public static ViewholderMonitoringViewbyBranchBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.viewholder_monitoring_viewby_branch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewholderMonitoringViewbyBranchBinding(root);
    }

    public static ViewholderMonitoringViewbyBranchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewholderMonitoringViewbyBranchBinding bind(View view) {
        return new ViewholderMonitoringViewbyBranchBinding(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

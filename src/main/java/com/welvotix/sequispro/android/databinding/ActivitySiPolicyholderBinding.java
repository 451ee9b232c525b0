package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of activity_si_policyholder, looked up once when inflated, under the names SIPolicyHolderActivity uses.
 */
public final class ActivitySiPolicyholderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolBar;
    /** Opens the lead list to pick the policy holder from a lead. */
    public final TextView actionLayout;
    public final RecyclerView recyclerView;
    public final Button buttonSubmit;

    private ActivitySiPolicyholderBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.toolBar = rootView.findViewById(R.id.toolBar);
        this.actionLayout = rootView.findViewById(R.id.actionLayout);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.buttonSubmit = rootView.findViewById(R.id.buttonSubmit);
    }

    public static ActivitySiPolicyholderBinding inflate(LayoutInflater layoutInflater) {
        return new ActivitySiPolicyholderBinding(layoutInflater.inflate(R.layout.activity_si_policyholder, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of activity_si_insured, looked up once when inflated, under the names SIInsuredActivity uses.
 */
public final class ActivitySiInsuredBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final RecyclerView list;
    public final Button btnNext;

    private ActivitySiInsuredBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.list = rootView.findViewById(R.id.list);
        this.btnNext = rootView.findViewById(R.id.btnNext);
    }

    public static ActivitySiInsuredBinding inflate(LayoutInflater layoutInflater) {
        return new ActivitySiInsuredBinding(layoutInflater.inflate(R.layout.activity_si_insured, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

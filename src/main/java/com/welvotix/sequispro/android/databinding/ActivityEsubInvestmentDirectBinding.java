package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_investment_direct: back, the funds chosen in the SI, the direct-investment field and save.
 */
public final class ActivityEsubInvestmentDirectBinding implements ViewBinding {
    private final View rootView;
    public final View actionText;
    public final View investmentTypeLayout;
    public final RecyclerView investmentTypeList;
    public final RecyclerView fieldList;
    public final View actionButton;

    private ActivityEsubInvestmentDirectBinding(View rootView) {
        this.rootView = rootView;
        actionText = find(rootView, R.id.esubInvestmentDirectBack);
        investmentTypeLayout = find(rootView, R.id.esubInvestmentDirectFunds);
        investmentTypeList = find(rootView, R.id.esubInvestmentDirectFundList);
        fieldList = find(rootView, R.id.esubInvestmentDirectFields);
        actionButton = find(rootView, R.id.esubInvestmentDirectSave);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubInvestmentDirectBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubInvestmentDirectBinding(layoutInflater.inflate(R.layout.activity_esub_investment_direct, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

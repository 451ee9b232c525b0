package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_si_index that SIIndexActivity uses: its sections with their lists and show/hide actions, the PAYDI
 * agreement, retry and the calculate card.
 */
public final class ActivitySiIndexBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final View llProductInsurance;
    public final View clProductInsurance;
    public final View tvProductInsuranceAction;
    public final RecyclerView rvProductInsurance;
    public final View clProductInfo;
    public final View tvProductInfoAction;
    public final RecyclerView rvProductInfo;
    public final TextView tvProductInfo;
    public final View clPolicyHolder;
    public final View tvPolicyHolderAction;
    public final RecyclerView rvPolicyHolder;
    public final View clInsured;
    public final View tvInsuredAction;
    public final RecyclerView rvInsured;
    public final View clOptional;
    public final RecyclerView rvOptional;
    public final View btvAgreementOrPayment;
    public final View btvRetry;
    public final View cvMain;
    public final View tvProductTypeEdit;
    public final View tvProductInfoEdit;
    public final View tvPolicyHolderEdit;
    public final View tvInsuredEdit;

    private ActivitySiIndexBinding(View rootView) {
        this.rootView = rootView;
        toolbar = RequiredViews.find(rootView, R.id.toolbar);
        llProductInsurance = RequiredViews.find(rootView, R.id.llProductInsurance);
        clProductInsurance = RequiredViews.find(rootView, R.id.clProductInsurance);
        tvProductInsuranceAction = RequiredViews.find(rootView, R.id.tvProductInsuranceAction);
        rvProductInsurance = RequiredViews.find(rootView, R.id.rvProductInsurance);
        clProductInfo = RequiredViews.find(rootView, R.id.clProductInfo);
        tvProductInfoAction = RequiredViews.find(rootView, R.id.tvProductInfoAction);
        rvProductInfo = RequiredViews.find(rootView, R.id.rvProductInfo);
        tvProductInfo = RequiredViews.find(rootView, R.id.tvProductInfo);
        clPolicyHolder = RequiredViews.find(rootView, R.id.clPolicyHolder);
        tvPolicyHolderAction = RequiredViews.find(rootView, R.id.tvPolicyHolderAction);
        rvPolicyHolder = RequiredViews.find(rootView, R.id.rvPolicyHolder);
        clInsured = RequiredViews.find(rootView, R.id.clInsured);
        tvInsuredAction = RequiredViews.find(rootView, R.id.tvInsuredAction);
        rvInsured = RequiredViews.find(rootView, R.id.rvInsured);
        clOptional = RequiredViews.find(rootView, R.id.clOptional);
        rvOptional = RequiredViews.find(rootView, R.id.rvOptional);
        btvAgreementOrPayment = RequiredViews.find(rootView, R.id.btvAgreementOrPayment);
        btvRetry = RequiredViews.find(rootView, R.id.btvRetry);
        cvMain = RequiredViews.find(rootView, R.id.cvMain);
        tvProductTypeEdit = RequiredViews.find(rootView, R.id.tvProductTypeEdit);
        tvProductInfoEdit = RequiredViews.find(rootView, R.id.tvProductInfoEdit);
        tvPolicyHolderEdit = RequiredViews.find(rootView, R.id.tvPolicyHolderEdit);
        tvInsuredEdit = RequiredViews.find(rootView, R.id.tvInsuredEdit);
    }

    public static ActivitySiIndexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySiIndexBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_si_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivitySiIndexBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

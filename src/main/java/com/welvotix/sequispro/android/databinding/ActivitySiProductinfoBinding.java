package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of activity_si_productinfo, looked up once when inflated, under the names SIProductInfoActivity uses.
 */
public final class ActivitySiProductinfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final RecyclerView rvField;
    public final View layoutRider;
    public final RecyclerView rvMandatoryRider;
    public final View btnAddRider;
    public final View layoutInvestmentFund;
    public final View cardInvestmentFund;
    public final TextView tvInvestmentFundTitle;
    public final TextView tvInvestmentFundContent;
    public final ImageView ivInvestmentFundStatus;
    public final TextView tvInvestmentFundError;
    public final View btnContinue;

    private ActivitySiProductinfoBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.rvField = rootView.findViewById(R.id.rvField);
        this.layoutRider = rootView.findViewById(R.id.layoutRider);
        this.rvMandatoryRider = rootView.findViewById(R.id.rvMandatoryRider);
        this.btnAddRider = rootView.findViewById(R.id.btnAddRider);
        this.layoutInvestmentFund = rootView.findViewById(R.id.layoutInvestmentFund);
        this.cardInvestmentFund = rootView.findViewById(R.id.cardInvestmentFund);
        this.tvInvestmentFundTitle = rootView.findViewById(R.id.tvInvestmentFundTitle);
        this.tvInvestmentFundContent = rootView.findViewById(R.id.tvInvestmentFundContent);
        this.ivInvestmentFundStatus = rootView.findViewById(R.id.ivInvestmentFundStatus);
        this.tvInvestmentFundError = rootView.findViewById(R.id.tvInvestmentFundError);
        this.btnContinue = rootView.findViewById(R.id.btnContinue);
    }

    public static ActivitySiProductinfoBinding inflate(LayoutInflater layoutInflater) {
        return new ActivitySiProductinfoBinding(layoutInflater.inflate(R.layout.activity_si_productinfo, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

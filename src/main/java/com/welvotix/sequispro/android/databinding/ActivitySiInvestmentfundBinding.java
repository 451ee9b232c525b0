package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of activity_si_investmentfund, looked up once when inflated, under the names SIInvestmentFundActivity uses.
 */
public final class ActivitySiInvestmentfundBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView rvList;
    public final TextView tvContent;
    public final TextView btnConfirm;
    public final TextView tvError;
    public final View repeatPassForm;
    public final View confirm;

    private ActivitySiInvestmentfundBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.rvList = rootView.findViewById(R.id.rvList);
        this.tvContent = rootView.findViewById(R.id.tvContent);
        this.btnConfirm = rootView.findViewById(R.id.btnConfirm);
        this.tvError = rootView.findViewById(R.id.tvError);
        this.repeatPassForm = rootView.findViewById(R.id.repeatPassForm);
        this.confirm = rootView.findViewById(R.id.confirm);
    }

    public static ActivitySiInvestmentfundBinding inflate(LayoutInflater layoutInflater) {
        return new ActivitySiInvestmentfundBinding(layoutInflater.inflate(R.layout.activity_si_investmentfund, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

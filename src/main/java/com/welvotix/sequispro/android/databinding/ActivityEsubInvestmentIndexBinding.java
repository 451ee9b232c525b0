package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_investment_index: toolbar, progress, the product rows, the how-to-invest section with its
 * status and continue.
 */
public final class ActivityEsubInvestmentIndexBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final View progressBar;
    public final RecyclerView rvEsubHeader;
    public final View clSectionContentManfaat;
    public final TextView tvStatusManfaat;
    public final View buttonContinue;

    private ActivityEsubInvestmentIndexBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.esubInvestmentIndexToolbar);
        progressBar = find(rootView, R.id.esubInvestmentIndexProgress);
        rvEsubHeader = find(rootView, R.id.esubInvestmentIndexRecycler);
        clSectionContentManfaat = find(rootView, R.id.esubInvestmentIndexHowToInvest);
        tvStatusManfaat = find(rootView, R.id.esubInvestmentIndexHowToInvestStatus);
        buttonContinue = find(rootView, R.id.esubInvestmentIndexContinue);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubInvestmentIndexBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubInvestmentIndexBinding(layoutInflater.inflate(R.layout.activity_esub_investment_index, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

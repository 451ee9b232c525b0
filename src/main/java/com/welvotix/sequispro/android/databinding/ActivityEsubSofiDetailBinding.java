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
 * The views of activity_esub_sofi_detail: toolbar, the submitted SPAJ's policy holder, SPAJ and policy numbers, its error
 * and its PDFs.
 */
public final class ActivityEsubSofiDetailBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final TextView tvPolicyHolderName;
    public final TextView tvSpajNumber;
    public final TextView tvPolicyNumber;
    public final View layoutErrorMessage;
    public final TextView tvErrorMessage;
    public final RecyclerView rvPdf;

    private ActivityEsubSofiDetailBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.sofiDetailToolbar);
        tvPolicyHolderName = find(rootView, R.id.sofiDetailPolicyHolder);
        tvSpajNumber = find(rootView, R.id.sofiDetailSpajNumber);
        tvPolicyNumber = find(rootView, R.id.sofiDetailPolicyNumber);
        layoutErrorMessage = find(rootView, R.id.sofiDetailError);
        tvErrorMessage = find(rootView, R.id.sofiDetailErrorMessage);
        rvPdf = find(rootView, R.id.sofiDetailPdfs);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubSofiDetailBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubSofiDetailBinding(layoutInflater.inflate(R.layout.activity_esub_sofi_detail, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

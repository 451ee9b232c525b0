package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_sofi_insured_agentreport_form: the page's title, its close, the pager of a SOFI insured's agent's report pages and its
 * back, save-and-continue and save buttons.
 */
public final class ActivityEsubSofiInsuredAgentreportFormBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvTitle;
    public final ViewPager2 viewPager;
    public final Button btnBack;
    public final TextView tvClose;
    public final Button btnSaveContinue;
    public final Button btnSave;

    private ActivityEsubSofiInsuredAgentreportFormBinding(View rootView) {
        this.rootView = rootView;
        tvTitle = find(rootView, R.id.sofiAgentReportFormTitle);
        viewPager = find(rootView, R.id.sofiAgentReportFormPager);
        btnBack = find(rootView, R.id.sofiAgentReportFormBack);
        tvClose = find(rootView, R.id.sofiAgentReportFormClose);
        btnSaveContinue = find(rootView, R.id.sofiAgentReportFormSaveContinue);
        btnSave = find(rootView, R.id.sofiAgentReportFormSave);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubSofiInsuredAgentreportFormBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubSofiInsuredAgentreportFormBinding(layoutInflater.inflate(R.layout.activity_esub_sofi_insured_agentreport_form, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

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
 * The views of activity_esub_medical_form: the page's title, the pager of the medical questionnaire's pages and its
 * back, continue and save buttons.
 */
public final class ActivityEsubMedicalFormBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvTitle;
    public final ViewPager2 viewPager;
    public final Button btnBack;
    public final Button btnContinue;
    public final Button btnSave;

    private ActivityEsubMedicalFormBinding(View rootView) {
        this.rootView = rootView;
        tvTitle = find(rootView, R.id.esubMedicalFormTitle);
        viewPager = find(rootView, R.id.esubMedicalFormPager);
        btnBack = find(rootView, R.id.esubMedicalFormBack);
        btnContinue = find(rootView, R.id.esubMedicalFormContinue);
        btnSave = find(rootView, R.id.esubMedicalFormSave);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubMedicalFormBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubMedicalFormBinding(layoutInflater.inflate(R.layout.activity_esub_medical_form, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

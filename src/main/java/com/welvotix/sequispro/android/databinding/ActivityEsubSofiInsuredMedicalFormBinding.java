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
 * The views of activity_esub_sofi_insured_medical_form: the page's title, its close (backButton), the pager of a SOFI insured's
 * medical pages and its previous page (previousDataButton), next (nextButton) and save (previousFamilyDataButton) buttons.
 */
public final class ActivityEsubSofiInsuredMedicalFormBinding implements ViewBinding {
    private final View rootView;
    public final TextView titleText;
    public final ViewPager2 viewPager;
    public final TextView backButton;
    public final Button previousDataButton;
    public final Button nextButton;
    public final Button previousFamilyDataButton;

    private ActivityEsubSofiInsuredMedicalFormBinding(View rootView) {
        this.rootView = rootView;
        titleText = find(rootView, R.id.sofiMedicalFormTitle);
        viewPager = find(rootView, R.id.sofiMedicalFormPager);
        backButton = find(rootView, R.id.sofiMedicalFormClose);
        previousDataButton = find(rootView, R.id.sofiMedicalFormBack);
        nextButton = find(rootView, R.id.sofiMedicalFormNext);
        previousFamilyDataButton = find(rootView, R.id.sofiMedicalFormSave);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubSofiInsuredMedicalFormBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubSofiInsuredMedicalFormBinding(layoutInflater.inflate(R.layout.activity_esub_sofi_insured_medical_form, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

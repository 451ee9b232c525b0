package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvotix.sequispro.android.R;

/**
 * Holds the views of viewholder_lead_datadiri (the profile's personal data page).
 */
public final class ViewholderLeadDatadiriBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView nameView;
    public final TextView genderView;
    public final TextView religionView;
    public final TextView marriageStatusView;
    public final TextView birthDayView;
    public final TextView ageView;
    public final TextView phoneView;
    public final TextView mobilePhoneView;
    public final TextView emailView;
    public final TextView certiTypeView;
    public final TextView certiCodeLabelView;
    public final TextView certiCodeValueView;
    public final TextView certiCodeView;
    public final View certiCodeDivider;
    public final TextView passportLabelView;
    public final TextView passportValueView;
    public final View passportDivider;
    public final TextView nationalityView;

    private ViewholderLeadDatadiriBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.nameView = find(root, R.id.nameView);
        this.genderView = find(root, R.id.genderView);
        this.religionView = find(root, R.id.religionView);
        this.marriageStatusView = find(root, R.id.marriageStatusView);
        this.birthDayView = find(root, R.id.birthDayView);
        this.ageView = find(root, R.id.ageView);
        this.phoneView = find(root, R.id.phoneView);
        this.mobilePhoneView = find(root, R.id.mobilePhoneView);
        this.emailView = find(root, R.id.emailView);
        this.certiTypeView = find(root, R.id.certiTypeView);
        this.certiCodeLabelView = find(root, R.id.certiCodeLabelView);
        this.certiCodeValueView = find(root, R.id.certiCodeValueView);
        this.certiCodeView = find(root, R.id.certiCodeView);
        this.certiCodeDivider = find(root, R.id.certiCodeDivider);
        this.passportLabelView = find(root, R.id.passportLabelView);
        this.passportValueView = find(root, R.id.passportValueView);
        this.passportDivider = find(root, R.id.passportDivider);
        this.nationalityView = find(root, R.id.nationalityView);
    }

    public static ViewholderLeadDatadiriBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.viewholder_lead_datadiri, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewholderLeadDatadiriBinding(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}

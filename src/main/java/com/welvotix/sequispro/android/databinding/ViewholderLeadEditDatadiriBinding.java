package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvotix.sequispro.android.R;
import com.welvotix.sequispro.android.aep.widget.LabeledTextView;

/**
 * Holds the views of viewholder_lead_edit_datadiri (the personal data tab of the older lead edit screen).
 */
public final class ViewholderLeadEditDatadiriBinding implements ViewBinding {
    public final ScrollView rootView;
    public final LabeledTextView inputName;
    public final ImageView ivGenderMale;
    public final ImageView ivGenderFemale;
    public final LabeledTextView inputReligion;
    public final LabeledTextView inputMarriageStatus;
    public final LabeledTextView inputBirthDay;
    public final LabeledTextView inputAge;
    public final ImageView ivCertiKtp;
    public final ImageView ivCertiPassport;
    public final LabeledTextView inputCertiCode;
    public final LabeledTextView inputNationality;
    public final LabeledTextView inputMobileCountryCode;
    public final LabeledTextView inputMobileNumber;
    public final LabeledTextView inputEmail;

    private ViewholderLeadEditDatadiriBinding(View root) {
        this.rootView = (ScrollView) root;
        this.inputName = find(root, R.id.inputName);
        this.ivGenderMale = find(root, R.id.ivGenderMale);
        this.ivGenderFemale = find(root, R.id.ivGenderFemale);
        this.inputReligion = find(root, R.id.inputReligion);
        this.inputMarriageStatus = find(root, R.id.inputMarriageStatus);
        this.inputBirthDay = find(root, R.id.inputBirthDay);
        this.inputAge = find(root, R.id.inputAge);
        this.ivCertiKtp = find(root, R.id.ivCertiKtp);
        this.ivCertiPassport = find(root, R.id.ivCertiPassport);
        this.inputCertiCode = find(root, R.id.inputCertiCode);
        this.inputNationality = find(root, R.id.inputNationality);
        this.inputMobileCountryCode = find(root, R.id.inputMobileCountryCode);
        this.inputMobileNumber = find(root, R.id.inputMobileNumber);
        this.inputEmail = find(root, R.id.inputEmail);
    }

    public static ViewholderLeadEditDatadiriBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.viewholder_lead_edit_datadiri, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewholderLeadEditDatadiriBinding(root);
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

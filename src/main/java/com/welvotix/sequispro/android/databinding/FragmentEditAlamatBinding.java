package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvotix.sequispro.android.R;
import com.welvotix.sequispro.android.aep.widget.LabeledTextView;

/**
 * Holds the views of fragment_edit_alamat (the address tab of the older lead edit screen).
 */
public final class FragmentEditAlamatBinding implements ViewBinding {
    public final ScrollView rootView;
    public final ScrollView scrollView;
    public final LabeledTextView address1;
    public final LabeledTextView address2;
    public final LabeledTextView city;
    public final LabeledTextView postalCode;
    public final LabeledTextView companyAddress1;
    public final LabeledTextView companyAddress2;
    public final LabeledTextView companyCity;
    public final LabeledTextView companyPostalCode;
    public final LabeledTextView otherAddress1;
    public final LabeledTextView otherAddress2;
    public final LabeledTextView otherCity;
    public final LabeledTextView otherPostalCode;

    private FragmentEditAlamatBinding(View root) {
        this.rootView = (ScrollView) root;
        this.scrollView = (ScrollView) root;
        this.address1 = find(root, R.id.address1);
        this.address2 = find(root, R.id.address2);
        this.city = find(root, R.id.city);
        this.postalCode = find(root, R.id.postalCode);
        this.companyAddress1 = find(root, R.id.companyAddress1);
        this.companyAddress2 = find(root, R.id.companyAddress2);
        this.companyCity = find(root, R.id.companyCity);
        this.companyPostalCode = find(root, R.id.companyPostalCode);
        this.otherAddress1 = find(root, R.id.otherAddress1);
        this.otherAddress2 = find(root, R.id.otherAddress2);
        this.otherCity = find(root, R.id.otherCity);
        this.otherPostalCode = find(root, R.id.otherPostalCode);
    }

    public static FragmentEditAlamatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_edit_alamat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentEditAlamatBinding(root);
    }

    public static FragmentEditAlamatBinding bind(View root) {
        return new FragmentEditAlamatBinding(root);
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

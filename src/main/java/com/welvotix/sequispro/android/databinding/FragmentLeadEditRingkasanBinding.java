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
 * Holds the views of fragment_lead_edit_ringkasan (the summary tab of the older lead edit screen).
 */
public final class FragmentLeadEditRingkasanBinding implements ViewBinding {
    public final ScrollView rootView;
    public final LabeledTextView nickName;
    public final LabeledTextView residentialType;
    public final LabeledTextView hobby;
    public final LabeledTextView dependents;
    public final LabeledTextView note;
    public final LabeledTextView yearlySpending;

    private FragmentLeadEditRingkasanBinding(View root) {
        this.rootView = (ScrollView) root;
        this.nickName = find(root, R.id.nickName);
        this.residentialType = find(root, R.id.residentialType);
        this.hobby = find(root, R.id.hobby);
        this.dependents = find(root, R.id.dependents);
        this.note = find(root, R.id.note);
        this.yearlySpending = find(root, R.id.yearlySpending);
    }

    public static FragmentLeadEditRingkasanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_lead_edit_ringkasan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentLeadEditRingkasanBinding(root);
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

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
 * Holds the views of viewholder_lead_alamat (the profile's address page).
 */
public final class ViewholderLeadAlamatBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView alamatRumahTextView;
    public final TextView alamatKantorTextView;
    public final TextView alamatLainnyaTextView;

    private ViewholderLeadAlamatBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.alamatRumahTextView = find(root, R.id.alamatRumahTextView);
        this.alamatKantorTextView = find(root, R.id.alamatKantorTextView);
        this.alamatLainnyaTextView = find(root, R.id.alamatLainnyaTextView);
    }

    public static ViewholderLeadAlamatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.viewholder_lead_alamat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewholderLeadAlamatBinding(root);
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

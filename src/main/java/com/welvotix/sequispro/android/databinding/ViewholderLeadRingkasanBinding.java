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
 * Holds the views of viewholder_lead_ringkasan (the profile's summary page).
 */
public final class ViewholderLeadRingkasanBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView namaPanggilanTextView;
    public final TextView statusTinggalTextView;
    public final TextView hobiTextView;
    public final TextView tanggunganTextView;
    public final TextView pengeluaranTextView;
    public final TextView catatanTextView;

    private ViewholderLeadRingkasanBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.namaPanggilanTextView = find(root, R.id.namaPanggilanTextView);
        this.statusTinggalTextView = find(root, R.id.statusTinggalTextView);
        this.hobiTextView = find(root, R.id.hobiTextView);
        this.tanggunganTextView = find(root, R.id.tanggunganTextView);
        this.pengeluaranTextView = find(root, R.id.pengeluaranTextView);
        this.catatanTextView = find(root, R.id.catatanTextView);
    }

    public static ViewholderLeadRingkasanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.viewholder_lead_ringkasan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewholderLeadRingkasanBinding(root);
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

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
 * Holds the views of viewholder_lead_pekerjaan (the profile's work page).
 */
public final class ViewholderLeadPekerjaanBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView sumberPendapatan;
    public final TextView tipeIndustri;
    public final TextView kategoriPekerjaan;
    public final TextView namaKantor;
    public final TextView teleponKantor;
    public final TextView sumberPendapatanRutin;
    public final TextView sumberPendapatanTidakRutin;
    public final TextView sumberLainyaTextview;

    private ViewholderLeadPekerjaanBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.sumberPendapatan = find(root, R.id.sumberPendapatan);
        this.tipeIndustri = find(root, R.id.tipeIndustri);
        this.kategoriPekerjaan = find(root, R.id.kategoriPekerjaan);
        this.namaKantor = find(root, R.id.namaKantor);
        this.teleponKantor = find(root, R.id.teleponKantor);
        this.sumberPendapatanRutin = find(root, R.id.sumberPendapatanRutin);
        this.sumberPendapatanTidakRutin = find(root, R.id.sumberPendapatanTidakRutin);
        this.sumberLainyaTextview = find(root, R.id.sumberLainyaTextview);
    }

    public static ViewholderLeadPekerjaanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.viewholder_lead_pekerjaan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewholderLeadPekerjaanBinding(root);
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

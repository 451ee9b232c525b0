package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvotix.sequispro.android.R;

/**
 * Holds the views of activity_lead_summary (the older lead summary).
 */
public final class ActivityLeadSummaryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final LinearLayout previewLayout;
    public final TextView errorLayout;
    public final TextView name;
    public final View containerDeleteExisting;
    public final ImageView imgGender;
    public final TextView txtGenderAge;
    public final TextView txtStatus;
    public final TextView txtHobby;
    public final TextView txtDependence;
    public final TextView txtCategoryAnnualSalary;
    public final Button btnPersonalStatus;
    public final Button btnLifeStatus;
    public final Button btnProductSelection;
    public final Button btnSendToBase64;
    public final Button btnDeleteLead;

    private ActivityLeadSummaryBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.toolbar = find(root, R.id.toolbar);
        this.previewLayout = find(root, R.id.previewLayout);
        this.errorLayout = find(root, R.id.errorLayout);
        this.name = find(root, R.id.name);
        this.containerDeleteExisting = find(root, R.id.containerDeleteExisting);
        this.imgGender = find(root, R.id.imgGender);
        this.txtGenderAge = find(root, R.id.txtGenderAge);
        this.txtStatus = find(root, R.id.txtStatus);
        this.txtHobby = find(root, R.id.txtHobby);
        this.txtDependence = find(root, R.id.txtDependence);
        this.txtCategoryAnnualSalary = find(root, R.id.txtCategoryAnnualSalary);
        this.btnPersonalStatus = find(root, R.id.btnPersonalStatus);
        this.btnLifeStatus = find(root, R.id.btnLifeStatus);
        this.btnProductSelection = find(root, R.id.btnProductSelection);
        this.btnSendToBase64 = find(root, R.id.btnSendToBase64);
        this.btnDeleteLead = find(root, R.id.btnDeleteLead);
    }

    public static ActivityLeadSummaryBinding inflate(LayoutInflater inflater) {
        return new ActivityLeadSummaryBinding(inflater.inflate(R.layout.activity_lead_summary, null, false));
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

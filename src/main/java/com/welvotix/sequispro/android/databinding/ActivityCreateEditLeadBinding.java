package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_create_edit_lead: the title, the list of form rows and the reset and submit buttons.
 */
public final class ActivityCreateEditLeadBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvTitle;
    public final RecyclerView rvFields;
    public final Button btnReset;
    public final Button btnSubmit;

    private ActivityCreateEditLeadBinding(View rootView) {
        this.rootView = rootView;
        tvTitle = find(rootView, R.id.tv_title);
        rvFields = find(rootView, R.id.rv_fields);
        btnReset = find(rootView, R.id.btn_reset);
        btnSubmit = find(rootView, R.id.btn_submit);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityCreateEditLeadBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityCreateEditLeadBinding(layoutInflater.inflate(R.layout.activity_create_edit_lead, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

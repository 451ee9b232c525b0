package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_create_eflk that CreateEFLKActivity uses: the toolbar, the form's list and the Done button.
 */
public final class ActivityCreateEflkBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar tbEflkCreate;
    public final RecyclerView rvEflkCreate;
    public final Button btnEflkCheck;

    private ActivityCreateEflkBinding(View rootView) {
        this.rootView = rootView;
        tbEflkCreate = find(rootView, R.id.tbEflkCreate);
        rvEflkCreate = find(rootView, R.id.rvEflkCreate);
        btnEflkCheck = find(rootView, R.id.btnEflkCheck);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityCreateEflkBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityCreateEflkBinding(layoutInflater.inflate(R.layout.activity_create_eflk, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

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
 * The views of activity_erecruitment_register that RegisterERecruitmentActivity uses: the toolbar, the form's list
 * and the submit button.
 */
public final class ActivityErecruitmentRegisterBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final Button button;

    private ActivityErecruitmentRegisterBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.toolbar);
        recyclerView = find(rootView, R.id.recycler_view);
        button = find(rootView, R.id.button);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityErecruitmentRegisterBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityErecruitmentRegisterBinding(layoutInflater.inflate(R.layout.activity_erecruitment_register, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

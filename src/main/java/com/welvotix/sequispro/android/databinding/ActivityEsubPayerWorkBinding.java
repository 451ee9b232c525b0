package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_payer_work: back, the fields, save, and the retry bar when the fields fail to load.
 */
public final class ActivityEsubPayerWorkBinding implements ViewBinding {
    private final View rootView;
    public final View btnBack;
    public final RecyclerView rvInput;
    public final View btnSave;
    public final View btnRetry;
    public final View llError;
    public final View clContent;

    private ActivityEsubPayerWorkBinding(View rootView) {
        this.rootView = rootView;
        btnBack = find(rootView, R.id.btnBack);
        rvInput = find(rootView, R.id.rvInput);
        btnSave = find(rootView, R.id.btnSave);
        btnRetry = find(rootView, R.id.btnRetry);
        llError = find(rootView, R.id.llError);
        clContent = find(rootView, R.id.clContent);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubPayerWorkBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubPayerWorkBinding(layoutInflater.inflate(R.layout.activity_esub_payer_work, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

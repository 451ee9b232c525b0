package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_eflk_index that EFLKIndexActivity and its presenter use: the toolbar, the sections' list,
 * the status bar and the action buttons.
 */
public final class ActivityEflkIndexBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final LinearLayout statusContainer;
    public final TextView statusText;
    public final TextView submit;
    public final TextView savedraft;
    public final TextView needcorrection;
    public final TextView footerButton;
    public final TextView submittocad;

    private ActivityEflkIndexBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.toolbar);
        recyclerView = find(rootView, R.id.recyclerView);
        statusContainer = find(rootView, R.id.statusContainer);
        statusText = find(rootView, R.id.statusText);
        submit = find(rootView, R.id.submit);
        savedraft = find(rootView, R.id.savedraft);
        needcorrection = find(rootView, R.id.needcorrection);
        footerButton = find(rootView, R.id.footerButton);
        submittocad = find(rootView, R.id.submittocad);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEflkIndexBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEflkIndexBinding(layoutInflater.inflate(R.layout.activity_eflk_index, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

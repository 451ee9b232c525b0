package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_eflk_choose_position that EFLKChoosePositionActivity uses: the toolbar and the choose button.
 */
public final class ActivityEflkChoosePositionBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final View chooseButton;

    private ActivityEflkChoosePositionBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.toolbar);
        chooseButton = find(rootView, R.id.chooseButton);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEflkChoosePositionBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEflkChoosePositionBinding(layoutInflater.inflate(R.layout.activity_eflk_choose_position, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * The views of fragment_erecruitment_already_taken that AlreadyTakenDialogFragment uses.
 */
public final class FragmentErecruitmentAlreadyTakenBinding implements ViewBinding {
    private final View rootView;
    public final TextView textAction;
    public final View buttonClose;

    private FragmentErecruitmentAlreadyTakenBinding(View rootView) {
        this.rootView = rootView;
        textAction = RequiredViews.find(rootView, R.id.text_action);
        buttonClose = RequiredViews.find(rootView, R.id.button_close);
    }

    public static FragmentErecruitmentAlreadyTakenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentErecruitmentAlreadyTakenBinding(inflater.inflate(R.layout.fragment_erecruitment_already_taken, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

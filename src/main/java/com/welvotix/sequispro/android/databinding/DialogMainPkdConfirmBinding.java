package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of dialog_main_pkd_confirm, looked up once when inflated.
 */
public final class DialogMainPkdConfirmBinding implements ViewBinding {
    public final View rootView;
    public final View linkText;
    public final View primaryButton;
    public final View secondaryButton;

    private DialogMainPkdConfirmBinding(View rootView) {
        this.rootView = rootView;
        this.linkText = rootView.findViewById(R.id.link_text);
        this.primaryButton = rootView.findViewById(R.id.primary_button);
        this.secondaryButton = rootView.findViewById(R.id.secondary_button);
    }

    public static DialogMainPkdConfirmBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return new DialogMainPkdConfirmBinding(layoutInflater.inflate(R.layout.dialog_main_pkd_confirm, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

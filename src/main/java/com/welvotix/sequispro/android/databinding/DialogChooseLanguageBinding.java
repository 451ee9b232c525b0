package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of dialog_choose_language, looked up once when inflated.
 */
public final class DialogChooseLanguageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView btnClose;
    public final TextView layoutIndonesia;
    public final TextView layoutEnglish;

    private DialogChooseLanguageBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.btnClose = rootView.findViewById(R.id.btnClose);
        this.layoutIndonesia = rootView.findViewById(R.id.layoutIndonesia);
        this.layoutEnglish = rootView.findViewById(R.id.layoutEnglish);
    }

    public static DialogChooseLanguageBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return new DialogChooseLanguageBinding(layoutInflater.inflate(R.layout.dialog_choose_language, parent, attachToParent));
    }

    public static DialogChooseLanguageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogChooseLanguageBinding bind(View view) {
        return new DialogChooseLanguageBinding(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

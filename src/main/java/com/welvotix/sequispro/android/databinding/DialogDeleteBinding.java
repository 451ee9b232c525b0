package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of dialog_delete, looked up once when inflated.
 */
public final class DialogDeleteBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button delete;
    public final Button cancel;

    private DialogDeleteBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.delete = rootView.findViewById(R.id.delete);
        this.cancel = rootView.findViewById(R.id.cancel);
    }

    public static DialogDeleteBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return new DialogDeleteBinding(layoutInflater.inflate(R.layout.dialog_delete, parent, attachToParent));
    }

    public static DialogDeleteBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogDeleteBinding bind(View view) {
        return new DialogDeleteBinding(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

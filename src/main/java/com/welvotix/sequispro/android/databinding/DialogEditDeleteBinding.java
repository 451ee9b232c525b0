package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of dialog_edit_delete, looked up once when inflated.
 */
public final class DialogEditDeleteBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button edit;
    public final Button delete;
    public final Button cancel;

    private DialogEditDeleteBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.edit = rootView.findViewById(R.id.edit);
        this.delete = rootView.findViewById(R.id.delete);
        this.cancel = rootView.findViewById(R.id.cancel);
    }

    public static DialogEditDeleteBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return new DialogEditDeleteBinding(layoutInflater.inflate(R.layout.dialog_edit_delete, parent, attachToParent));
    }

    public static DialogEditDeleteBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogEditDeleteBinding bind(View view) {
        return new DialogEditDeleteBinding(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of dialog_confirm, looked up once when inflated.
 */
public final class DialogConfirmBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView image;
    public final TextView title;
    public final TextView text;
    public final MaterialButton confirm;
    public final Button cancel;

    private DialogConfirmBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.image = rootView.findViewById(R.id.image);
        this.title = rootView.findViewById(R.id.title);
        this.text = rootView.findViewById(R.id.text);
        this.confirm = rootView.findViewById(R.id.confirm);
        this.cancel = rootView.findViewById(R.id.cancel);
    }

    public static DialogConfirmBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return new DialogConfirmBinding(layoutInflater.inflate(R.layout.dialog_confirm, parent, attachToParent));
    }

    public static DialogConfirmBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogConfirmBinding bind(View view) {
        return new DialogConfirmBinding(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of dialog_input, looked up once when inflated.
 */
public final class DialogInputBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView buttonClose;
    public final TextView content;
    public final TextView label;
    public final EditText input;
    public final TextView error;
    public final Button submit;

    private DialogInputBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.buttonClose = rootView.findViewById(R.id.buttonClose);
        this.content = rootView.findViewById(R.id.content);
        this.label = rootView.findViewById(R.id.label);
        this.input = rootView.findViewById(R.id.input);
        this.error = rootView.findViewById(R.id.error);
        this.submit = rootView.findViewById(R.id.submit);
    }

    public static DialogInputBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return new DialogInputBinding(layoutInflater.inflate(R.layout.dialog_input, parent, attachToParent));
    }

    public static DialogInputBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogInputBinding bind(View view) {
        return new DialogInputBinding(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

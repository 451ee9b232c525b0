package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * View binding of view_labeled_textview: LabeledTextView's label, field, icon, tap overlays and error text.
 */
public final class ViewLabeledTextViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView txtLabel;
    public final EditText content;
    public final ImageView imgIcon;
    public final View shadow;
    public final View btnClick;
    public final View clickOverlay;
    public final TextView txtError;

    private ViewLabeledTextViewBinding(LinearLayout root) {
        this.rootView = root;
        this.txtLabel = root.findViewById(R.id.txtLabel);
        this.content = root.findViewById(R.id.content);
        this.imgIcon = root.findViewById(R.id.imgIcon);
        this.shadow = root.findViewById(R.id.shadow);
        this.btnClick = root.findViewById(R.id.btnClick);
        this.clickOverlay = root.findViewById(R.id.clickOverlay);
        this.txtError = root.findViewById(R.id.txtError);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewLabeledTextViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_labeled_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewLabeledTextViewBinding((LinearLayout) root);
    }
}

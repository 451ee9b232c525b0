package com.welvotix.sequispro.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * View binding of layout/view_boxed_edittext.xml.
 */
public final class ViewBoxedEditTextBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout c;
    public final EditText editText;
    public final ImageView d;

    private ViewBoxedEditTextBinding(FrameLayout rootView, FrameLayout c, EditText editText, ImageView d) {
        this.rootView = rootView;
        this.c = c;
        this.editText = editText;
        this.d = d;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ViewBoxedEditTextBinding bind(View view) {
        FrameLayout c = ViewBindings.findChildViewById(view, R.id.c);
        EditText editText = ViewBindings.findChildViewById(view, R.id.editText);
        ImageView d = ViewBindings.findChildViewById(view, R.id.d);
        if (c == null || editText == null || d == null) {
            throw new NullPointerException("Missing required view in " + view.getResources().getResourceName(R.layout.view_boxed_edittext));
        }
        return new ViewBoxedEditTextBinding((FrameLayout) view, c, editText, d);
    }
}

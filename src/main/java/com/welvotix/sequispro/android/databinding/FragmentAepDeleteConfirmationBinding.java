package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * View binding of fragment_aep_delete_confirmation: the cancel (textView16) and delete (textView21) actions.
 */
public final class FragmentAepDeleteConfirmationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View textView16;
    public final View textView21;

    private FragmentAepDeleteConfirmationBinding(LinearLayout root) {
        this.rootView = root;
        this.textView16 = root.findViewById(R.id.textView16);
        this.textView21 = root.findViewById(R.id.textView21);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAepDeleteConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_aep_delete_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentAepDeleteConfirmationBinding((LinearLayout) root);
    }
}

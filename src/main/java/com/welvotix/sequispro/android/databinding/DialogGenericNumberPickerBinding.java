package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * View binding of dialog_generic_number_picker: a title, the wheel of choices and the close, choose and next buttons.
 */
public final class DialogGenericNumberPickerBinding implements ViewBinding {
    private final View rootView;
    public final TextView txtTitle;
    public final NumberPicker numberPicker;
    public final View btnClose;
    public final TextView btnClear;
    public final View btnNext;

    private DialogGenericNumberPickerBinding(View root) {
        this.rootView = root;
        this.txtTitle = root.findViewById(R.id.txtTitle);
        this.numberPicker = root.findViewById(R.id.numberPicker);
        this.btnClose = root.findViewById(R.id.btnClose);
        this.btnClear = root.findViewById(R.id.btnClear);
        this.btnNext = root.findViewById(R.id.btnNext);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogGenericNumberPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DialogGenericNumberPickerBinding(inflater.inflate(R.layout.dialog_generic_number_picker, parent, attachToParent));
    }
}

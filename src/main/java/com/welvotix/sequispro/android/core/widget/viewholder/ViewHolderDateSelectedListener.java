/*
 * Positive-button listener for a date picker that forwards the selected Long to a callback; the
 * type chosen at construction decides which class the callback is cast to.
 */
package com.welvotix.sequispro.android.core.widget.viewholder;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.welvotix.sequispro.android.aep.DispatchFunction;
import com.welvotix.sequispro.android.theme.widget.composefield.ComposeFieldDateCallback;

public final class ViewHolderDateSelectedListener implements MaterialPickerOnPositiveButtonClickListener<Long> {
    public final e9.c_2 callback;
    public final int type;

    public ViewHolderDateSelectedListener(int type, e9.c_2 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onPositiveButtonClick(Long selection) {
        switch (this.type) {
            case 0:
                // Reading classInit forces ViewHolderFieldDate to be initialised before the
                // dispatch, and the value itself is unused; a callback of another class throws
                // ClassCastException.
                int i = ViewHolderFieldDate.classInit;
                ((DispatchFunction) this.callback).invoke(selection);
                break;
            case 1:
                int i2 = ViewHolderFormTextDate.classInit;
                ((DispatchFunction) this.callback).invoke(selection);
                break;
            // Every type other than 0 and 1 expects a ComposeFieldDateCallback.
            default:
                ((ComposeFieldDateCallback) this.callback).invoke(selection);
                break;
        }
    }
}

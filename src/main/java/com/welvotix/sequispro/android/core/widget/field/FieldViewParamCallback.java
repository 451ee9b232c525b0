package com.welvotix.sequispro.android.core.widget.field;

public interface FieldViewParamCallback {
    /**
     * Reports a new value for the field at index. The value's type is up to that field.
     */
    void onValueChanged(int index, Object value);

    /**
     * A tap on a row that asks its screen to act (e.g. open a chooser). Screens that don't act on taps keep this.
     */
    default void onClick(FieldViewParam fieldViewParam) {
    }

    public final class DefaultImpls {
    }
}

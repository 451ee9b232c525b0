/*
 * Callback taking an index and its new value; DefaultImpls is an empty nested class.
 */
package com.welvotix.sequispro.android.core.widget.field;

public interface FieldViewParamCallback {
    void onValueChanged(int index, Object value);

    public final class DefaultImpls {
    }
}

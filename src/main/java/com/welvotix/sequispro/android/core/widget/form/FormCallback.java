/*
 * Callback for form events: onClick receives a FormViewParam, and onValueChanged receives it with
 * the new value.
 */
package com.welvotix.sequispro.android.core.widget.form;

public interface FormCallback {
    void onClick(FormViewParam formViewParam);

    void onValueChanged(FormViewParam formViewParam, Object value);

    public final class DefaultImpls {
    }
}

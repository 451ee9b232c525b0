/*
 * Forwards a field and its value to the fragment's showFieldError, which flags null or blank
 * values.
 */
package com.welvotix.sequispro.android.aep

import com.welvotix.sequispro.android.aep.widget.LabeledTextView

internal class ErrorBeforeSendFunction(private val receiver: CreateEventFragment): Function2<LabeledTextView, String?, Unit> {
    override fun invoke(field: LabeledTextView, value: String?) {
        receiver.showFieldError(field, value)
    }

}

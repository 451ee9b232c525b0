/*
 * Forwards text from an Any? value to a String callback: kind 0 needs a String value and a
 * non-null callback, while other kinds pass on a TextFieldValue's text and skip a null callback.
 */
package com.welvotix.sequispro.android.theme.widget

import androidx.compose.ui.text.input.TextFieldValue

class ForwardingCallback(val kind: Int, val callback: ((String) -> Unit)?) : ((Any?) -> Unit) {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                callback!!.invoke(value as String)
            }

            else -> {
                callback?.invoke((value as TextFieldValue).text)
            }
        }
    }
}

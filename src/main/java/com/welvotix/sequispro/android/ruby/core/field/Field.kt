package com.welvotix.sequispro.android.ruby.core.field

/**
 * A form field: its id (which is also its label resource), visibility and error. Every field
 * starts enabled with empty text; copy() gives the field re-checked by its verifier.
 */
abstract class Field(open val labelRes: Int) {
    abstract val fieldId: Int
    abstract val isVisible: Boolean
    abstract val error: String
    open val isEnabled: Boolean get() = true
    open val text: String get() = ""

    abstract fun copy(): Field
}

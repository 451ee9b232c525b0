package com.welvotix.sequispro.android.ruby.core.field

abstract class Field(labelRes: Int) {
    abstract val fieldId: Int
    abstract val isVisible: Boolean
    abstract val error: String

    /**
     * Every field starts enabled; its text is its error. Only the label resource differs between
     * instances.
     */
    open val labelRes: Int = labelRes
    open val isEnabled: Boolean = true
    // The field's error message; empty when the field is valid.
    open val text: String get() = error

    abstract fun copy(): Field
}

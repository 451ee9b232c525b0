/*
 * Common base for form field states; it is sealed, so its subclasses share this package and module
 * and each returns a verified copy.
 */
package com.welvotix.sequispro.android.core.entity.composefield

sealed class ComposeFieldViewParam(
    open val fieldId: Int,
    open val isVisible: Boolean = true,
    open val isEnable: Boolean = true,
    open val isMandatory: Boolean = false,
    open val error: String = ""
) {
    abstract fun withVerify(): ComposeFieldViewParam
}

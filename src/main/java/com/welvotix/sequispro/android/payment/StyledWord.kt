/*
 * Holds an optional text and an optional annotation type, both null by default.
 */
package com.welvotix.sequispro.android.payment

data class StyledWord(val str: String? = null, val annotatedType: Any? = null)

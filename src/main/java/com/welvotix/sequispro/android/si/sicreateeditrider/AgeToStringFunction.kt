/*
 * Converts a nearest age into the decimal text shown in the read-only age field.
 */
package com.welvotix.sequispro.android.si.sicreateeditrider

import io.reactivex.rxjava3.functions.Function

object AgeToStringFunction: Function<Int, String> {
    override fun apply(age: Int): String {
        return age.toString()
    }
}

/*
 * Converts the looked-up age to its decimal text, so 42 becomes "42".
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata

import io.reactivex.rxjava3.functions.Function

internal object AgeToStringFunction: Function<Int, String> {
    override fun apply(integer: Int): String {
        return integer.toString()
    }
}

/*
 * Turns an integer age into its decimal text, for example 42 into "42".
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import io.reactivex.rxjava3.functions.Function

object StringifyAgeFunction : Function<Int, String> {
    override fun apply(integer: Int): String {
        return integer.toString()
    }
}

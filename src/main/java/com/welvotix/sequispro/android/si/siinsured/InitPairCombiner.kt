/*
 * Pairs a relation index with an option code; InitFunction uses it as the zip combiner.
 */
package com.welvotix.sequispro.android.si.siinsured

import io.reactivex.rxjava3.functions.BiFunction

internal object InitPairCombiner : BiFunction<Int, String, Pair<Int, String>> {
    override fun apply(
        relationIndex: Int,
        optionCode: String
    ): Pair<Int, String> {
        return Pair(relationIndex, optionCode)
    }
}

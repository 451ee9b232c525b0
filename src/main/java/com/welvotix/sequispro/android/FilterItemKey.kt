/*
 * Index-to-key function whose invoke throws NullPointerException for every index.
 */
package com.welvotix.sequispro.android

class FilterItemKey : Function1<kotlin.Int, kotlin.Any> {

    override fun invoke(index: kotlin.Int): kotlin.Any {
        throw NullPointerException()
    }
}

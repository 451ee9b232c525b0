/*
 * Maps the logout placeholder string to Nothing, ignoring its value.
 */
package com.welvotix.sequispro.android.newmain

import io.reactivex.rxjava3.functions.Function

object LogoutNothingMapper : Function<String, NewMainResult> {
    override fun apply(t: String): NewMainResult {
        return NewMainResult.Nothing
    }
}

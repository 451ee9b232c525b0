/*
 * Identity mapper for lists: returns the same list instance it receives.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import io.reactivex.rxjava3.functions.Function

internal object ListPassThrough : Function<List<*>, List<*>> {
    override fun apply(list: List<*>): List<*> {
        return list
    }
}

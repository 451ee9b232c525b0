/*
 * Function object whose invoke throws NullPointerException for any index.
 */
package com.welvotix.sequispro.android.newmain.newsales

import kotlin.jvm.internal.Lambda

class ItemsIndexedDefault4 protected constructor() : Lambda<Any?>(0), Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        throw NullPointerException()
    }
}

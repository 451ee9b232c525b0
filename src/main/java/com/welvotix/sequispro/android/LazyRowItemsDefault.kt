/*
 * Item-index lookup whose invoke throws NullPointerException for every index.
 */
package com.welvotix.sequispro.android

internal class LazyRowItemsDefault : Function1<Int, Any?> {
    public override fun invoke(index: Int): Any? {
        throw NullPointerException()
    }
}

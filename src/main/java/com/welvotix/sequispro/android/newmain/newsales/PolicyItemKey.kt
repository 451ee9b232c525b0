package com.welvotix.sequispro.android.newmain.newsales


class PolicyItemKey(private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The item is read, but no content type is given for it.
        items[index]
        // No content type is given for any item, but items[index] is still read, so an index
        // outside the list throws.
        return null
    }
}

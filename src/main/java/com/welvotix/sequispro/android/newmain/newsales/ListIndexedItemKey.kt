package com.welvotix.sequispro.android.newmain.newsales

internal class ListIndexedItemKey(
    private val items: List<Any>,
) : (Int) -> Any? {

    /**
     * items[index] runs only for its bounds check: an out-of-range index throws
     * IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        // Every item has the same (null) content type
        items[index]
        return null
    }
}

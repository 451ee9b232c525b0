package com.welvotix.sequispro.android.newmain.newsales

internal class ListItemKey(
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * items[position] runs only for its bounds check: an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    override fun invoke(position: Int): Any? {
        // Every item has the same (null) content type
        items[position]
        return null
    }
}

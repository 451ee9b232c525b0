/*
 * Function from an Int that always throws NullPointerException when invoked.
 */
package com.welvotix.sequispro.android.newmain.newsales

internal class DefaultIndexedItemContentType : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return throw NullPointerException()
    }
}

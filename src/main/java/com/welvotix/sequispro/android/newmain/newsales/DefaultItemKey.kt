/*
 * Shared function object that returns null for every position.
 */
package com.welvotix.sequispro.android.newmain.newsales

internal object DefaultItemKey : (Int) -> Any? {
    override fun invoke(position: Int): Any? = null
}

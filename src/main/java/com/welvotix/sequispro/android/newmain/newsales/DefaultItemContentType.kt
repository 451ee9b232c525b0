/*
 * Position function whose invoke always throws NullPointerException, whatever the position.
 */
package com.welvotix.sequispro.android.newmain.newsales

internal class DefaultItemContentType : (Int) -> Any? {

    override fun invoke(position: Int): Any? {
        return throw NullPointerException()
    }
}

/*
 * Two-argument function of a grid span scope and an index; invoking it always throws
 * NullPointerException, so it never returns.
 */
package com.welvotix.sequispro.android.newmain.newsales

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class DefaultItemIndexedContentType : (LazyGridItemSpanScope, Int) -> Any? {
    override fun invoke(p1: LazyGridItemSpanScope, p2: Int): Any? {
        return throw NullPointerException()
    }
}

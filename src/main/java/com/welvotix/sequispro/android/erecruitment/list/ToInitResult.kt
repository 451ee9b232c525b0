/*
 * Pairs the listing captured at construction, as stream, with the page passed in, as active. Both
 * taken counts start at 0 until LoadActiveTaken fills them.
 */
package com.welvotix.sequispro.android.erecruitment.list

import com.welvotix.sequispro.android.erecruitment.list.usecase.ListErecruitment

import io.reactivex.rxjava3.functions.Function

internal class ToInitResult(private val listing: ListErecruitment) : Function<ListErecruitment, ListResult.UpdateInit> {

    override fun apply(t: ListErecruitment): ListResult.UpdateInit {
        return ListResult.UpdateInit(listing, t, 0, 0)
    }

}

/*
 * Wraps a loaded page as UpdateActive, so listen() appends its items to listActive and takes its
 * current and next page numbers.
 */
package com.welvotix.sequispro.android.erecruitment.list

import com.welvotix.sequispro.android.erecruitment.list.usecase.ListErecruitment

import io.reactivex.rxjava3.functions.Function

internal object ToActiveResult : Function<ListErecruitment, ListResult> {
    override fun apply(t: ListErecruitment): ListResult {
        return ListResult.UpdateActive(t)
    }
}

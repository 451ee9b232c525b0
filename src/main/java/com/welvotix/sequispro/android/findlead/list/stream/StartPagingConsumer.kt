/*
 * Hands each emitted PagingData to the fragment's adapter, which replaces what it showed before.
 */
package com.welvotix.sequispro.android.findlead.list.stream

import androidx.paging.PagingData
import com.welvotix.sequispro.android.core.entity.PagingDataModel
import io.reactivex.rxjava3.functions.Consumer

internal class StartPagingConsumer(private val fragment: StreamFragment) :
    Consumer<PagingData<Any>> {

    override fun accept(t: PagingData<Any>) {
        // Passing the fragment lifecycle ties the adapter's collection of these pages to that
        // lifecycle.
        fragment.pagingAdapter.submitData(
            fragment.lifecycle,
            t
        )
    }

}

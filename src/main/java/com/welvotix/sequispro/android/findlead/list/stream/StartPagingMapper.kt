/*
 * Inserts the fragment's divider entries between the loaded items of each PagingData before it
 * reaches the adapter.
 */
package com.welvotix.sequispro.android.findlead.list.stream

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import com.welvotix.sequispro.android.core.entity.PagingDataModel
import io.reactivex.rxjava3.functions.Function

internal class StartPagingMapper(private val fragment: StreamFragment) :
    Function<PagingData<Any>, PagingData<Any>> {

    override fun apply(t: PagingData<Any>): PagingData<Any> {
        // insertSeparators passes null as before at the start of the list and null as after at its
        // end.
        return t.insertSeparators { before, after -> toDivider(fragment, before, after) }
    }

}

/*
 * Builds a paging page from a pair of items and PaginationInfo, with no previous key and the next
 * page number as the next key.
 */
package com.welvotix.sequispro.android.si.silist

import com.welvotix.sequispro.android.core.entity.PaginationInfo
import io.reactivex.rxjava3.functions.Function
import androidx.paging.PagingSource.LoadResult

object GeneratePagingDataSourceFunction : Function<Any, Any> {
	override fun apply(upstream: Any): Any {
		val result = upstream as Pair<*, *>

		// nextPage "3" gives next key 3. Non-numeric text such as "end" gives null, which ends
		// forward paging.
		return LoadResult.Page<Int, Any>(
			result.first as List<Any>,
			null,
			(result.second as PaginationInfo).nextPage.toIntOrNull()
		)
	}
}

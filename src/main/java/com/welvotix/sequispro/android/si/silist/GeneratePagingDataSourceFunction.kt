package com.welvotix.sequispro.android.si.silist

import com.welvotix.sequispro.android.core.entity.PaginationInfo
import io.reactivex.rxjava3.functions.Function
import z3.Z0_2

object GeneratePagingDataSourceFunction : Function<Any, Any> {
	override fun apply(upstream: Any): Any {
		val result = upstream as Pair<*, *>

		// A nextPage that is not an integer, such as "abc", becomes null instead of throwing.
		return Z0_2(
			result.first as List<*>,
			(result.second as PaginationInfo).nextPage.toIntOrNull()
		)
	}
}

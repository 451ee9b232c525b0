package com.welvotix.sequispro.android.sqbox.useCase

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.server.contract.SQBoxTypeResponse
import com.welvotix.sequispro.android.sqbox.SQBoxType

import io.reactivex.rxjava3.functions.Function

// Puts an entry with an empty id in front of the SQBox types returned by the server.
internal class GetSQBoxTypesMapper(
	val impl: GetSQBoxUseCaseImpl,
) : Function<SQBoxTypeResponse, List<SQBoxType>> {
	override fun apply(t: SQBoxTypeResponse): List<SQBoxType> {
		val collection =
			listOf(SQBoxType("", impl.resourceUsecase.getString(R.string.txt_atn_all)))
		val data = t.data
		// A null item or null attributes throws NullPointerException inside map, which fails the
		// Single instead of skipping the entry.
		val list = data.map { dataWithAttribute ->
			SQBoxType(dataWithAttribute!!.attributes!!.id, dataWithAttribute.attributes!!.name)
		}
		// The leading entry comes first, then the server types in response order. An empty
		// response yields only the leading entry.
		return collection + list
	}
}

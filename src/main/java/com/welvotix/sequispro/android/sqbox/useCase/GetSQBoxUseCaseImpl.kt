/*
 * Implements GetSQBoxUseCase by forwarding the post listing and single-post lookups straight to
 * ServerApi. SQBox types go through GetSQBoxTypesMapper, which reads resourceUsecase through this
 * instance to put an entry with an empty id in front.
 */
package com.welvotix.sequispro.android.sqbox.useCase

import com.welvotix.sequispro.android.core.server.ServerApi
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.sqbox.SQBoxType

import io.reactivex.rxjava3.core.Single

class GetSQBoxUseCaseImpl(
	val api: ServerApi,
	val resourceUsecase: ResourceUsecase,
) : GetSQBoxUseCase {
	override fun getSQBoxes(
		page: String,
		title: String,
		type: String,
		attachmentType: String,
	) = api.getSqboxPosts(page, title, type, attachmentType)

	override fun getSQBoxByCode(id: String) = api.getSqboxPost(id)

	override fun getSQBoxTypes(): Single<List<SQBoxType>> {
		return api.getSqboxTypes().map(GetSQBoxTypesMapper(this))
	}
}

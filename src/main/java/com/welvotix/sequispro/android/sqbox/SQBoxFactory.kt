package com.welvotix.sequispro.android.sqbox

import com.welvotix.sequispro.android.core.server.ServerApi
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.sqbox.useCase.GetSQBoxUseCase
import com.welvotix.sequispro.android.sqbox.useCase.GetSQBoxUseCaseImpl

import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Builds one of three SQBox types chosen by caseIndex and resolves their dependencies from the
 * scope. The parameters argument is never read.
 */
class SQBoxFactory(
	val caseIndex: Int,
) : (X9.a_2, U9.a_2) -> Any {
	override fun invoke(
		scope: X9.a_2,
		parameters: U9.a_2,
	): Any {
		// Any index other than 0 or 1 builds SQBoxDetailViewModel. Both view models receive
		// Schedulers.io().
		return when (caseIndex) {
			0 -> GetSQBoxUseCaseImpl(
				api = scope.d(null, null, ServerApi::class) as ServerApi,
				resourceUsecase = scope.d(null, null, ResourceUsecase::class) as ResourceUsecase,
			)
			1 -> SQBoxViewModel(
				scope.d(null, null, GetSQBoxUseCase::class) as GetSQBoxUseCase,
				Schedulers.io(),
			)
			else -> SQBoxDetailViewModel(
				scope.d(null, null, GetSQBoxUseCase::class) as GetSQBoxUseCase,
				scope.d(null, null, DownloadFileUsecase::class) as DownloadFileUsecase,
				Schedulers.io(),
			)
		}
	}
}

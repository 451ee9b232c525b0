/*
 * Builds the instance behind a Koin definition by caseIndex, resolving collaborators from the
 * given Scope and ignoring the parameters. 0 yields GetSQBoxUseCaseImpl, 1 SQBoxViewModel and any
 * other value SQBoxDetailViewModel, and both view models receive Schedulers.io(). Each call
 * creates a new instance, and callers cast the Any result to the type they expect.
 */
package com.welvotix.sequispro.android.sqbox

import com.welvotix.sequispro.android.core.server.ServerApi
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.sqbox.useCase.GetSQBoxUseCase
import com.welvotix.sequispro.android.sqbox.useCase.GetSQBoxUseCaseImpl

import io.reactivex.rxjava3.schedulers.Schedulers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SQBoxFactory(
	val caseIndex: Int,
) : (Scope, ParametersHolder) -> Any {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder,
	): Any {
		return when (caseIndex) {
			0 -> GetSQBoxUseCaseImpl(
				api = scope.get<ServerApi>(),
				resourceUsecase = scope.get<ResourceUsecase>(),
			)
			1 -> SQBoxViewModel(
				scope.get<GetSQBoxUseCase>(),
				Schedulers.io(),
			)
			else -> SQBoxDetailViewModel(
				scope.get<GetSQBoxUseCase>(),
				scope.get<DownloadFileUsecase>(),
				Schedulers.io(),
			)
		}
	}
}

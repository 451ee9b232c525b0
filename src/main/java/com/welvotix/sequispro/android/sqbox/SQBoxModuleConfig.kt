package com.welvotix.sequispro.android.sqbox

import com.welvotix.sequispro.android.sqbox.useCase.GetSQBoxUseCase

import org.koin.core.module.Module

// Registers the SQBox use case and view models as factory definitions in the root scope.
class SQBoxModuleConfig : (Module) -> Unit {
	override fun invoke(module: Module) {
		// Each SQBoxFactory index must match the class it is registered for: 0 builds the use
		// case, 1 SQBoxViewModel, 2 SQBoxDetailViewModel.
		module.factory<GetSQBoxUseCase> { SQBoxFactory(0)(this, it) as GetSQBoxUseCase }
		module.factory<SQBoxViewModel> { SQBoxFactory(1)(this, it) as SQBoxViewModel }
		module.factory<SQBoxDetailViewModel> { SQBoxFactory(2)(this, it) as SQBoxDetailViewModel }
	}
}

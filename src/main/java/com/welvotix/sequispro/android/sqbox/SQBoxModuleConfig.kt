package com.welvotix.sequispro.android.sqbox

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.sqbox.useCase.GetSQBoxUseCase

// Registers the SQBox use case and view models as factory definitions in the root scope.
class SQBoxModuleConfig : (T9.a_2) -> Unit {
	override fun invoke(module: T9.a_2) {
		val kind = Q9.c_2.Factory
		val rootScopeQualifier = W9.a_2.c
		// Each SQBoxFactory index must match the class it is registered for: 0 builds the use
		// case, 1 SQBoxViewModel, 2 SQBoxDetailViewModel.
		module.a(R9.a_2(Q9.b_2(rootScopeQualifier, GetSQBoxUseCase::class, SQBoxFactory(0), kind)))
		module.a(R9.a_2(Q9.b_2(rootScopeQualifier, SQBoxViewModel::class, SQBoxFactory(1), kind)))
		AepUtil.registerFactory(
			Q9.b_2(rootScopeQualifier, SQBoxDetailViewModel::class, SQBoxFactory(2), kind),
			module,
		)
	}
}

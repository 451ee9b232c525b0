package com.welvotix.sequispro.android.calculator

import com.welvotix.sequispro.android.aep.DefinitionDispatcher
import org.koin.core.module.Module

/**
 * The calculator's Koin definitions (moved out of DeepLinkFunction, whose other cases belong to other areas):
 * the three calculator view models, a new one on each resolution.
 */
class CalculatorDeclarations : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory<CalculatorEkonomiViewmodelImpl> { DefinitionDispatcher(7)(this, it) as CalculatorEkonomiViewmodelImpl }
        module.factory<DanaKuliahViewModelImpl> { DefinitionDispatcher(8)(this, it) as DanaKuliahViewModelImpl }
        module.factory<DanaPensiunViewmodelImpl> { DefinitionDispatcher(9)(this, it) as DanaPensiunViewmodelImpl }
    }
}

package com.welvotix.sequispro.android.calculator

import org.koin.core.module.Module

/**
 * The calculator's Koin definitions (moved out of DeepLinkFunction, whose other cases belong to other areas):
 * the three calculator view models, a new one on each resolution.
 */
class CalculatorDeclarations : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory<CalculatorEkonomiViewmodelImpl> { CalculatorEkonomiViewmodelImpl() }
        module.factory<DanaKuliahViewModelImpl> { DanaKuliahViewModelImpl() }
        module.factory<DanaPensiunViewmodelImpl> { DanaPensiunViewmodelImpl() }
    }
}

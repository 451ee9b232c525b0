/*
 * Registers the income statement chain with a Koin module, building each entry with
 * IncomeStatementDefinitionFactory and the mode that matches its type.
 */
package com.welvotix.sequispro.android.incomestatement

import com.welvotix.sequispro.android.incomestatement.detail.IncomeStatementDetailViewModel
import org.koin.core.definition.Definition
import org.koin.core.module.Module

class IncomeStatementModuleDefinition : (Module) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(module: Module) {
        module.run {

            // A single is created once per Koin container, so the API, gateway and use case are
            // shared. Each factory entry below gives every caller a new view model.
            single(definition = IncomeStatementDefinitionFactory(0) as Definition<IncomeStatementApi>)
            single(definition = IncomeStatementDefinitionFactory(1) as Definition<IncomeStatementApiGateway>)
            single(definition = IncomeStatementDefinitionFactory(2) as Definition<IncomeStatementUsecase>)

            factory(definition = IncomeStatementDefinitionFactory(3) as Definition<IncomeStatementIndexViewModel>)
            factory(definition = IncomeStatementDefinitionFactory(4) as Definition<IncomeStatementDetailViewModel>)

        }
    }
}

package com.welvotix.sequispro.android.polisList

import com.welvotix.sequispro.android.polisList.usecase.GetListPolisUseCase
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

internal val polisListModule = module {
    // factoryOf builds a new use case for every injection request.
    factoryOf(::GetListPolisUseCase)

    viewModelOf(::PolisListViewModelImpl)
}

package com.welvotix.sequispro.android.core.koin.fragment

import com.welvotix.sequispro.android.findlead.list.active.ActivePresenter
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val activeModule = module {
    // factoryOf calls the constructor anew on each injection, resolving every parameter by type.
    factoryOf(::ActivePresenter)
}

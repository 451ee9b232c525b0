package com.welvotix.sequispro.android.core.koin.app

import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchViewModel
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchViewModelImpl
import org.koin.dsl.module

val AppWidgetModule = module {
    // single keeps one instance app-wide, so every injection shares its state.
    single<AdvanceChooseSearchViewModel> { AdvanceChooseSearchViewModelImpl() }
}

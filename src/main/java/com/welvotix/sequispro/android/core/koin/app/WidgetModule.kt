package com.welvotix.sequispro.android.core.koin.app

import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val AppWidgetModule = module {
    // singleOf keeps one instance app-wide, so every injection shares its state.
    singleOf(::AdvanceChooseSearchViewModel)
}

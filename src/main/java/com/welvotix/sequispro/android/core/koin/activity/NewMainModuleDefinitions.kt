@file:JvmName("NewMainModuleDefinitions")

package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.newmain.NewMainViewModel
import com.welvotix.sequispro.android.newmain.NewMainViewModelImpl
import com.welvotix.sequispro.android.newmain.newhome.NewHomeViewModel
import com.welvotix.sequispro.android.newmain.newhome.NewHomeViewModelImpl
import com.welvotix.sequispro.android.newmain.newsales.NewSalesViewModel
import com.welvotix.sequispro.android.newmain.newsales.NewSalesViewModelImpl
import com.welvotix.sequispro.android.newmain.newteam.NewTeamViewModel
import com.welvotix.sequispro.android.newmain.newteam.NewTeamViewModelImpl
import org.koin.core.module.Module

// new main module (app.di.KoinModuleLambda's case 8, which NewMainModuleKt publishes): the main screen's and its
// tabs' view models, each the constructor call its dispatcher case makes
fun defineNewMainModule(module: Module) {
    module.factory<NewMainViewModel> { NewMainViewModelImpl(get(), get(), get(), get(), get()) }
    module.factory<NewHomeViewModel> { NewHomeViewModelImpl(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    module.factory<NewSalesViewModel> { NewSalesViewModelImpl(get(), get(), get(), get()) }
    module.factory<NewTeamViewModel> { NewTeamViewModelImpl(get(), get(), get(), get()) }
}

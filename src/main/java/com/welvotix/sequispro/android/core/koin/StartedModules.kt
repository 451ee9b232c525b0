package com.welvotix.sequispro.android.core.koin

import com.welvotix.sequispro.android.core.koin.activity.UXCamModule
import com.welvotix.sequispro.android.core.koin.activity.launcherModule
import com.welvotix.sequispro.android.core.koin.activity.loginModule
import com.welvotix.sequispro.android.core.koin.app.CoreUsecaseModuleKt
import com.welvotix.sequispro.android.core.koin.app.DatabaseGatewayModuleKt
import com.welvotix.sequispro.android.core.koin.app.DatabaseModuleKt
import com.welvotix.sequispro.android.core.koin.app.GeneralGatewayModuleKt
import com.welvotix.sequispro.android.core.koin.app.NetworkGatewayModuleKt
import com.welvotix.sequispro.android.core.koin.app.ServerModuleKt
import org.koin.core.module.Module

/**
 * The modules SequisProApplication starts: those of appModules (the full list) whose areas are in the build.
 * Until every area builds, a module joins this list when its area comes off build-exclude.txt; when all have,
 * SequisProApplication starts appModules itself and this file goes.
 */
val startedModules: List<Module> = listOf(
    ServerModuleKt.module,
    DatabaseModuleKt.module,
    GeneralGatewayModuleKt.module,
    CoreUsecaseModuleKt.module,
    launcherModule,
    loginModule,
    NetworkGatewayModuleKt.module,
    DatabaseGatewayModuleKt.module,
    UXCamModule,
)

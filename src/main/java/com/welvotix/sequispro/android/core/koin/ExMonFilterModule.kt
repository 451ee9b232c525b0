package com.welvotix.sequispro.android.core.koin

import com.welvotix.sequispro.android.ExMonProductActivity
import com.welvotix.sequispro.android.monitoring.choosecustom.ChooseCustomDialog
import com.welvotix.sequispro.android.monitoring.choosecustom.ChooseCustomPresenter
import com.welvotix.sequispro.android.monitoring.choosecustom.ChooseCustomPresenterImpl
import com.welvotix.sequispro.android.monitoring.choosedata.ChooseDataDialog
import com.welvotix.sequispro.android.monitoring.choosedata.ChooseDataPresenter
import com.welvotix.sequispro.android.monitoring.choosedata.ChooseDataPresenterImpl
import com.welvotix.sequispro.android.monitoring.product.ExMonProductPresenter
import com.welvotix.sequispro.android.monitoring.product.ExMonProductPresenterImpl
import com.welvotix.sequispro.android.monitoring.telsaren.TelsaRenDialog
import com.welvotix.sequispro.android.monitoring.telsaren.TelsaRenPresenter
import com.welvotix.sequispro.android.monitoring.telsaren.TelsaRenPresenterImpl
import com.welvotix.sequispro.android.ExMonBranchActivity
import com.welvotix.sequispro.android.ExMonIndexActivity
import com.welvotix.sequispro.android.ExMonRegionActivity
import com.welvotix.sequispro.android.monitoring.branch.ExMonBranchPresenter
import com.welvotix.sequispro.android.monitoring.branch.ExMonBranchPresenterImpl
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexPresenter
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexPresenterImpl
import com.welvotix.sequispro.android.monitoring.region.ExMonRegionPresenter
import com.welvotix.sequispro.android.monitoring.region.ExMonRegionPresenterImpl
import com.welvotix.sequispro.android.monitoring.usecase.DataProcessUsecase
import com.welvotix.sequispro.android.monitoring.usecase.DataProcessUsecaseImpl
import com.welvotix.sequispro.android.monitoring.usecase.ExMonUsecase
import com.welvotix.sequispro.android.monitoring.usecase.ExMonUsecaseImpl
import org.koin.core.module.Module

/**
 * Production monitoring (exmon): its use cases, the index, region, branch and product lists and the tab dialogs
 * (MonitoringModuleKt's module, KoinModuleLambda case 6, definitions 9 to 17 of app.di.definitions.DefinitionFactory2),
 * as plain Koin DSL.
 */
fun defineMonitoringModule(module: Module): Unit = with(module) {
    factory<ExMonUsecase> { ExMonUsecaseImpl(get(), get(), get()) }
    factory<DataProcessUsecase> { DataProcessUsecaseImpl() }
    factory<ExMonIndexPresenter> { (activity: ExMonIndexActivity) ->
        ExMonIndexPresenterImpl(activity, get(), get(), get(), activity.disposables)
    }
    factory<ExMonRegionPresenter> { (activity: ExMonRegionActivity) ->
        ExMonRegionPresenterImpl(activity, get(), get(), get(), activity.disposables)
    }
    factory<ExMonBranchPresenter> { (activity: ExMonBranchActivity) ->
        ExMonBranchPresenterImpl(activity, get(), get(), get(), activity.disposables)
    }
    factory<ExMonProductPresenter> { (activity: ExMonProductActivity) ->
        ExMonProductPresenterImpl(activity, get(), get(), get(), get(), activity.disposables)
    }
    factory<ChooseDataPresenter> { (dialog: ChooseDataDialog) -> ChooseDataPresenterImpl(dialog, get(), get(), dialog.disposables) }
    factory<ChooseCustomPresenter> { (dialog: ChooseCustomDialog) -> ChooseCustomPresenterImpl(dialog, get()) }
    factory<TelsaRenPresenter> { (dialog: TelsaRenDialog) -> TelsaRenPresenterImpl(dialog, get()) }
}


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
import org.koin.dsl.module

/**
 * Production monitoring's product list and its tab dialogs (the app's monitoring module, definitions 10, 12, 16
 * and 17 of app.di.definitions.DefinitionFactory2), as plain Koin DSL.
 */
internal val exMonFilterModule = module {
    factory<ExMonProductPresenter> { (activity: ExMonProductActivity) ->
        ExMonProductPresenterImpl(activity, get(), get(), get(), get(), activity.disposables)
    }
    factory<ChooseDataPresenter> { (dialog: ChooseDataDialog) -> ChooseDataPresenterImpl(dialog, get(), get(), dialog.disposables) }
    factory<ChooseCustomPresenter> { (dialog: ChooseCustomDialog) -> ChooseCustomPresenterImpl(dialog, get()) }
    factory<TelsaRenPresenter> { (dialog: TelsaRenDialog) -> TelsaRenPresenterImpl(dialog, get()) }
}


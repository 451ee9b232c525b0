/*
 * Creates CustomGraphAddEditLineViewModel instances from caller-supplied line parcel data plus the
 * application Context, the shared CustomGraphRepository and the shared FieldVerifier. All three
 * are taken from the singleton component behind the view-model SwitchingProvider.
 * ViewModelCBuilder makes this factory through id 11.
 */
package com.welvotix.sequispro.android

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import com.welvotix.sequispro.android.customgraph.CustomGraphRepository
import com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineParcelData
import com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineViewModel
import com.welvotix.sequispro.android.ruby.core.field.FieldVerifier

class CustomGraphAddEditLineFactoryImpl(
    val switchingProvider: DaggerSequisProApplication_HiltComponents_SingletonC.ViewModelCImpl.SwitchingProvider<*>,
) : CustomGraphAddEditLineViewModel.Factory {
    /**
     * Each call builds a new view model around the given data, while the repository and verifier
     * instances are reused across calls. The context is fetched before the local singletonCImpl is
     * read, and that order has no effect.
     */
    override fun create(data: CustomGraphAddEditLineParcelData): CustomGraphAddEditLineViewModel {
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(switchingProvider.singletonCImpl.applicationContextModule)
        val singletonCImpl = switchingProvider.singletonCImpl
        return CustomGraphAddEditLineViewModel(
            context,
            singletonCImpl.customGraphRepositoryProvider.get() as CustomGraphRepository,
            singletonCImpl.fieldVerifierProvider.get() as FieldVerifier,
            data
        )
    }
}

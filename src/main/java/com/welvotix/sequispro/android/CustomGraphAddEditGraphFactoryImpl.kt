/*
 * Creates CustomGraphAddEditGraphViewModel instances from caller-supplied parcel data plus the
 * application Context, the shared CustomGraphRepository and the shared FieldVerifier. All three
 * are reached through the view-model SwitchingProvider's singletonCImpl. ViewModelCBuilder makes
 * this factory through id 10.
 */
package com.welvotix.sequispro.android

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import com.welvotix.sequispro.android.customgraph.CustomGraphRepository
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphParcelData
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphViewModel
import com.welvotix.sequispro.android.ruby.core.field.FieldVerifier

class CustomGraphAddEditGraphFactoryImpl(
    val switchingProvider: DaggerSequisProApplication_HiltComponents_SingletonC.ViewModelCImpl.SwitchingProvider<*>,
) : CustomGraphAddEditGraphViewModel.Factory {
    /**
     * Only the view model and data differ between calls, because the repository and verifier are
     * cached singletons. The first use of the repository builds the custom graph api (id 12) on
     * top of the monitoring Retrofit (id 13).
     */
    override fun create(data: CustomGraphAddEditGraphParcelData): CustomGraphAddEditGraphViewModel {
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(switchingProvider.singletonCImpl.applicationContextModule)
        val singletonCImpl = switchingProvider.singletonCImpl
        return CustomGraphAddEditGraphViewModel(
            context,
            singletonCImpl.customGraphRepositoryProvider.get() as CustomGraphRepository,
            singletonCImpl.fieldVerifierProvider.get() as FieldVerifier,
            data
        )
    }
}

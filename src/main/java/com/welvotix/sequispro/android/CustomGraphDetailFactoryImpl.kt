/*
 * Creates CustomGraphDetailViewModel instances from caller-supplied detail parcel data plus the
 * application Context and the shared CustomGraphRepository. Both are taken through the view-model
 * SwitchingProvider's singletonCImpl. ViewModelCBuilder makes this factory through id 12.
 */
package com.welvotix.sequispro.android

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import com.welvotix.sequispro.android.customgraph.CustomGraphRepository
import com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailParcelData
import com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailViewModel

class CustomGraphDetailFactoryImpl(
    val switchingProvider: DaggerSequisProApplication_HiltComponents_SingletonC.ViewModelCImpl.SwitchingProvider<*>,
) : CustomGraphDetailViewModel.Factory {
    /**
     * Needs no verifier. The only singleton it requests is the custom graph repository, whose
     * first get() builds ids 11, 12 and 13 and the shared OkHttpClient.
     */
    override fun create(data: CustomGraphDetailParcelData): CustomGraphDetailViewModel {
        val singletonCImpl = switchingProvider.singletonCImpl
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
        return CustomGraphDetailViewModel(
            context,
            singletonCImpl.customGraphRepositoryProvider.get() as CustomGraphRepository, data
        )
    }
}

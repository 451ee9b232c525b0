package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.customgraph.CustomGraphRepository
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphParcelData
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphViewModel
import com.welvotix.sequispro.android.ruby.core.field.FieldVerifier

class CustomGraphAddEditGraphFactoryImpl(
    val switchingProvider: DaggerSequisProApplication_HiltComponents_SingletonC.ViewModelCImpl.SwitchingProvider<*>,
) : CustomGraphAddEditGraphViewModel.Factory {
    override fun create(data: CustomGraphAddEditGraphParcelData): CustomGraphAddEditGraphViewModel {
        val context = switchingProvider.singletonCImpl.applicationContextModule.a
        com.bumptech.glide.d_2.k(context)
        val singletonCImpl = switchingProvider.singletonCImpl
        return CustomGraphAddEditGraphViewModel(
            context,
            singletonCImpl.customGraphRepositoryProvider.get() as CustomGraphRepository,
            singletonCImpl.fieldVerifierProvider.get() as FieldVerifier,
            data
        )
    }
}
